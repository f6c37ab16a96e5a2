// Stand-in for Play Games' SnapshotsClient (only stored by the game).
package m3;

public class m_2 {
}
