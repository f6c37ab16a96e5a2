// Stand-in for Play Games' EventsClient (only stored by the game).
package m3;

public class l_2 {
}
