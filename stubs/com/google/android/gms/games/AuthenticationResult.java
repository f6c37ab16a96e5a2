// Stand-in for Play Games' AuthenticationResult.
package com.google.android.gms.games;

public class AuthenticationResult {
    public boolean isAuthenticated() {
        // Fixed false, unlike Play Games, which reports the player's actual sign-in state.
        return false;
    }
}
