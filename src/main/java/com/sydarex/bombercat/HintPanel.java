package com.sydarex.bombercat;

/**
 * The tutorial hint panel of the level screen, as LevelScene drives it. The work is done by
 * TutorialHints.
 */
class HintPanel {

    /**
     * Picks the hint again for the current board. LevelScene calls it after a level start, a
     * cursor move and a found secret barrel, so a pointer at a barrel that is gone disappears.
     */
    static void setShown(boolean repeat) {
        TutorialHints.updateHints(repeat);
    }

    /**
     * Stops and hides the hint pointer and the tile highlights before the board is cleared.
     */
    static void reset() {
        TutorialHints.hidePanels();
    }
}
