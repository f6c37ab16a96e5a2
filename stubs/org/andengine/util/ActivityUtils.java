package org.andengine.util;

import android.app.Activity;

/**
 * Stand-in for the game's engine: activity helpers. keepScreenOn(activity) sets a window option of the real
 * engine's activity that nothing here depends on, so it does nothing.
 */
public class ActivityUtils {

    public static void keepScreenOn(Activity activity) {
    }
}
