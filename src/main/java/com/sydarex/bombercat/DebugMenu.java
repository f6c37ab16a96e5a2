/*
 * Subclass that only forwards setShowDebugNavigation to the inherited setDebugNavigationVisible.
 */
package com.sydarex.bombercat;

/**
 * The other name of DebugMenuScreen. setShowDebugNavigation is its setDebugNavigationVisible.
 */
class DebugMenu extends DebugMenuScreen {

    DebugMenu(GameActivity activity) {
        super(activity);
    }

    void setShowDebugNavigation(boolean visible) {
        setDebugNavigationVisible(visible);
    }
}
