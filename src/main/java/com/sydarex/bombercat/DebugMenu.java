package com.sydarex.bombercat;

/**
 * The other name of DebugMenuScreen. setShowRating is its setHudVisible.
 */
class DebugMenu extends DebugMenuScreen {

    DebugMenu(GameActivity activity) {
        super(activity);
    }

    void setShowRating(boolean visible) {
        setHudVisible(visible);
    }
}
