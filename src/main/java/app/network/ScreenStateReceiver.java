/*
 * Updates a ScreenStateTracker from broadcasts, setting its user-present flag through the
 * tracker's static setter.
 */
package app.network;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

final class ScreenStateReceiver extends BroadcastReceiver {
    final ScreenStateTracker owner;

    ScreenStateReceiver(ScreenStateTracker tracker, ReceiverFactory factory) {
        owner = tracker;
    }

    @Override
    public final void onReceive(Context ctx, Intent intent) {
        // User-present sets the flag true and screen-off sets it false. Any other action,
        // including a null one, leaves the flag unchanged, and calling equals on the constant
        // keeps a null action from throwing.
        if (Intent.ACTION_USER_PRESENT.equals(intent.getAction())) { // if user present
            ScreenStateTracker.setUserPresent(owner, true);
        } else if (Intent.ACTION_SCREEN_OFF.equals(intent.getAction())) {
            ScreenStateTracker.setUserPresent(owner, false);
        }
    }
}
