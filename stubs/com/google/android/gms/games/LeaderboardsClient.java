// Stand-in for Play Games' LeaderboardsClient.
package com.google.android.gms.games;

import android.content.Intent;
import com.google.android.gms.tasks.Task;

public class LeaderboardsClient {
    // Fails (Play Games is not available).
    public Task<Intent> getAllLeaderboardsIntent() {
        return new Task<>(new IllegalStateException("Play Games not available"));
    }
}
