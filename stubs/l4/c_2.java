// Stand-in for the Play licensing LicenseChecker. Makes no network or IPC call and
// always answers don't-allow (never allow).
package l4;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class c_2 {
    // LicenseCheckerCallback / Policy reason NOT_LICENSED
    private static final int NOT_LICENSED = 0x231;

    public c_2(Context context, k_2 policy, String encodedPublicKey) {
    }

    // checkAccess: answers dontAllow on the main thread.
    public void f(final d_2 callback) {
        new Handler(Looper.getMainLooper()).post(() -> callback.c(NOT_LICENSED));
    }

    // onDestroy
    public void m() {
    }
}
