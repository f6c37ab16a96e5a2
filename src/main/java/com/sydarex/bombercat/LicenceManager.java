/*
 * Starts a licence check as soon as it is constructed. initLicenceChecker builds the checker from
 * the activity, its package name and the device's Android ID, then checkLicence runs it with a
 * LicenseCallback. Each outcome is only written to GameGlobals.logTiming through logResult.
 */
package com.sydarex.bombercat;

import android.provider.Settings;

public class LicenceManager {

    private GameActivity activity;
    private l4.d_2 callback;
    private l4.c_2 licenceChecker;

    private static final byte[] salt = new byte[]{
            0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0
    };

    LicenceManager(GameActivity activity) {
        this.activity = activity;
        initLicenceChecker();
    }

    void initLicenceChecker() {
        String deviceId = Settings.Secure.getString(activity.getContentResolver(), "android_id");
        callback = new LicenceManager.LicenseCallback();
        licenceChecker = new l4.c_2(activity,
                new l4.k_2(activity, new l4.a_2(salt, activity.getPackageName(), deviceId)),
                "BASE64_PUBLIC_KEY_PLACEHOLDER");

        checkLicence();
    }

    private void checkLicence() {
        GameGlobals.logTiming("LicenceManager checking_license");
        licenceChecker.f(callback);
    }

    private void logResult(String result) {
        GameGlobals.logTiming("LicenceManager result = " + result);
    }

    private class LicenseCallback implements l4.d_2 {

        @Override
        public void a(int reason) {
            // Results that arrive after the activity starts finishing are dropped without logging.
            if (activity.isFinishing()) return;
            logResult("allow");
        }

        @Override
        public void c(int reason) {
            if (activity.isFinishing()) return;
            logResult("dont_allow");
        }

        @Override
        public void b(int errorCode) {
            if (activity.isFinishing()) return;
            // An error is logged with its code, for example "app error, code = 3".
            String result = String.format("app error, code = %d", errorCode);
            logResult(result);
        }
    }

    void release() {
        licenceChecker.m();
    }
}
