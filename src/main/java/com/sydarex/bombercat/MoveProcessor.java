/*
 * Runs a player move and the turn processing after it against the shared static Level in game.
 * stepOnce and stepPlayer move the player. resolveEvents then tries the finish, step-off, mine and
 * special-tile checks in that order. updateTurn handles the bombed tile, and runCatAction applies
 * the effect of the tile the player stands on, which can call stepOnce or stepPlayer again. The
 * chain ends in followPath or advanceStep, which runs turns until the level reports completion.
 * When game is not GameContext's level, every step runs silently and the turns run as direct
 * recursion.
 */
package com.sydarex.bombercat;

import java.util.ArrayList;

class MoveProcessor {
    /**
     * Must be set before any method here is called. Every method reads and changes this one Level,
     * and advanceStep compares it with GameContext's level to choose silent mode.
     */
    static Level game;

    /**
     * Each further turn is a nested call with turnIndex + 1, so stack depth grows with the number
     * of turns until the level reports completion. The board's own level shows each turn (not
     * silent) and hands the next one to BoardActions.advanceTurn, which runs it once this one has
     * shown; a copy, as the Solver's, runs them all here, silently.
     */
    static void advanceStep(final int turnIndex) {
        boolean silent = game != GameContext.getInstance().level;
        ArrayList<Step> steps = game.advanceTurn(turnIndex, silent);

        game.syncCamera(silent);
        // Status -3 ends the chain before the completion check, so neither the next turn nor the
        // completion steps run.
        if (game.getStatus() == -3) {
            return;
        }
        if (!game.isLevelComplete(steps, turnIndex)) {
            if (silent) advanceStep(turnIndex + 1);
            else BoardActions.advanceTurn(turnIndex + 1);
        } else {
            game.factoryCleanup(silent);
            game.updateLevelProgress(silent);
        }
    }

    /**
     * The first check that succeeds wins. If it succeeds and no alternate player is active,
     * processing stops. With an alternate player, the selection is reset and the turn still goes
     * on to updateTurn.
     */
    static private final void resolveEvents(boolean atExit)
    {
        if (game.finishIfRequested(atExit)) {
            if(!game.isAltActive()) return;
            game.resetSelection();
        }
        else if (game.canStepOff()) {
            if(!game.isAltActive()) return;
            game.resetSelection();
        }
        else if (game.tryStepOnMine()) {
            if(!game.isAltActive()) return;
            game.resetSelection();
        }
        else if (game.checkSpecialTile())
        {
            if(!game.isAltActive()) return;
            game.resetSelection();
        }
        updateTurn();
    }

    /**
     * d is scaled in place, so the caller's Pair changes. preScale keeps the unit direction for
     * spawnElements and hasPendingElement. For example, (1, 0) with multiplier 2 becomes (2, 0)
     * while preScale stays (1, 0).
     */
    static private final void stepPlayer(Pair<Integer> d, int moveMultiplier, boolean s)
    {
        if (game.tickIdle()) return;
        Pair<Integer> preScale = new Pair<Integer>(d.getFirst(), d.getSecond());
        d.set(d.getFirst() * moveMultiplier, d.getSecond() * moveMultiplier);
        if (game.isMoveBlocked(d)) {
            return;
        }
        if(game.canSlide(d)) game.moveTileFromPlayer(d);
        game.spawnElements(preScale, moveMultiplier, true);
        boolean atExit = game.hasPendingElement(preScale, moveMultiplier, true);
        // In game mode 1, a movable element in the target cell is pushed the same way before the
        // player moves. Otherwise movingElement is cleared, so a later followPath does nothing.
        if(GameConfig.getGameMode() == 1 && game.isMovingElementAtNext(d)
                && game.canPlayerMoveInto(game.playerPos.getSecond() + d.getSecond(),
                game.playerPos.getFirst() + d.getFirst(), d)) {
            TileInfo moveThis = game.findActiveElement(
                    game.playerPos.getSecond() + d.getSecond(), game.playerPos.getFirst() + d.getFirst());
            if (moveThis != null) {
                applyMove(moveThis, d);
            }
        } else {
            game.movingElement = null;
        }
        // The position changes only after any push, so resolveEvents and runCatAction see the new
        // cell.
        game.updatePlayerPosition(d);
        resolveEvents(atExit);
    }

    private static void runCatAction() {
        // act stays true unless a tile effect already moved the player on
        boolean act = true;
        Tile ct = game.currentTile();

        Pair<Integer> attackPos = game.playerPos;
        if(game.isAltActive()) attackPos = game.altPlayerPos;
        // diff is the step from previousPos to the acting position. For example, previous (2, 3)
        // and now (2, 5) give (0, 2); where it is needed, signum turns it into a single step (0,
        // 1).
        Pair<Integer> diff = new Pair<Integer>(attackPos.getFirst() - game.previousPos.getFirst(), attackPos.getSecond() - game.previousPos.getSecond());

        if(ct!=null)
        {
            // Type 3 repeats the last move one more cell in the same direction. stepOnce leads
            // back here through resolveEvents, so a run of such tiles chains until a move is
            // refused.
            if (ct.getTileType() == 3 && !game.hasElementAt(ct.getX(), ct.getY(), 74) && !game.blockReasons.frozen) {
                diff.set((int) Math.signum(diff.getFirst()), (int) Math.signum(diff.getSecond()));
                if (game.canMoveTo(diff)) {
                    act = false;
                    stepOnce(diff);
                }
            } else if (ct.getObjectType() == 17 && ct.isVisible() && !game.hasElementAt(ct.getX(), ct.getY(), 74) && game.findPairedTile(ct) != null) {
                Tile paired = game.findPairedTile(ct);
                if(paired == null) return;
                // attackPos is the same object as playerPos or altPlayerPos, so setting it moves
                // that player onto the paired tile. act stays true, so the turn then advances.
                attackPos.set(paired.getY(), paired.getX());
            } else if (ct.getTileType() == 7) {
                Pair<Integer> clamped = ObjectTypes.clampDirection(diff);
                if (game.canMoveTo(clamped)) {
                    act = false;
                    stepOnce(clamped);
                }
            } else if (ct.getTileType() == 8) {
                Pair<Integer> reversed = ObjectTypes.reverseDirection(diff);
                if (game.canMoveTo(reversed)) {
                    act = false;
                    stepOnce(reversed);
                }
            }else if (ct.getObjectType() == 6 && !game.hasElementAt(ct.getX(), ct.getY(), 74)) {
                Pair<Integer> fromRotation = ObjectTypes.directionFromAngle(ct.getObjectRotation());
                if (game.canMoveTo(fromRotation)) {
                    act = false;
                    stepOnce(fromRotation);
                }
            }else if (ct.getObjectType() == 8) {
                int[] first = new int[]{-1,0,1,0};
                int[] second = new int[]{0,-1,0,1};
                // A random index from 0 to 3 picks one of four axis directions; stepPlayer scales it
                // by the object style. For example, index 2 with style 2 moves the player by (2, 0).
                int index = (int) (Math.random() * 4);
                diff.set(first[index], second[index]);
                if (game.canMoveTo(diff)) {
                    act = false;
                    stepPlayer(diff, ct.getObjectStyle(), false);
                }
            }else if ((ct.getTileType() == 11 || ct.getObjectType() == 9) && !game.hasElementAt(ct.getX(), ct.getY(), 74)) {
                Pair<Integer> dir = new Pair<Integer>((int) Math.signum(diff.getFirst()), (int) Math.signum(diff.getSecond()));

                int checkCol = attackPos.getSecond() + dir.getSecond();
                int checkRow = attackPos.getFirst() + dir.getFirst();

                // The extra move covers two cells, and it is skipped when the cell one step ahead
                // is of type 17.
                if(!game.isTileTypeAt(checkCol, checkRow,17)) {
                    diff.set((int) Math.signum(diff.getFirst()), (int) Math.signum(diff.getSecond()));
                    if (game.canMoveTo(diff)) {
                        act = false;
                        stepPlayer(diff, 2, false);
                    }
                }
            }
        }
        if(act || ct==null) {
            // The element lists are cleared before the next turn is processed.
            game.staticElements.clear();
            game.activeElements.clear();
            game.movingElements.clear();
            if (GameConfig.getGameMode() == 1 && game.movingElement != null) followPath(diff);
            else advanceStep(0);
        }
    }

    private static void updateTurn(){
        // When the target tile is type 4, the tile at previousPos has its elements triggered, its
        // action finished and its object cleared, all before the current tile's effect runs.
        if (game.isTileTypeAtTarget(4)) {
            Tile theBombedTile = game.grid[game.previousPos.getSecond()][game.previousPos.getFirst()];
            game.triggerElementsAt(theBombedTile, true);
            theBombedTile.finishAction(false);
            theBombedTile.clearObject();
        }
        runCatAction();
    }

    /**
     * Calls itself once per cell while the element can keep moving. Only the deepest call leaves
     * pathEnded true, so advanceStep(0) runs exactly once per path.
     */
    private static void followPath(Pair<Integer> diff)
    {
        boolean pathEnded = true;

        if(game.movingElement != null)
        {
            Tile next = game.getTileAt(game.movingElement.getColumn(), game.movingElement.getRow());
            if(next != null) {
                if((next.getTileType() == 3 || game.movingElement.getElementType() == 62
                        || next.getObjectType() == 6)
                        && !game.isTileTypeAt(game.movingElement.getColumn(), game.movingElement.getRow(), 3))
                {
                    if (next.getObjectType() == 6) diff = ObjectTypes.directionFromAngle(next.getObjectRotation());
                    if (game.canPlayerMoveInto(game.movingElement.getColumn(), game.movingElement.getRow(), diff))
                    {
                        applyMove(game.movingElement, diff);
                        followPath(diff);
                        pathEnded = false;
                    }
                }
                else
                {
                    // An element that stops on a type 14 tile is removed from the board.
                    if (next.getTileType() == 14) {
                        game.removeElementAt(game.movingElement.getColumn(), game.movingElement.getRow(), game.movingElement.getElementType(), game.movingElement.getExtra());
                    }
                }
            }
        }
        if (pathEnded)
        {
            advanceStep(0);
        }
    }

    private static void applyMove(TileInfo moved, Pair<Integer> diff)
    {
        if (moved != null)
        {
            game.moveElement(moved, diff);
            // When the element is taken in at its new cell, it is removed and movingElement is
            // cleared, which ends any followPath chain.
            if(game.tryEnterElement(moved)) {
                game.movingElement = null;
                game.removeElement(moved);
            }
        }
    }

    /**
     * A single unscaled step, which resolves events and tile effects like any other move.
     */
    static void stepOnce(Pair<Integer> d)
    {
        stepPlayer(d, 1, false);
    }
}
