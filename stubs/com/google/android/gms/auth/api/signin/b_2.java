// Stand-in for Google Sign-In's GoogleSignInClient. The game never builds one.
package com.google.android.gms.auth.api.signin;

import android.content.Intent;

public class b_2 {
    // getSignInIntent: an intent no activity answers, so sign-in never completes.
    public Intent t() {
        return new Intent();
    }
}
