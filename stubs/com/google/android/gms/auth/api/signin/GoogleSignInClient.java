// Stand-in for Google Sign-In's GoogleSignInClient, built for the activity when it starts.
package com.google.android.gms.auth.api.signin;

import android.app.Activity;
import android.content.Intent;

public class GoogleSignInClient {
    public GoogleSignInClient(Activity activity) {
    }

    // An intent no activity answers, so sign-in never completes.
    public Intent getSignInIntent() {
        return new Intent();
    }
}
