/*
 * Subclass of EditorMenuScene that passes the activity straight through.
 */
package com.sydarex.bombercat;

/**
 * The other name of EditorMenuScene.
 */
class EditorMenu extends EditorMenuScene {

    EditorMenu(GameActivity activity) {
        super(activity);
    }
}
