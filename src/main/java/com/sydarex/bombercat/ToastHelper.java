package com.sydarex.bombercat;

import android.widget.Toast;

/**
 * A class for showing debug messages.
 *
 * Displays messages for debugging purposes if debug mode is enabled.
 */


public class ToastHelper 
{

	/**
	 * Shows a toast message on the UI thread.
	 *
	 * @param toastText The message to display.
	 */

	static void showToast(final String toastText) 
	{
	    GameContext context = GameContext.getInstance();

	    // Toasts need the UI thread, so this is posted and may be called from any thread.
	    context.activity.runOnUiThread( new Runnable() {
	        @Override
	        public void run() {
			    Toast.makeText( GameContext.getInstance().activity, toastText, Toast.LENGTH_LONG ).show();
			}
        });
    }

	static void showToastIfEnabled(final String toastText) 
	{
		// Shows nothing unless GameGlobals.debugMode is set.
		if( GameGlobals.debugMode ) showToast(toastText);
    }
}
