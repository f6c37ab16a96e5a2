package com.sydarex.bombercat;

/**
 * Why the last move was refused or what it did, one value per reason. Level sets the flags while
 * it checks a push (Level.canPlayerMoveInto, tryStepOnMine) and a move (updatePlayerPosition);
 * TutorialHints reads them to pick a tip. A fresh record is made on each touch and on each
 * solver move.
 */
class MoveFlags {
    // A one-way box (element 63 or 64) was pushed along the axis it cannot move on.
    boolean fixedBlocked = false;
    // Another box stands on the cell behind the pushed box.
    boolean boxBlocked = false;
    // An object (a bomb, for example) stands on the cell behind the pushed box.
    boolean bombBlocked = false;
    // There is no tile behind the pushed box.
    boolean noTileBlocked = false;
    // The pushed box went onto a mine, which is marked.
    boolean pushedOntoBomb = false;
    // The player stepped onto a mine.
    boolean steppedOnBomb = false;
    // The player changed cells.
    boolean moved = false;
    // Ice does not slide the player.
    boolean frozen = false;
}
