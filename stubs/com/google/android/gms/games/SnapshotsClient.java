// Stand-in for Play Games' SnapshotsClient (only stored by the game).
package com.google.android.gms.games;

public class SnapshotsClient {
}
