// Stand-in for Play Games' GamesSignInClient.
package com.google.android.gms.games;

import com.google.android.gms.tasks.Task;

public class GamesSignInClient {
    // Fails (Play Games is not available).
    public Task<AuthenticationResult> isAuthenticated() {
        return new Task<>(new IllegalStateException("Play Games not available"));
    }
}
