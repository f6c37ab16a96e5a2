/*
 * Wraps TutorialHints for LevelScene and BoardActions. setShown picks the hint again and then puts
 * the side panel back if it was visible before. reset hides the pointer and the highlights.
 */
package com.sydarex.bombercat;

/**
 * The tutorial hint panel of the level screen, as LevelScene drives it. The work is done by
 * TutorialHints.
 */
class HintPanel {

    /**
     * Picks the hint again for the current board. LevelScene calls it after a level start, a
     * cursor move and a found secret barrel, so a pointer at a barrel that is gone disappears;
     * BoardActions after each action and each refused move. The tutorial hints hide the side
     * panel off the tutorial levels; a guided replay keeps showing its next move there.
     */
    static void setShown(boolean repeat) {
        GameHud hud = GameResources.getInstance().hud;
        // This is read before updateHints, which may hide the panel, so the saved value can show
        // the panel again afterwards.
        boolean guided = hud.sidePanel.isVisible();
        TutorialHints.updateHints(repeat);
        if (guided) {
            hud.setSidePanelVisible(true);
        }
    }

    /**
     * Stops and hides the hint pointer and the tile highlights before the board is cleared.
     */
    static void reset() {
        TutorialHints.hidePanels();
    }
}
