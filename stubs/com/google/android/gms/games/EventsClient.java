// Stand-in for Play Games' EventsClient (only stored by the game).
package com.google.android.gms.games;

public class EventsClient {
}
