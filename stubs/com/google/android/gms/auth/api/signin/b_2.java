// Stand-in for Google Sign-In's GoogleSignInClient, built for the activity when it starts.
package com.google.android.gms.auth.api.signin;

import android.app.Activity;
import android.content.Intent;

public class b_2 {
    public b_2(Activity activity) {
    }

    // getSignInIntent: an intent no activity answers, so sign-in never completes.
    public Intent t() {
        return new Intent();
    }
}
