/*
 * Adds nothing to MainMenuScreen. The constructor only passes the activity on.
 */
package com.sydarex.bombercat;

/**
 * The other name of MainMenuScreen: the HUD with the season buttons, built with the activity
 * (not the LevelSelectScreen2 scene).
 */
class LevelSelectScreen extends MainMenuScreen {

    LevelSelectScreen(GameActivity activity) {
        super(activity);
    }
}
