/*
 * Sends the activity a made-up Back key press, so the backdrop's button runs the same onKeyDown
 * branch as the hardware key.
 */
package com.sydarex.bombercat;

import android.view.KeyEvent;

/**
 * The back button of the shared backdrop (BackgroundScreen). It goes where the Back key goes from
 * the current screen.
 */
class ShopLauncher {

    static void goBack() {
        GameResources.getInstance().activity.onKeyDown(KeyEvent.KEYCODE_BACK,
                new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
    }
}
