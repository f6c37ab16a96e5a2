/*
 * Holds one puzzle level in memory: a grid of tiles, a list of overlay elements placed on cells,
 * the player's position and an optional alternate selection, a carried object, move, star and
 * diamond counters, and a status code. Levels are read line by line through parseLine and written
 * back by toString, with one keyword line per tile, per element and per info entry. A move marks
 * tiles, and each advanceTurn turns the marked tiles into Steps and Movers, spreads the steps,
 * moves the movers and checks whether the player was hit. The many query methods read the grid and
 * the element list together, and element 74 makes a cell unusable for most of them. A silent flag,
 * threaded through most methods, changes only the model and leaves out most sprite, sound and HUD
 * work.
 */
package com.sydarex.bombercat;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Iterator;
import org.andengine.engine.handler.timer.ITimerCallback;
import org.andengine.engine.handler.timer.TimerHandler;
import org.andengine.entity.modifier.ScaleModifier;

/**
 * Level model for Bombercat.
 *
 * A level contains:
 * - the map grid (`Tile[][]`), indexed as grid[x][y] with x below height and y below width
 * - the elements placed on the grid
 * - the running steps and movers
 * - player state (current tile, alternate selection, carried tile)
 * - move counters and the level status
 */
public class Level {
    /**
     * width bounds the second grid index and height bounds the first; every scan loop stops at
     * them. With the no-argument constructor both start at 0, so nothing is scanned until
     * growBounds raises them while loading.
     */
    int width = 0;
    int height = 0;
    /**
     * -1 means no alternate selection; isAltActive tests this value, and selectTile sets it to the
     * selected tile's object type.
     */
    private int selectedType = -1;
    /**
     * Positions keep the second grid index in first and the first grid index in second, so the
     * tile under a position is grid[pos.getSecond()][pos.getFirst()]. (-1, -1) means no selection.
     */
    Pair<Integer> altPlayerPos = new Pair<Integer>(-1, -1);
    Pair<Integer> playerPos = new Pair<Integer>(0, 0);
    /**
     * Copy of the moved position taken just before movePlayerBy changes it; isTileTypeAtTarget
     * reads this cell.
     */
    Pair<Integer> previousPos = new Pair<Integer>(0, 0);
    /**
     * pickUpTile fills these four fields and applySavedState writes them back onto the player's
     * tile. countRemaining counts a carried solid type as one piece still left.
     */
    int carriedObjectType = 0;
    int carriedObjectStyle = 1;
    int carriedObjectRotation = 0;
    int carriedObjectNumber = 1;
    int spawnCount = 0;
    /**
     * startSpecialAction sets these fields to 14, 1, 0 and the tile's object number; resetPending
     * clears only pendingAction.
     */
    int pendingAction = 0;
    int pendingStep = 1;
    int pendingCounter = 0;
    int pendingValue = 1;
    /**
     * The last element handed to moveElement.
     */
    TileInfo movingElement = null;
    /**
     * Steps gathered in advanceTurn build up over the turns of a move until factoryCleanup clears
     * them. isLevelComplete waits while any reserve step has a state above turnCounter.
     */
    ArrayList<Step> activeEnemies = new ArrayList<Step>();
    ArrayList<Step> reserveEnemies = new ArrayList<Step>();
    /**
     * activateTile adds to newMovers, and advanceTurn moves them into activeMovers right after
     * collecting marked tiles. A crate activated in a turn is therefore updated in that same turn.
     */
    ArrayList<Mover> activeMovers = new ArrayList<Mover>();
    ArrayList<Mover> newMovers = new ArrayList<Mover>();
    int turnCounter = 0;
    /**
     * Overlay items keyed by column (first grid index), row (second grid index), element type and
     * extra. addElement allows exact duplicates; parseLine checks for them first.
     */
    ArrayList<TileInfo> elements = new ArrayList<TileInfo>();
    boolean flagged = false;

    /**
     * 0 while playing; finishLevel sets 1, stepping off or falling sets -2, hits set -3 and
     * resetTiles sets -4. finishLevel only acts while it is 0.
     */
    private int status = 0;

    /**
     * Lets tryPushTile run triggerLockedTiles once only, at the first push of an isTypeTwo tile.
     * hasChanged is set at the same time and advanceTurn clears it.
     */
    boolean freezeTriggered = false;

    boolean hasChanged = false;

    /**
     * Elements that flushPendingMoves removes from the level and then forgets.
     */
    ArrayList<TileInfo> pendingMoves = new ArrayList<TileInfo>();

    private int moveCount = 0;
    private int diamonds = 0;
    private int stars = 0;
    /**
     * Its length sets the par in computeScore; null means no stored solution.
     */
    ArrayList<Integer> solutionMoves;
    /**
     * updateHoverHint reads this pair as (first index, second index) directly, the other way round
     * from playerPos.
     */
    Pair<Integer> targetCell;
    Tile selectedTile;

    ArrayList<ItemInfo> infoLines = new ArrayList<ItemInfo>();

    /**
     * Capped at 500 entries by recordEvent. Codes: 1, -1, 2 and -2 are move directions, 5 is a use
     * or push, 7 is a gate toggle.
     */
    ArrayList<Integer> eventLog = new ArrayList<Integer>();
    /**
     * tickIdle reports a stall once this passes 50; no method here resets it.
     */
    int idleTicks = 0;

    /**
     * canPlayerMoveInto, tryStepOnMine and updatePlayerPosition set flags here, and no method here
     * clears them.
     */
    MoveFlags blockReasons = new MoveFlags();

    Stats levelStats = new Stats();

    boolean offGuide = false;
    boolean isLocked = false;
    boolean isDirty = false;

    /**
     * Indexed grid[x][y] with x below height and y below width. updateTask holds the latest
     * SolutionChecker made by startUpdate.
     */
    Tile[][] grid;
    SolutionChecker updateTask;

    /**
     * Make a level with a 50x50 grid.
     * (The other constructor expects (height, width).)
     */
    Level() {
        // The array is fixed at 50x50 while width and height stay 0 until tiles are parsed. The
        // level mode goes back to 0 so that parseLine can raise it for the lines that follow.
        grid = new Tile[50][50];
        cells = grid;
        Globals.setLevelMode(0);
    }

    /**
     * Collects the steps started by the marked tiles and clears their marks.
     * Crate tiles are turned into movers instead.
     *
     * @param silent if true, don't start animations
     */
    private ArrayList<Step> collectActiveMoves(boolean silent) {
        ArrayList<Step> activeTiles = new ArrayList<Step>();
        // Each marked tile's mark is cleared before it is handled, so a tile is processed only
        // once per call. Crates leave no Step here because activateTile queues a Mover and empties
        // the cell. Other tiles add the steps from both applyCell and collectTile, and a null
        // result from either is skipped.
        for (int y = 0; y < width; y++) {
            for (int x = 0; x < height; x++) {
                if (grid[x][y] != null && grid[x][y].isMarked()) {
                    grid[x][y].setMarked(false);
                    if (grid[x][y].isCrate()) {
                        activateTile(x, y, silent);
                    } else {
                        ArrayList<Step> temp = Step.applyCell(this, x, y, silent);
                        if (temp != null) activeTiles.addAll(temp);
                        temp = Step.collectTile(this, x, y, silent);
                        if (temp != null) activeTiles.addAll(temp);
                    }
                }
            }
        }
        return activeTiles;
    }

    /**
     * Each line is a keyword followed by key=value words split on single spaces, e.g. "tile tt=5
     * x=2 y=3". A word that does not split into exactly two parts, or an unparseable number, is
     * skipped and the rest of the line is still read. Blank lines and lines of one word are
     * ignored.
     */
    private void parseLine(String s, ArrayList<char[]> q) {
        if (s.isEmpty()) return;
        String[] data = s.split(" ");
        if (data.length < 2) return;
        if (data[0].equalsIgnoreCase("tile")) {
            Tile t = new Tile();
            int x = 0;
            int y = 0;
            for (int l = 1; l < data.length; l++) {
                String[] pair = data[l].split("=");
                if (2 != pair.length) {
                    if (Globals.DEBUG_FLAG) Globals.logTiming("processLineNew datapair.length != 2");
                    continue;
                }
                try {
                    if (pair[0].equalsIgnoreCase("tt")) {
                        t.setTileType(Integer.parseInt(pair[1]));
                    } else if (pair[0].equalsIgnoreCase("ot")) {
                        t.setObjectType(Integer.parseInt(pair[1]));
                    } else if (pair[0].equalsIgnoreCase("x")) {
                        x = Integer.parseInt(pair[1]);
                        try {
                            t.setX(x);
                        } catch (NumberFormatException e) {
                            continue;
                        }
                    } else if (pair[0].equalsIgnoreCase("y")) {
                        y = Integer.parseInt(pair[1]);
                        try {
                            t.setY(y);
                        } catch (NumberFormatException e) {
                            continue;
                        }
                    } else if (pair[0].equalsIgnoreCase("os")) {
                        t.setObjectStyle(Integer.parseInt(pair[1]));
                    } else if (pair[0].equalsIgnoreCase("or")) {
                        t.setObjectRotation(Integer.parseInt(pair[1]));
                    } else if (pair[0].equalsIgnoreCase("on")) {
                        t.setObjectNumber(Integer.parseInt(pair[1]));
                    }
                } catch (NumberFormatException e) {}
            }
            // A tile of type 0 or with a negative coordinate is dropped. Otherwise it replaces
            // whatever is already at that cell and extends the bounds. Tile types 12 and 13 switch
            // the level mode to 3, and a later line may switch it again.
            if (t.getTileType() == 0 || x < 0 || y < 0) return;
            grid[x][y] = t;
            growBounds(x, y);
            if (t.getTileType() == 12 || t.getTileType() == 13) Globals.setLevelMode(3);
        } else if (data[0].equalsIgnoreCase("player")) {
            for (int l = 1; l < data.length; l++) {
                String[] pair = data[l].split("=");
                if (2 != pair.length) continue;
                try {
                    if (pair[0].equalsIgnoreCase("x")) {
                        int x = Integer.parseInt(pair[1]);
                        // x goes into the second half of the pair and y into the first, matching
                        // how positions index the grid.
                        playerPos.setSecond(x);
                    } else if (pair[0].equalsIgnoreCase("y")) {
                        int y = Integer.parseInt(pair[1]);
                        playerPos.setFirst(y);
                    }
                } catch (NumberFormatException ignored) {}
            }
        } else if (data[0].equalsIgnoreCase("element")) {
            TileInfo p = new TileInfo();
            int x = 0;
            int y = 0;
            int t = 0;
            int n = 0;
            for (int l = 1; l < data.length; l++) {
                String[] pair = data[l].split("=");
                if (2 != pair.length) continue;
                try {
                    if (pair[0].equalsIgnoreCase("x")) {
                        x = Integer.parseInt(pair[1]);
                        try {
                            p.setColumn(x);
                        } catch (NumberFormatException e) {
                            continue;
                        }
                    } else if (pair[0].equalsIgnoreCase("y")) {
                        y = Integer.parseInt(pair[1]);
                        try {
                            p.setRow(y);
                        } catch (NumberFormatException e) {
                            continue;
                        }
                    } else if (pair[0].equalsIgnoreCase("et")) {
                        t = Integer.parseInt(pair[1]);
                        try {
                            p.setElementType(t);
                        } catch (NumberFormatException e) {
                            continue;
                        }
                    } else if (pair[0].equalsIgnoreCase("en")) {
                        n = Integer.parseInt(pair[1]);
                        try {
                            p.setExtra(n);
                        } catch (NumberFormatException e) {
                            continue;
                        }
                    }
                } catch (NumberFormatException ignored) {}
            }
            // Elements of type 0 or with negative coordinates are dropped, and an exact duplicate
            // of an existing element is not added again. A new TileInfo is built from x, y, et and
            // en. Block types set mode 1; types 12, 13 and 14 set mode 2.
            if (p.getElementType() == 0 || x < 0 || y < 0) return;
            if (!hasExactElement(x, y, t, n)) {
                addElement(x, y, t, n);
            }
            if (Tile.isBlockType(p.getElementType())) Globals.setLevelMode(1);
            else if (p.getElementType() == 12 || p.getElementType() == 13 || p.getElementType() == 14) Globals.setLevelMode(2);
        } else if (data[0].equalsIgnoreCase("info")) {
            ItemInfo info = new ItemInfo(0, "");
            for (int l = 1; l < data.length; l++) {
                String[] pair = data[l].split("=");
                if (2 != pair.length) continue;
                try {
                    if (pair[0].equalsIgnoreCase("it")) {
                        info.setItemId(Integer.parseInt(pair[1]));
                    } else if (pair[0].equalsIgnoreCase("v")) {
                        info.setValue(pair[1]);
                    }
                } catch (NumberFormatException ignored) {}
            }
            // The first info line for an id wins and later ones are dropped. A value holding '='
            // splits into more than two parts and is skipped, and a value cannot hold a space
            // because the line is split on spaces.
            if (null != findInfoById(info.getItemId())) return;
            infoLines.add(info);
        }
    }

    // Builds the element `step` cells away in the given direction; returns it only if such an element exists.
    private TileInfo createElementAt(Pair<Integer> direction, int step, int elementType) {
        // The search starts at the alternate selection when one is active, otherwise at the
        // player.
        int x = playerPos.getSecond();
        int y = playerPos.getFirst();
        if (isAltActive()) {
            x = altPlayerPos.getSecond();
            y = altPlayerPos.getFirst();
        }
        if (step > 0) {
            x += direction.getSecond() * step;
            y += direction.getFirst() * step;
        }
        // A positive first component adds 1 to y and keeps extra 1. A zero first component sets
        // extra 0 and adds 1 to x when the second is positive. A negative first component keeps
        // extra 1 with no offset. Example: player at x=4, y=2, direction (0, 1), step 2 gives x=6,
        // then x=7, y=2, extra 0.
        boolean isLower = true;
        if (direction.getFirst() > 0) y += 1;
        else if (direction.getFirst() == 0) {
            isLower = false;
            if (direction.getSecond() > 0) x += 1;
        }
        TileInfo e = new TileInfo(x, y, elementType, isLower ? 1 : 0);
        if (hasExactElement(e.getColumn(), e.getRow(), e.getElementType(), e.getExtra())) {
            return e;
        }
        return null;
    }

    private boolean hasActiveElementAt(final int x, final int y) {
        boolean hasActiveElement = false;
        for (TileInfo element : elements) {
            // Only elements of a block type count; other elements on the cell are ignored.
            if (element.getColumn() == x && element.getRow() == y && (Tile.isBlockType(element.getElementType()))) {
                hasActiveElement = true;
                break;
            }
        }
        return hasActiveElement;
    }

    private void selectTile(Tile tile) {
        // Setting selectedType to the tile's type turns the alternate selection on, so later moves
        // and uses apply to altPlayerPos.
        selectedType = tile.getObjectType();
        altPlayerPos.set(tile.getY(), tile.getX());
        selectedTile = tile;
    }

    private boolean tryUseTile(final int x, final int y, final boolean silent) {
        if (canUseTileAt(x, y)) {
            if (!silent) {
                bumpMoveCount();
                recordEvent(5);
            }
            // Object type 27 cycles its number 1, 2, 1: a number of 2 becomes 3 and is reset to 1.
            // Every other usable type is set to 2.
            if (grid[x][y].getObjectType() == 27) {
                grid[x][y].setObjectNumber(grid[x][y].getObjectNumber() + 1);
                if (grid[x][y].getObjectNumber() > 2) grid[x][y].setObjectNumber(1);
            } else {
                grid[x][y].setObjectNumber(2);
            }
            // An active selection ends with the use. Silent runs clear it directly; otherwise
            // BoardActions.resetBoard handles it.
            if (isAltActive()) {
                if (silent) resetSelection();
                else BoardActions.resetBoard();
            }
            switch (grid[x][y].getObjectType()) {
            case 27:
                BoardActions.refreshTile(grid[x][y]);
                break;
            // Every object-20 tile is marked so that the next turn processes it, then the step
            // advances. Outside silent mode input is disabled first and turn 0 is started.
            case 21:
                triggerTimedTiles();
                if (silent) {
                    MoveProcessor.advanceStep(0);
                } else {
                    Globals.setInputEnabled(false);
                    Globals.lastTouchTag = "GAMEINPUTDISABLED";
                    BoardActions.refreshTile(grid[x][y]);
                    BoardActions.advanceTurn(0);
                }
                break;
            // Using type 22 or 23 selects this tile, so the following moves drive altPlayerPos
            // instead of the player.
            case 22:
            case 23:
                selectTile(grid[x][y]);
                if (!silent) {
                    BoardActions.focusSelection();
                }
                break;
            default:
                break;
            }
            return true;
        }
        return false;
    }

    private void removeSatisfiedElements(boolean silent) {
        // Only type-51 elements are checked. Each one whose four surrounding cells hold no tile is
        // removed through the iterator, which keeps the loop valid, and status becomes -3.
        for (Iterator<TileInfo> iterator = elements.iterator(); iterator.hasNext(); ) {
            TileInfo element = iterator.next();
            if (element.getElementType() != 51) {
                continue;
            }
            if (isClearAround(element)) {
                iterator.remove();
                setStatus(-3);
                if (!silent) {
                    BoardActions.fadeOutSprite(element.sprite);
                }
            }
        }
    }

    private boolean isClearAround(TileInfo info) {
        // For an element at (3, 5) the cells checked are (3, 5), (3, 4), (2, 5) and (2, 4); any
        // cell that exists with a non-zero tile type keeps the element.
        int arr[][] = { {0, 0}, {0, -1}, {-1, 0}, {-1, -1} };
        boolean clear = true;
        for (int[] offset : arr) {
            if (isInBoundsAndTile(info.getColumn() + offset[0], info.getRow() + offset[1])) {
                clear = false;
                break;
            }
        }
        return clear;
    }

    private void triggerTimedTiles() {
        for (int y = 0; y < width; y++) {
            for (int x = 0; x < height; x++) {
                if (grid[x][y] == null) {
                    continue;
                }
                if (20 == grid[x][y].getObjectType()) {
                    grid[x][y].setMarked(true);
                }
            }
        }
    }

    private void triggerLockedTiles() {
        for (int y = 0; y < width; y++) {
            for (int x = 0; x < height; x++) {
                if (grid[x][y] == null) {
                    continue;
                }
                // Tiles whose object type passes isTypeTwo are marked unless a type-74 element
                // covers their cell.
                if (Tile.isTypeTwo(grid[x][y].getObjectType())) {
                    if (!hasElementAt(x, y, 74)) {
                        grid[x][y].setMarked(true);
                    }
                }
            }
        }
    }

    private boolean tryPushTile(int x, int y, boolean silent) {
        if (isUsableAt(x, y)) {
            // The tile is marked before anything else so that the next turn processes it. A push
            // of object type 24 is not counted as a move.
            grid[x][y].setMarked(true);
            if (!silent && 24 != grid[x][y].getObjectType()) {
                bumpMoveCount();
                recordEvent(5);
            }
            if (!freezeTriggered && Tile.isTypeTwo(grid[x][y].getObjectType())) {
                triggerLockedTiles();
                hasChanged = true;
                freezeTriggered = true;
            }
            // With a selection active, the push ends the selection and starts a turn at once.
            // Otherwise only the scene callback and the push sound follow, outside silent mode.
            if (isAltActive()) {
                if (silent) resetSelection();
                else BoardActions.resetBoard();
                if (silent) {
                    MoveProcessor.advanceStep(0);
                } else {
                    Globals.setInputEnabled(false);
                    Globals.lastTouchTag = "GAMEINPUTDISABLED";
                    BoardActions.refreshTile(grid[x][y]);
                    BoardActions.advanceTurn(0);
                }
            } else {
                if (!silent) {
                    GameContext.getInstance().gameScene.onTilePushed();
                    SoundManager.playSound(GameContext.getInstance().pushSound);
                }
            }
            return true;
        }
        return false;
    }

    private boolean isBlockedAt(int x, int y) {
        // The exact opposite of isInBoundsAndTile: outside the array, an empty cell or tile type
        // 0.
        return ((!isInBounds(x, y)) || (null == grid[x][y]) || (0 == grid[x][y].getTileType()));
    }

    private boolean canUseTileAt(final int x, final int y) {
        // Both an element 52 and an element 74 on the cell prevent use.
        return isInBoundsAndTile(x, y) && grid[x][y].isLaunchable(this) && !hasElementAt(x, y, 52) && !hasElementAt(x, y, 74);
    }

    private boolean canUseCurrentTile() {
        if (isAltActive()) {
            return canUseTileAt(altPlayerPos.getSecond(), altPlayerPos.getFirst());
        } else {
            return canUseTileAt(playerPos.getSecond(), playerPos.getFirst());
        }
    }

    void dropElement(TileInfo p, boolean silent) {
        // Silent runs remove the element from the list directly; otherwise the removal goes
        // through BoardActions.removeElement.
        if (silent) removeElementAt(p.getColumn(), p.getRow(), p.getElementType(), p.getExtra());
        else BoardActions.removeElement(p.getColumn(), p.getRow(), p.getElementType(), p.getExtra());
    }

    boolean isPushableAt(final int x, final int y) {
        return isInBoundsAndTile(x, y) && grid[x][y].isBlocked() && !hasElementAt(x, y, 52) && !hasElementAt(x, y, 74);
    }

    void flushPendingMoves(boolean silent) {
        // Each queued element is removed by its exact position, type and extra; the queue is
        // emptied after the loop rather than during it.
        for (Iterator<TileInfo> i = pendingMoves.iterator(); i.hasNext(); ) {
            TileInfo f = i.next();
            if (!silent) {
                BoardActions.removeElement(f.getColumn(), f.getRow(), f.getElementType(), f.getExtra());
            } else {
                removeElementAt(f.getColumn(), f.getRow(), f.getElementType(), f.getExtra());
            }
        }
        pendingMoves.clear();
    }

    boolean isEditableAtPlayer() {
        return isEditableAt(playerPos.getSecond(), playerPos.getFirst());
    }

    /**
     * The player's cell must be inside the array, because it is indexed without a bounds check.
     * Only carriedObjectType is reset; style, rotation and number keep their values.
     */
    void applySavedState() {
        // The tile's object is overwritten by the carried one; an empty cell leaves everything
        // unchanged.
        Tile c = grid[playerPos.getSecond()][playerPos.getFirst()];
        if (null == c) return;
        c.setObjectType(carriedObjectType);
        c.setObjectStyle(carriedObjectStyle);
        c.setObjectRotation(carriedObjectRotation);
        c.setObjectNumber(carriedObjectNumber);
        carriedObjectType = 0;
    }

    void resetTiles() {
        // Input is turned off and status set to -4. Then every occupied tile and every cell under
        // an element 61 is marked, so turn 0 processes all of them together.
        Globals.setInputEnabled(false);
        setStatus(-4);
        for (int y = 0; y < width; y++) {
            for (int x = 0; x < height; x++) {
                if (grid[x][y] != null && grid[x][y].getTileType() != 0 && grid[x][y].isOccupied()) {
                    grid[x][y].setMarked(true);
                }
            }
        }
        for (TileInfo p : elements) {
            if (61 == p.getElementType()) {
                grid[p.getColumn()][p.getRow()].setMarked(true);
            }
        }
        BoardActions.advanceTurn(0);
    }

    int loadLevelFromReader(BufferedReader r) {
        // Returns 0, or -2 on an IOException; lines read before the error stay applied. The reader
        // is not closed here.
        int ret = 0;
        try {
            ArrayList<char[]> b = new ArrayList<char[]>(); String l;
            while (null != (l = r.readLine())) {
                parseLine(l, b);
            }
            b.clear();
        } catch (IOException ex) {
            ret = -2;
            if (Globals.DEBUG_FLAG) Globals.logTiming("loadLevelFromFile[IOException]");
        }
        return ret;
    }

    int countRemaining() {
        // Example: 3 occupied tiles, a carried solid object and 2 elements of type 61 give 6.
        // finishLevel only wins at 0.
        int left = 0;
        for (int y = 0; y < width; y++) {
            for (int x = 0; x < height; x++) {
                if (grid[x][y] != null && grid[x][y].getTileType() != 0 && grid[x][y].isOccupied()) ++left;
            }
        }
        if (Tile.isSolidType(carriedObjectType))
        {
            ++left;
        }
        for (TileInfo p : elements) {
            if (61 == p.getElementType()) {
                ++left;
            }
        }
        return left;
    }

    void shuffleTiles() {
        // For a 5x4 level this makes 200 swap attempts and then 50 placement attempts.
        int cycle = width * height * 10;
        for (int i = 0; i < cycle; ++i) {
            int lowerX = (int)(Math.random() * height);
            int lowerY = (int)(Math.random() * width);
            int higherX = (int)(Math.random() * height);
            int higherY = (int)(Math.random() * width);
            // A swap is skipped when both picks are the same cell, when either cell is empty or of
            // tile type 0, or when either carries element 54.
            if ((lowerX == higherX) && (lowerY == higherY)) continue;
            if ((null == grid[lowerX][lowerY]) || (0 == grid[lowerX][lowerY].getTileType())) continue;
            if ((null == grid[higherX][higherY]) || (0 == grid[higherX][higherY].getTileType())) continue;
            if (hasElementAt(lowerX, lowerY, 54) || hasElementAt(higherX, higherY, 54)) continue;
            Tile c = grid[lowerX][lowerY];
            grid[lowerX][lowerY] = grid[higherX][higherY];
            grid[higherX][higherY] = c;
            // The swapped tiles take their new coordinates so that Tile.getX and getY keep
            // matching their array slot.
            if (null != grid[lowerX][lowerY]) {
                grid[lowerX][lowerY].setX(lowerX);
                grid[lowerX][lowerY].setY(lowerY);
            }
            if (null != grid[higherX][higherY]) {
                grid[higherX][higherY].setX(higherX);
                grid[higherX][higherY].setY(higherY);
            }
        }
        for (int i = 0; i < cycle / 4; ++i) {
            int x = (int)(Math.random() * height);
            int y = (int)(Math.random() * width);
            // Each pick that holds a tile whose object type is not 3 moves the player there, so
            // the last such pick wins.
            if ((playerPos.getFirst() == y) && (playerPos.getSecond() == x)) {
                continue;
            }
            if ((grid[x][y] != null) && (grid[x][y].getObjectType() != 3)) {
                playerPos.set(y, x);
            }
        }
    }

    Tile currentTile() {
        if (isAltActive()) {
            // Returns null when the position is off the grid or its tile has type 0.
            return getTileAt(altPlayerPos.getSecond(), altPlayerPos.getFirst());
        }
        return getTileAt(playerPos.getSecond(), playerPos.getFirst());
    }

    void moveTileFromPlayer(Pair<Integer> p) {
        Tile c = currentTile();
        if (null == c) {
            return;
        }
        // The target is measured from playerPos even while the source is the selected tile.
        int x = playerPos.getSecond() + p.getSecond();
        int y = playerPos.getFirst() + p.getFirst();
        if (isInBoundsAndTile(x, y)) {
            // The object fields and secondaryModel move to the target; the source keeps its style,
            // rotation and number but its type becomes 0. Nothing changes when the target has no
            // tile.
            grid[x][y].setObjectType(c.getObjectType());
            grid[x][y].setObjectStyle(c.getObjectStyle());
            grid[x][y].setObjectRotation(c.getObjectRotation());
            grid[x][y].setObjectNumber(c.getObjectNumber());
            grid[x][y].secondaryModel = c.secondaryModel;
            c.secondaryModel = null;
            c.setObjectType(0);
        }
    }

    TileInfo findElement(final int x, final int y, final int elementType) {
        // The first element of that type on the cell is returned, whatever its extra.
        for (TileInfo i : elements) {
            if (i.getColumn() == x && i.getRow() == y && i.getElementType() == elementType)
                return i;
        }
        return null;
    }

    boolean pickUpTile() {
        Tile c = currentTile();
        // The tile must be an active tile free of element 74. Any object already carried is
        // overwritten.
        if (null == c || !isEditableAt(c.getX(), c.getY())) return false;
        // The carried object lives in the carriedObject* fields. carriedObjectType 0 means nothing
        // is carried.
        carriedObjectType = c.getObjectType();
        carriedObjectStyle = c.getObjectStyle();
        carriedObjectRotation = c.getObjectRotation();
        carriedObjectNumber = c.getObjectNumber();
        c.setObjectType(0);
        return true;
    }

    /**
     * Matches all four keys, the same test as hasExactElement, but returns the element itself.
     */
    TileInfo findExactElement(final int x, final int y, final int elementType, final int extra) {
        for (TileInfo i : elements) {
            if (i.getColumn() == x && i.getRow() == y && i.getElementType() == elementType && i.getExtra() == extra)
                return i;
        }
        return null;
    }

    public void updateHoverHint() {
        Pair<Integer> cell = targetCell;
        if (null == cell) {
            return;
        }
        // The empty sound plays for a cell off the grid, with no tile, or with object type 0; any
        // object gives the occupied sound.
        if (!isInBounds(cell.getFirst(), cell.getSecond()) || (null == grid[cell.getFirst()][cell.getSecond()]) || (0 == grid[cell.getFirst()][cell.getSecond()].getObjectType())) {
            SoundManager.playSound(GameContext.getInstance().hoverEmptySound);
        } else {
            SoundManager.playSound(GameContext.getInstance().hoverOccupiedSound);
        }
    }

    ItemInfo findInfoById(final int id) {
        for (ItemInfo i : infoLines) {
            if (i.getItemId() == id) return i;
        }
        return null;
    }

    void movePlayerBy(Pair<Integer> p) {
        if (isAltActive()) {
            // No bounds check is made; getTileAt and isInBoundsAndTile later return null or false
            // for a position off the grid.
            previousPos.copyFrom(altPlayerPos);
            altPlayerPos.set(altPlayerPos.getFirst() + p.getFirst(), altPlayerPos.getSecond() + p.getSecond());
        } else {
            previousPos.copyFrom(playerPos);
            playerPos.set(playerPos.getFirst() + p.getFirst(), playerPos.getSecond() + p.getSecond());
        }
    }

    void moveElement(TileInfo p, Pair<Integer> pair) {
        movingElement = p;
        // The first component moves the row and the second the column, in the same order as
        // positions.
        p.setRow(p.getRow() + pair.getFirst()); p.setColumn(p.getColumn() + pair.getSecond());
    }

    TileInfo findActiveElement(final int x, final int y) {
        for (TileInfo i : elements) {
            if (i.getColumn() == x && i.getRow() == y && (Tile.isBlockType(i.getElementType()))) return i;
        }
        return null;
    }

    void recordMoveDirection(Pair<Integer> p) {
        // The first component wins when both are non-zero; a (0, 0) move records nothing.
        int code = 0;
        if (p.getFirst() > 0) code = 1;
        else if (p.getFirst() < 0) code = -1;
        else if (p.getSecond() > 0) code = 2;
        else if (p.getSecond() < 0) code = -2;
        if (code != 0) recordEvent(code);
    }

    void recordEvent(int e) {
        // Events past the 500th are dropped without notice.
        if (500 > eventLog.size()) {
            eventLog.add(e);
        }
    }

    /**
     * With no solutionMoves, best equals moveCount, so the over-par penalty below never applies.
     * With a stored solution of 20 moves, best is 20 + 20/10 = 22.
     */
    int computeScore() {
        int best = moveCount;
        int bestSize = 0;
        boolean hasHist = null != solutionMoves;
        if (hasHist) {
            bestSize = solutionMoves.size();
            best = solutionMoves.size() + solutionMoves.size() / 10;
        }
        // Defaults of 1000 and 9000 apply unless a case below replaces them.
        int moves = 1000;
        int baseTime = 9000;
        int levelMode = Globals.getLevelMode();
        if (0 == levelMode || 3 == levelMode) {
            switch (stars) {
                case 1: baseTime = 7000; moves = 500; break;
                case 2: baseTime = 8000; moves = 500; break;
                case 3:
                    // 3 stars leave the defaults 9000 + 1000 = 10000, the only total that
                    // reaches 10000 in this mode. It also sets levelStats.allCollected.
                    levelStats.allCollected = true;
                    break;
                default: baseTime = 6000; moves = 500; break;
            }
        }
        else if (1 == levelMode) {
            // Mode 1 pays by diamonds: 4 diamonds give 8000 + 750 = 8750, and 5 keep the defaults
            // 9000 + 1000 = 10000.
            int n = diamonds;
            if (1 == n) { baseTime = 6500; moves = 250; }
            else if (2 == n) { baseTime = 7000; moves = 250; }
            else if (3 == n) { baseTime = 7500; moves = 250; }
            else if (4 == n) { baseTime = 8000; moves = 750; }
            else if (5 == n) levelStats.allCollected = true;
            else { baseTime = 6000; moves = 250; }
        } else {
            // Any other mode, such as mode 2, gets a flat 6000.
            moves = 0;
            baseTime = 6000;
        }
        int limit = baseTime + moves;
        // Each move over best costs 50, and the result never drops below baseTime. Example: 1 star
        // gives 7000 + 500; with best 22 and 30 moves the result is max(7000, 7500 - 8*50) = 7100.
        if (0 < moveCount && moveCount > best) {
            limit = Math.max(baseTime, baseTime + moves - (moveCount - best) * 50);
        }
        // 10000 only comes out of the unpenalised all-collected cases above. isTopScore relies on
        // this value.
        if (10000 == limit) {
            // beatSolution needs a stored solution, strictly fewer moves than its length, and no
            // extras recorded in levelStats.
            if (hasHist && moveCount < bestSize && !levelStats.hasExtras()) {
                levelStats.beatSolution = true;
            }
        }
        return limit;
    }

    TileInfo removeElementAt(final int x, final int y, final int elementType, final int extra) {
        // Only the first exact match is removed. Removing it after the loop avoids changing the
        // list while the iterator walks it. Returns the removed element, or null.
        Iterator<TileInfo> iter = elements.iterator();
        TileInfo hit = null;
        while (iter.hasNext()) {
            TileInfo obj = iter.next();
            if ((obj.getColumn() == x) && (obj.getRow() == y) && (obj.getElementType() == elementType) && (obj.getExtra() == extra)) {
                hit = obj;
                break;
            }
        }
        if (null != hit) elements.remove(hit);
        return hit;
    }

    void removeElement(TileInfo p) {
        removeElementAt(p.getColumn(), p.getRow(), p.getElementType(), p.getExtra());
    }

    int saveLevelToWriter(BufferedWriter w) {
        int ret = 0;
        if (Globals.DEBUG_FLAG) Globals.logTiming("saveLevelToFile[" + new Exception().getStackTrace()[0].getLineNumber() + "]");
        try {
            // The text comes from toString; the writer is neither flushed nor closed here. Returns
            // 0, or -2 on an IOException.
            w.write(toString());
        } catch (IOException ex) {
            ret = -2;
            if (Globals.DEBUG_FLAG) Globals.logTiming("saveLevelToFile[IOException]");
        }
        return ret;
    }

    // Find another unlocked tile of type 17 with the same object number
    Tile findPairedTile(Tile src) {
        // x runs to width and y to height, and the array is read as grid[y][x], the same
        // orientation as grid[x][y] elsewhere. The first match in scan order is returned.
        for (int x = 0; x < width; ++x) {
            for (int y = 0; y < height; ++y) {
                if ((null != grid[y][x]) && (17 == grid[y][x].getObjectType()) && (grid[y][x].getObjectNumber() == src.getObjectNumber()) && (grid[y][x] != src) && !hasElementAt(y, x, 74)) {
                    return grid[y][x];
                }
            }
        }
        return null;
    }

    void toggleGateTiles(Tile f, boolean muted) {
        if (!muted) {
            bumpMoveCount();
            recordEvent(7);
        }
        // Example: a lever with number 2 flips elements whose extra is 1 between types 73 and 74,
        // and tiles with number 2 between object types 18 and 28.
        int n = f.getObjectNumber();
        boolean update = false;
        for (TileInfo piece : elements) {
            // update is reset for each element and each tile so that only changed items get a new
            // frame or redraw.
            update = false;
            if ((73 == piece.getElementType()) && (piece.getExtra() == n - 1)) {
                update = true;
                piece.setElementType(74);
            } else if (74 == piece.getElementType() && (piece.getExtra() == n - 1)) {
                update = true;
                piece.setElementType(73);
            }
            if (!muted && update) {
                piece.sprite.setCurrentTileIndex(GameHelper.getFrameIndex(piece.getElementType(), piece.getExtra()));
            }
        }
        for (int y = 0; y < height; ++y) {
            for (int x = 0; x < width; ++x) {
                update = false;
                if ((null != grid[y][x]) && (18 == grid[y][x].getObjectType()) && (grid[y][x].getObjectNumber() == n)) {
                    update = true;
                    grid[y][x].setObjectType(28);
                } else if ((null != grid[y][x]) && (28 == grid[y][x].getObjectType()) && (grid[y][x].getObjectNumber() == n)) {
                    update = true;
                    grid[y][x].setObjectType(18);
                }
                if (!muted && update) {
                    BoardActions.refreshTile(grid[y][x]);
                }
            }
        }
        if (!muted) {
            GameContext.getInstance().controllerMain.updateLevelProgress(false);
        }
    }

    boolean hasElementAt(final int x, final int y, final int elementType) {
        for (TileInfo i : elements) {
            if (i.getColumn() == x && i.getRow() == y && i.getElementType() == elementType) return true;
        }
        return false;
    }

    boolean startSpecialAction() {
        Tile c = currentTile();
        // Only an object-12 tile starts the action; the pending value is taken from its object
        // number.
        if (null != c && 12 == c.getObjectType()) {
            pendingAction = 14;
            pendingStep = 1;
            pendingCounter = 0;
            pendingValue = c.getObjectNumber();
            return true;
        }
        return false;
    }

    boolean hasExactElement(final int x, final int y, final int elementType, final int extra) {
        for (TileInfo i : elements) {
            if (i.getColumn() == x && i.getRow() == y && i.getElementType() == elementType && i.getExtra() == extra) return true;
        }
        return false;
    }

    void growBounds(int x, int y) {
        // Example: on a 0x0 level a tile at x=7, y=3 sets height to 8 and width to 4.
        if (y > width - 1) width = y + 1;
        if (x > height - 1) height = x + 1;
    }

    void finishLevel(boolean silent) {
        // Runs at most once per level, because status leaves 0 here. computeScore may also set
        // allCollected or beatSolution on levelStats.
        if (getStatus() != 0) return;
        if (countRemaining() != 0) return;
        setStatus(1);
        // Mode 1 records diamonds as bestStars; every other mode records stars. Stats are saved
        // only outside silent mode.
        if (1 == Globals.getLevelMode()) levelStats.bestStars = getDiamonds();
        else levelStats.bestStars = getStars();
        levelStats.bestScore = computeScore();
        levelStats.bestMoves = getMoveCount();
        if (!silent) levelStats.save();
    }

    boolean tryUsePlayerTile(boolean silent) {
        if (isAltActive()) {
            return tryUseTile(altPlayerPos.getSecond(), altPlayerPos.getFirst(), silent);
        } else {
            return tryUseTile(playerPos.getSecond(), playerPos.getFirst(), silent);
        }
    }

    boolean isLevelComplete(ArrayList<Step> heldEnemies, int turn) {
        // Steps produced this turn, unfinished active steps or movers, and reserve steps due after
        // the current turn each keep the level running.
        if (heldEnemies.size() > 0) return false;
        for (Step step : activeEnemies) if (false == step.isFinished()) return false;
        for (Step step : reserveEnemies) if (turnCounter < step.state) return false;
        for (Mover mover : activeMovers) if (false == mover.isFinished()) return false;
        for (Mover mover : newMovers) if (false == mover.isFinished()) return false;
        return true;
    }

    void activateTile(final int x, final int y, boolean silent) {
        // The style and rotation are read before the cell is emptied. The cell then becomes tile
        // type 4 with no object, and the Mover carries the old object style.
        int s = Tile.getStyleOrDefault(grid[x][y]);
        Pair<Integer> p = Tile.rotationOffset(grid[x][y]);
        Mover element = new Mover(x, y, p, grid[x][y].getObjectStyle());
        newMovers.add(element);
        grid[x][y].setObjectType(0);
        grid[x][y].setTileType(4);
        if (!silent) {
            // The view is only built outside silent mode, so movers in silent runs have no view.
            element.setView(GameContext.getInstance().gameScene.createMoverView(x, y, p, s, element.getSpriteType()));
            BoardActions.disableTileSprite(x, y, p, s);
            sprite.Actor sp =  grid[x][y].primaryModel;
            if (null != sp) {
                sp.setCurrentTileIndex(GameHelper.mapTypeToIndex(4));
            }
        }
    }

    TileInfo addElement(final int x, final int y, final int e, final int n) {
        // No duplicate check is made; callers use hasExactElement first where needed.
        TileInfo info = new TileInfo(x, y, e, n);
        elements.add(info); return info;
    }

    void bumpDiamonds(boolean muted) {
        // The count rises even when muted; only the HUD refresh is skipped.
        ++diamonds;
        if (!muted && 1 == Globals.screenId) {
            GameHud.updateStarDisplay(this, true);
        }
    }

    boolean noLowTiles(final int maxType) {
        boolean pass = true;
        // Returns false as soon as any object-10 tile has a number below maxType. The break leaves
        // only the inner loop, but the result is already fixed.
        for (int x = 0; x < height; ++x) {
            for (int y = 0; y < width; ++y) {
                if (isInBoundsAndTile(x, y) && 10 == grid[x][y].getObjectType()
                    && grid[x][y].getObjectNumber() < maxType) {
                    pass = false;
                    break;
                }
            }
        }
        return pass;
    }

    boolean isTileTypeAt(final int x, final int y, final int tileType) {
        if (false == isInBoundsAndTile(x, y)) return false;
        // Despite the parameter name, this compares the object type, not the tile type.
        if (grid[x][y].getObjectType() == tileType) {
            return true;
        }
        return false;
    }

    //
    // Bump the secondary (B) count and possibly refresh the hint UI.
    //
    void bumpStars(boolean muted) {
        ++stars;
        if (!muted && 1 == Globals.screenId) {
            GameHud.updateStarDisplay(this, true);
        }
    }

    void bumpMoveCount() {
        ++moveCount;
        if (1 == Globals.screenId) {
            GameHud.refreshCounterDigits();
        }
    }

    boolean isPlayerAt(final int x, final int y) {
        return playerPos.getSecond() == x && playerPos.getFirst() == y;
    }

    boolean canMoveTo(Pair<Integer> d) {
        Pair<Integer> p = playerPos;
        if (isAltActive()) p = altPlayerPos;
        // Element 52 on the target cell always blocks. In mode 1 a block element ahead must also
        // be movable per canPlayerMoveInto, which measures from playerPos.
        if (hasElementAt(p.getSecond() + d.getSecond(), p.getFirst() + d.getFirst(), 52)) return false;
        if (1 == Globals.getLevelMode() && isMovingElementAtNext(d) && !canPlayerMoveInto(playerPos.getSecond() + d.getSecond(), playerPos.getFirst() + d.getFirst(), d)) return false;
        return true;
    }

    boolean isMoveBlocked(Pair<Integer> pos) {
        boolean t = false;
        // Only matters while something is carried: the target must be a tile of type 5 with no
        // object and no element 74.
        if (0 == carriedObjectType) return t;
        int x = playerPos.getSecond() + pos.getSecond();
        int y = playerPos.getFirst() + pos.getFirst();

        if (false == isInBoundsAndTile(x, y)) {
            return true;
        }
        if (5 != grid[x][y].getTileType()) {
            return true;
        }
        if (0 != grid[x][y].getObjectType()) {
            return true;
        }
        if (hasElementAt(x, y, 74)) {
            return true;
        }
        return t;
    }

    //
    // Whether the object 11 on the current type-10 tile can move onto the next
    // type-10 tile, which must hold no object.
    //
    boolean canSlide(Pair<Integer> pos) {
        Tile c = currentTile();
        if (null == c || 10 != c.getTileType() || 11 != c.getObjectType()) return false;
        // The target is measured from playerPos.
        int x = playerPos.getSecond() + pos.getSecond();
        int y = playerPos.getFirst() + pos.getFirst();
        if (false == isInBoundsAndTile(x, y)) return false;
        if (10 != grid[x][y].getTileType()) return false;
        if (0 != grid[x][y].getObjectType()) return false;
        return true;
    }

    boolean isTileTypeAtTarget(final int tileType) {
        // Tests the tile at previousPos, the cell left by the last move.
        if (false == isInBoundsAndTile(previousPos.getSecond(), previousPos.getFirst())) return false;
        Tile c = grid[previousPos.getSecond()][previousPos.getFirst()];
        if (null == c) return false;
        if (c.getTileType() == tileType) {
            return true;
        }
        return false;
    }

    //
    // Push on the tile of the player, or of the alternate selection when it is active.
    //
    boolean tryPushCurrent(boolean silent) {
        if (isAltActive()) {
            return tryPushTile(altPlayerPos.getSecond(), altPlayerPos.getFirst(), silent);
        }
        return tryPushTile(playerPos.getSecond(), playerPos.getFirst(), silent);
    }

    boolean tryEnterElement(TileInfo p) {
        // A missing or type-0 tile under the element counts as blocked; element 59 in that case
        // sets status -3.
        boolean blocked = isBlockedAt(p.getColumn(), p.getRow());
        if (blocked && 59 == p.getElementType()) {
            setStatus(-3);
        }
        return blocked;
    }

    ArrayList<Step> advanceTurn(final int turn, boolean silent) {
        // The order matters. Marked tiles are collected first, so crates become movers before
        // newMovers is moved into activeMovers below.
        turnCounter = turn;
        hasChanged = false;
     ArrayList<Step> heldEnemies = collectActiveMoves(silent); activeEnemies.addAll(heldEnemies);
        ArrayList<Step> injected = new ArrayList<Step>();
        // New steps go into a separate list and are added afterwards, because adding to
        // activeEnemies while iterating it would break the loop. Steps from earlier turns expand
        // again too.
        for (Step step : activeEnemies) {
            injected.addAll(step.expandNeighbours(this, silent));
        }
        activeEnemies.addAll(injected); heldEnemies.addAll(injected);
        activeMovers.addAll(newMovers); newMovers.clear();
        for (Mover mover : activeMovers) {
            if (mover.isStopped()) continue;
            mover.update(this, silent);
            // A finished mover triggers collectTile at its tile and is flagged stopped so later
            // turns skip it; its sprite goes outside silent mode.
            if (mover.isFinished()) {
             ArrayList<Step> details = Step.collectTile(this, mover.getTileY(), mover.getTileX(), silent);
                if (null != details) { activeEnemies.addAll(details); heldEnemies.addAll(details); }
                mover.setStopped(true);
                if (!silent) GameHelper.removeSprite(mover.view);
            }
        }
        for (Step step : heldEnemies) {
            // Step positions keep the first grid index in first, the reverse of playerPos, which
            // is why the halves are crossed. Any step of this turn on the player sets status -3.
            if (step.position.getFirst().equals(playerPos.getSecond()) && step.position.getSecond().equals(playerPos.getFirst())) {setStatus(-3); break; }
        }
        removeSatisfiedElements(silent);
        return heldEnemies;
    }

    boolean canPlayerMoveInto(int x, int y, Pair<Integer> d) {
        Tile c = currentTile();
        if (null == c) return false;
        // x, y is the cell the player enters, holding a block element; nx, ny is the cell beyond
        // it. Element 63 blocks moves with a zero first component, and element 64 moves with a
        // zero second component.
        if (0 == d.getFirst() && hasElementAt(x, y, 63)) { blockReasons.fixedBlocked = true; return false; }
        if (0 == d.getSecond() && hasElementAt(x, y, 64)) { blockReasons.fixedBlocked = true; return false; }
        // Example: d = (0, 1) into x=3, y=2 gives nx=4, ny=2.
        int nx = x + d.getSecond();
        int ny = y + d.getFirst();
        if (isBlockedAt(nx, ny)) { blockReasons.noTileBlocked = true; return false; }
        if (hasActiveElementAt(nx, ny)) { blockReasons.boxBlocked = true; return false; }
        if (hasElementAt(nx, ny, 52)) { return false; }
        if (c.getY() == ny && c.getX() == nx) return false;
        // The block may land on object 3, which marks it and sets pushedOntoBomb, or on object 6;
        // any other object stops it with bombBlocked.
        if (0 != grid[nx][ny].getObjectType()) {
            if (3 == grid[nx][ny].getObjectType()) { grid[nx][ny].setMarked(true); blockReasons.pushedOntoBomb = true; return true; }
            else {
                if (6 == grid[nx][ny].getObjectType()) { return true; }
                else { blockReasons.bombBlocked = true; return false; }
            }
        }
        return true;
    }

    boolean isMovingElementAtNext(Pair<Integer> pos) {
        Tile c = currentTile();
        if (null == c) return false;
        // Checks one step from playerPos for an element of a block type.
        return hasActiveElementAt(playerPos.getSecond() + pos.getSecond(), playerPos.getFirst() + pos.getFirst());
    }

    // Whether the tile at (x, y) exists and is marked.
    boolean isActiveTileAt(final int x, final int y) {
     Tile tile = getTileAt(x, y); if (null == tile) { return false; }; return tile.isMarked();
    }

    void tryPushSpecial(boolean silent) {
        Tile c = currentTile();
        // Only object type 24 is pushed here, and the push result is not returned.
        if (null != c && 24 == c.getObjectType()) {
            tryPushCurrent(silent);
        }
    }

    // Whether the tile at (x, y) exists and is not occupied.
    boolean isMovableTileAt(final int x, final int y) {
        Tile tile = getTileAt(x, y); if (null == tile) { return false; }; return !tile.isOccupied();
    }

    boolean tickIdle() {
        boolean stalled = false;
        // Returns true from the 51st call on.
        if (++idleTicks > 50) stalled = true;
        return stalled;
    }

    // Whether the tile at (x, y) exists and is occupied.
    boolean isOccupiedTileAt(final int x, final int y) {
            if (!isInBoundsAndTile(x, y)) return false;
            return grid[x][y].isOccupied();
    }

    boolean canStepOff() {
        // Here x holds the first half of the pair, which is the second grid index, so grid[y][x]
        // is the same cell as grid[pos.getSecond()][pos.getFirst()].
        int x = playerPos.getFirst();
        int y = playerPos.getSecond();
        if (isAltActive()) {
            x = altPlayerPos.getFirst();
            y = altPlayerPos.getSecond();
        }
        boolean ret = true;
        if (isInBounds(y, x)) {
            Tile c = grid[y][x];
            // Returns true when there is no tile under the position. For the player itself, not a
            // selection, that sets status -2.
            if (null != c && 0 != c.getTileType()) ret = false;
        }
        if (ret && !isAltActive()) status = -2;
        return ret;
    }

    // Marks an unlocked object 3 under the player; for the player itself this sets status -3.
    boolean tryStepOnMine() {
        int x = playerPos.getSecond();
        int y = playerPos.getFirst();
        if (isAltActive()) {
            x = altPlayerPos.getSecond();
            y = altPlayerPos.getFirst();
        }
        boolean ret = false;
        if (isInBoundsAndTile(x, y)) {
            Tile c = grid[x][y];
            if (3 == c.getObjectType()) {
                // Element 74 on the cell keeps object 3 from being marked.
                if (!hasElementAt(x, y, 74)) {
                    c.setMarked(true); ret = true;
                }
            }
        }
        if (ret && !isAltActive()) {
            status = -3;
            blockReasons.steppedOnBomb = true;
        }
        return ret;
    }

    //
    // Checks whether the player stands on a tile of type 10 or 14.
    // Outside the alternate selection this sets the status to -3.
    //
    boolean checkSpecialTile() {
        int x = playerPos.getSecond();
        int y = playerPos.getFirst();
        if (isAltActive()) {
            x = altPlayerPos.getSecond();
            y = altPlayerPos.getFirst();
        }
        if (isInBoundsAndTile(x, y)) {
            // For the player, object 11 on a type-10 tile is safe. A selection of type 23 is safe
            // on type 10 too. Tile type 14 always returns true.
            if (10 == grid[x][y].getTileType()) {
                if (!isAltActive()) {
                    if (11 == grid[x][y].getObjectType()) {
                        return false;
                    }
                    status = -3;
                } else if (23 == getSelectedType()) {
                    return false;
                }
                return true;
            }
            else if (14 == grid[x][y].getTileType()) {
                if (!isAltActive()) {
                    status = -3;
                }
                return true;
            }
        }
        return false;
    }

    //
    // Removes the type-53 elements along the given direction, counting each one.
    //
    void spawnElements(Pair<Integer> f, int n, boolean silent) {
        // Offsets 0 to n-1 are checked. Each type-53 element found bumps the star count once, in
        // silent mode too.
        for (int i = 0; i < n; ++i) {
        TileInfo el = createElementAt(f, i, 53);
            if (null != el) {
                bumpStars(silent);
                if (!silent) {
                    // Outside silent mode the removal goes through BoardActions; silent runs
                    // change the list directly.
                    BoardActions.removeElement(el.getColumn(), el.getRow(), el.getElementType(), el.getExtra());
                } else {
                    removeElementAt(el.getColumn(), el.getRow(), el.getElementType(), el.getExtra());
                }
            }
        }
    }

    boolean hasPendingElement(Pair<Integer> f, int n, boolean silent) {
        boolean ret = false;
        for (int i = 0; i < n; ++i) {
        // Stops at the first type-71 element found along offsets 0 to n-1.
        TileInfo el = createElementAt(f, i, 71);
            if (null != el) {
                ret = true;
                break;
            }
        }
        return ret;
    }

    boolean applyFall(boolean fell) {
        if (fell) {
            // A fall always returns true, but only the player, not a selection, sets status -2.
            if (!isAltActive()) status = -2;
            return true;
        }
        return false;
    }

    // Whether the tile at (x, y) is passable and carries no type-52 or type-74 element.
    boolean isUsableAt(final int x, final int y) {
    boolean isOk = isInBoundsAndTile(x, y);
        if (isOk) {
            if (!grid[x][y].isPassable(this)) {
                isOk = false;
            }
        }
        if (isOk) {
            if (hasElementAt(x, y, 52)) {
                isOk = false;
            }
        }
        if (isOk) {
            if (hasElementAt(x, y, 74)) {
                isOk = false;
            }
        }
        return isOk;
    }

    void startUpdate() {
        // Each call replaces the previous checker.
        updateTask = new SolutionChecker(this);
        updateTask.showStatus();
    }

    boolean canUseCurrent() {
        if (isAltActive()) {
            return isUsableAt(altPlayerPos.getSecond(), altPlayerPos.getFirst());
        } else {
            return isUsableAt(playerPos.getSecond(), playerPos.getFirst());
        }
    }

    void resetSelection() {
        selectedType = -1;
        // The selected tile loses its object, but selectedTile keeps pointing at it.
        if (null != selectedTile) selectedTile.setObjectType(0);
        altPlayerPos.set(-1, -1);
    }

    void triggerElementsAt(final Tile f, boolean silent) {
        for (TileInfo piece : elements) {
            // Only special-type elements on the tile's cell are affected. Each one ends with type
            // 0 and stays in the list instead of being removed.
            if (Tile.isSpecialType(piece.getElementType())) {
                if ((f.getX() == piece.getColumn()) && (f.getY() == piece.getRow())) {
                    if (!silent) {
                        if ((65 == piece.getElementType()) || (58 == piece.getElementType())) {
                            SoundManager.playSound(GameContext.getInstance().collectSound);
                            if (null != piece.sprite) {
                                // Types 65 and 58 shrink from scale 1.0 to 0.1 over 0.75 seconds;
                                // other types lose their sprite at once.
                                ScaleModifier ct = new ScaleModifier(0.75f, 1.0f, 0.1f);
                                piece.setElementType(0);
                                piece.sprite.registerEntityModifier(ct);
                                // Detach the sprite once the fade has run.
                                TimerHandler act = new TimerHandler(0.75f, false,  new ITimerCallback() { @Override public void onTimePassed(TimerHandler pAction) {GameHelper.removeSprite(piece.sprite);} } );
                                GameContext.getInstance().gameScene.registerTimer(act);
                            }
                        } else {
                            if (null != piece.sprite) {
                                GameHelper.removeSprite(piece.sprite);
                            }
                        }
                    }
                    piece.setElementType(0);
                }
            }
        }
    }

    boolean canStepCurrent() {
        if (isAltActive()) {
            return isCollectibleAt(altPlayerPos.getSecond(), altPlayerPos.getFirst());
        } else {
            return isCollectibleAt(playerPos.getSecond(), playerPos.getFirst());
        }
    }

    Level(final int h, final int w) {
        // width and height match the array here, and unlike the other constructor the level mode
        // is left as it is.
        this.height = h;
        this.width = w;
        grid = new Tile[h][w];
        cells = grid;
    }

    private boolean isCollectibleAt(final int x, final int y) {
    boolean isOk = isInBoundsAndTile(x, y);
        if (isOk) {
            // Requires isPortal on the tile and no element 74.
            if (!grid[x][y].isPortal()) {
                isOk = false;
            }
        }
        if (isOk) {
            if (hasElementAt(x, y, 74)) {
                isOk = false;
            }
        }
        return isOk;
    }

    private boolean isEditableAt(final int x, final int y) {
    boolean isOk = isInBoundsAndTile(x, y);
        if (isOk) {
            // Requires isActiveTile on the tile and no element 74.
            if (!grid[x][y].isActiveTile()) {
                isOk = false;
            }
        }
        if (isOk) {
            if (hasElementAt(x, y, 74)) {
                isOk = false;
            }
        }
        return isOk;
    }

    boolean canUseOrEnter() {
        return canUseCurrent() || canUseCurrentTile();
    }

    boolean isInBoundsAndTile(final int x, final int y) {
    boolean isOk = isInBounds(x, y);
        if (isOk) {
            // An empty cell and a tile of type 0 both count as no tile.
            if (null == grid[x][y]) {
                isOk = false;
            } else if (grid[x][y].getTileType() == 0) {
                isOk = false;
            }
        }
        return isOk;
    }

    int getSelectedType() {
        return selectedType;
    }
    Tile getSelectedTile() {
        return selectedTile;
    }

    void resetPending() {
        // Only the action is cleared; step, counter and value keep their values.
        pendingAction = 0;
    }

    int getDiamonds() {
        return diamonds;
    }

    int getStars() {
        return stars;
    }

    int getMoveCount() {
        return moveCount;
    }

    void setDiamonds(int v) {
        diamonds = v;
    }

    void setStars(int v) {
        stars = v;
    }

    Tile getTileAt(final int x, final int y) {
        if (isInBoundsAndTile(x, y)) {
            return grid[x][y];
        }
        return null;
    }
    void setMoveCount(int v) {
        moveCount = v;
    }
    void setStatus(int s) {
        status = s;
    }

    int getStatus() {
        return status;
    }

    boolean isAltPlayerAt(final int x, final int y) {
        return altPlayerPos.getSecond() == x && altPlayerPos.getFirst() == y;
    }

    boolean isTopScore() {
        // True only for the 10000 score reached with all 3 stars or all 5 diamonds.
        return 10000 == levelStats.bestScore && (getStars() == 3 || getDiamonds() == 5);
    }

    boolean hasAdvancedCounters() {
        return getStars() >= 3 || getDiamonds() >= 5;
    }

    // Check if a position is inside the grid.
    boolean isInBounds(final int x, final int y) {
    // x is checked against height and y against width.
    return (x >= 0) && (y >= 0) && (y < width) && (x < height);
    }

    boolean isAltActive() {
        return getSelectedType() != -1;
    }

    boolean isPlayerOnOccupiedTile() {
        return isOccupiedTileAt(playerPos.getSecond(), playerPos.getFirst());
    }

// Serialise the level back to a text block.
    @Override
    public String toString() {
        StringBuilder sbBuild = new StringBuilder(1024);
        if (Globals.DEBUG_FLAG) Globals.logTiming("Level toString w=" + width + " h=" + height);
        // Rows go in array order, and only non-zero tiles are written. The player line uses the
        // same x and y keys that parseLine reads, with x taken from the second half of the pair.
        for (int y = 0; y < height; ++y) {
            for (int x = 0; x < width; ++x) {
                if (grid[y][x] != null && grid[y][x].getTileType() != 0) {
                    sbBuild.append(grid[y][x].toString());
                    sbBuild.append("\n");
                }
            }
        }
        sbBuild.append("player"); sbBuild.append(" "); sbBuild.append("x"); sbBuild.append("="); sbBuild.append(playerPos.getSecond()); sbBuild.append(" "); sbBuild.append("y"); sbBuild.append("="); sbBuild.append(playerPos.getFirst());
        sbBuild.append("\n");
        for (TileInfo piece : elements) {
            sbBuild.append(piece.toString());
            sbBuild.append("\n");
        }
        for (ItemInfo i : infoLines) {
            sbBuild.append(i.toString());
        sbBuild.append("\n");
        }
        return sbBuild.toString();
}

    // The names LevelScene, GameHud and TutorialHints use for the members above. Each one is the
    // same value: grid is assigned only in the constructors, and the lists and positions are
    // never replaced on a level that is shown.
    Tile[][] cells;
    /**
     * Field initialisers run in declaration order before the constructor body, so these copies
     * refer to the lists and pairs already built. cells must be set in the constructors because
     * grid is only created there.
     */
    ArrayList<TileInfo> entities = elements;
    ArrayList<ItemInfo> items = infoLines;
    Pair<Integer> playerPosition = playerPos;
    Pair<Integer> targetPosition = altPlayerPos;
    // The run's counters (actions, solution uses, jet packs, laser strikes, touches on the cat)
    // are kept with the level's stats.
    Stats stats = levelStats;
    Stats touchStats = levelStats;
    // The stored solution chosen by LevelScene; solutionMoves is set to the same list.
    ArrayList<Integer> solution;
    // Editor options for saving a found solution (LevelScene.saveSolution).
    Options options = new Options();
    // Elements touched during one step of a move; emptied before the turn advances.
    ArrayList<TileInfo> staticElements = new ArrayList<TileInfo>();
    /**
     * Both lists start empty and are never cleared by any method here.
     */
    ArrayList<TileInfo> activeElements = new ArrayList<TileInfo>();
    ArrayList<TileInfo> movingElements = new ArrayList<TileInfo>();

    static class Options {
        // Save a found solution even when the stored one is not longer.
        boolean forceSave = false;
        // Keep a stored dynamic solution from being replaced by a longer one.
        boolean keepDynamic = false;
    }

    int getState() {
        return getStatus();
    }

    Tile getPlayerTile() {
        return currentTile();
    }

    int getCountRemaining() {
        return countRemaining();
    }

    ItemInfo findItem(final int id) {
        return findInfoById(id);
    }

    int load(BufferedReader r) {
        return loadLevelFromReader(r);
    }

    int save(BufferedWriter w) {
        return saveLevelToWriter(w);
    }

    boolean isOnTarget() {
        return isAltActive();
    }

    /**
     * A new random layout for the level generator: tiles are swapped and the player is placed
     * again.
     */
    void reset() {
        shuffleTiles();
    }

    /**
     * Replays the stored solution and shows the result on the status indicator.
     */
    void validate() {
        startUpdate();
    }

    /**
     * Stars collected in this run: edge stars crossed and star tiles blown up.
     */
    int getStarCount() {
        return getStars();
    }

    int getCollectedStars() {
        return getStarCount();
    }

    /**
     * Moves the player (or the selected piece) by d and notes that it moved.
     */
    void updatePlayerPosition(Pair<Integer> d) {
        movePlayerBy(d);
        blockReasons.moved = true;
    }

    /**
     * After a turn: the board view follows the player. Nothing is drawn in silent mode.
     */
    void syncCamera(boolean silent) {
        if (!silent) {
            BoardActions.scrollTo(new Pair<Integer>(0, 0), new Pair<Integer>(0, 0), false);
        }
    }

    /**
     * Crossing an exit edge (element 71) ends the move and finishes the level when nothing is
     * left to destroy. Returns true when the level is then won.
     */
    boolean finishIfRequested(boolean atExit) {
        if (!atExit) {
            return false;
        }
        // Passing true skips saving the stats and the controller update inside
        // updateLevelProgress.
        updateLevelProgress(true);
        return 1 == getStatus();
    }

    /**
     * After the last turn of a move: pending element moves are applied, and the finished steps
     * and movers and a pending special action are dropped.
     */
    void factoryCleanup(boolean silent) {
        // Pending element moves are applied before the steps and movers are dropped. Only
        // pendingAction is reset, not its step, counter or value.
        flushPendingMoves(silent);
        activeEnemies.clear();
        activeMovers.clear();
        resetPending();
    }

    /**
     * After the last turn of a move: the level is won when nothing is left to destroy and the
     * player is alive (finishLevel). A won run's results are then kept in levelStats; outside
     * silent mode the HUD's hint icon follows.
     */
    void updateLevelProgress(boolean silent) {
        finishLevel(silent);
        if (1 == getStatus()) {
            // The run's figures are copied from the best-of fields that finishLevel and
            // computeScore just filled.
            levelStats.steps = getMoveCount();
            levelStats.score = levelStats.bestScore;
            levelStats.perfectRun = levelStats.beatSolution;
            levelStats.badgeEarned = levelStats.allCollected;
            levelStats.solved = isTopScore();
        }
        if (!silent) {
            // The HUD refresh runs whether or not the level was won.
            GameContext.getInstance().controllerMain.updateLevelProgress(false);
        }
    }
}
