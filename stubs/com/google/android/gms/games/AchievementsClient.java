// Stand-in for Play Games' AchievementsClient.
package com.google.android.gms.games;

import android.content.Intent;
import com.google.android.gms.tasks.Task;

public class AchievementsClient {
    // Fails (Play Games is not available).
    public Task<Intent> getAchievementsIntent() {
        return new Task<>(new IllegalStateException("Play Games not available"));
    }
}
