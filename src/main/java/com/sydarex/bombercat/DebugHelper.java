/*
 * Passes the activity and the level HUD to MenuBuilder, which adds the debug buttons.
 */
package com.sydarex.bombercat;

/**
 * Puts the debug navigation buttons on the level HUD (debug mode only, see
 * GameResources.initControllers). The buttons are built by MenuBuilder.
 */
class DebugHelper {

    static void install(GameActivity activity, GameHud hud) {
        MenuBuilder.buildMenuButtons(activity, hud);
    }
}
