package com.sydarex.bombercat;

/**
 * The other name of DebugMenuScreen. setShowRating is its setHudVisible.
 */
class DebugMenu extends DebugMenuScreen {

    DebugMenu(GameActivity activity) {
        super(activity);
    }

    void setShowDebugNavigation(boolean visible) {
        setDebugNavigationVisible(visible);
    }
}
