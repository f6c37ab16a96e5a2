/*
 * Static entry points that run the level model's rules and then update the view, sharing four
 * static flags across calls. Every play action ends in afterAction, which redraws the board and
 * reopens input. It does nothing while turnsPending says advanceTurn still has a timed turn
 * queued; that turn's timer calls afterAction itself. Arming counts presses, so only the newest
 * press that was not cancelled fires its timer. resultShown and statsSent make the win dialog and
 * the stats submission happen once per level. clear must run between levels to reset all four
 * flags, before reset points MoveProcessor at the new level.
 */
package com.sydarex.bombercat;

import entity.Node;
import org.andengine.engine.handler.timer.ITimerCallback;
import org.andengine.engine.handler.timer.TimerHandler;
import org.andengine.entity.IEntity;
import org.andengine.entity.modifier.AlphaModifier;
import org.andengine.util.modifier.ease.EaseSineInOut;
import sprite.Overlay;
import sprite.Sprite;

/**
 * The board view's actions, as the input handlers, the level model and the HUD call them.
 *
 * Play (TouchInputHandler, GameHud): a swipe moves the player, a touch held on a usable tile arms
 * it, a tap on the player picks up, puts down or switches, and with a super power selected a tap
 * picks the target. The rules run in MoveProcessor and Level, the same code the Solver replays
 * silently; here each turn shows its blasts and sounds before the next one runs (advanceTurn).
 * Afterwards the board is drawn again from the level, the HUD and the hints follow, and a won
 * level shows the result dialog. When a move leaves nothing to destroy and the player alive, the
 * turn end (Level.updateLevelProgress) reaches Level.finishLevel and the level is won.
 *
 * Editor (TouchController): place, clear, rotate and remove tiles, objects and elements, and
 * redraw what changed.
 */
class BoardActions {

    // A touch held this long on a usable tile arms it. TouchInputHandler cancels a release
    // between 500 ms and 1160 ms, so the arming happens at 1160 ms.
    private static final float holdSeconds = 1.16f;

    // Each press that may arm gets a new id; a cancelled or newer press makes the timer stale.
    private static int armingId = 0;
    /**
     * Whether a press is still waiting for its arming timer. cancelArming and the timer both clear
     * it, so a release before holdSeconds keeps armTile from running.
     */
    private static boolean armingPending = false;
    // The result of the current level has been shown and saved.
    private static boolean resultShown = false;

    /**
     * Both accessors read GameResources on every call, so they follow a level or scene that a
     * restart has swapped in instead of keeping the old one.
     */
    private static LevelScene scene() {
        return GameResources.getInstance().levelScene;
    }

    private static Level level() {
        return GameResources.getInstance().level;
    }

    // ---- play ----

    /**
     * One move of the player by direction (column delta, row delta), as a swipe gives it.
     */
    static void moveInDirection(Pair<Integer> direction) {
        Level level = level();
        // Swipes are ignored when there is no level or the level has ended (any status other than
        // 0). They are also ignored while a super power is selected; its target is then picked by
        // handleTap.
        if (null == level || 0 != level.getStatus() || 0 != GameGlobals.selectedPower) {
            return;
        }
        // A fresh pair is built, so nothing the level records shares the caller's pair object.
        Pair<Integer> d = new Pair<Integer>(direction.getFirst(), direction.getSecond());
        // A refused push (Level.canPlayerMoveInto) leaves its reason in blockReasons for the hints.
        // A step that the carried object forbids (Level.isMoveBlocked) is refused before it counts.
        if (!level.canMoveTo(d) || level.isMoveBlocked(d)) {
            // A refused move only plays the deny sound and hides the hints: no move or action is
            // counted and the idle counter is not reset.
            SoundManager.playSound(GameResources.getInstance().denySound);
            HintPanel.setShown(false);
            return;
        }
        // Counters and the recorded direction are updated before the step runs. MoveProcessor.game
        // is assigned before every MoveProcessor call in this class, so the step runs on this
        // level.
        level.idleTicks = 0;
        level.bumpMoveCount();
        level.recordMoveDirection(d);
        ++level.stats.actionCount;
        MoveProcessor.game = level;
        MoveProcessor.stepOnce(d);
        afterAction();
    }

    /**
     * A press on the board while the player's tile can be armed or used: the disks show, and the
     * tile is armed once the touch has been held long enough (cancelArming cancels).
     */
    static void beginArming() {
        // The counter is incremented before the timer is made, so a timer left from an earlier
        // press sees a different id and does nothing. Example: press (id 1), release (cancel makes
        // it 2), press again (id 3); the first timer fires with 1 ≠ 3 and is ignored.
        final int id = ++armingId;
        armingPending = true;
        showDisks(true);
        // The false argument makes the TimerHandler fire once instead of resetting itself.
        GameResources.getInstance().engine.registerUpdateHandler(new TimerHandler(holdSeconds, false, new ITimerCallback() {
            @Override
            public void onTimePassed(TimerHandler timer) {
                // Arms only if this press is still the newest and nothing cancelled it. The flag
                // is cleared before armTile, so the same press cannot arm twice.
                if (armingPending && id == armingId) {
                    armingPending = false;
                    showDisks(false);
                    armTile();
                }
            }
        }));
    }

    /**
     * Cancels a pending arming.
     */
    static void cancelArming() {
        // Bumping armingId invalidates every timer already registered, whichever press it belongs
        // to.
        armingPending = false;
        ++armingId;
        showDisks(false);
    }

    /**
     * Arms the tile under the player (or the selected piece), or uses it: move 5 of a solution.
     */
    private static void armTile() {
        Level level = level();
        // Checked again because the level may have ended or been replaced while the touch was
        // held.
        if (null == level || 0 != level.getStatus()) {
            return;
        }
        level.idleTicks = 0;
        ++level.stats.actionCount;
        MoveProcessor.game = level;
        // A push from the selected piece is tried first. The player's own tile is used only when
        // tryPushCurrent reports that nothing was pushed.
        if (!level.tryPushCurrent(false)) {
            level.tryUsePlayerTile(false);
        }
        afterAction();
    }

    /**
     * A tap on the board. With a super power selected it picks the power's target; otherwise a
     * tap on the player picks up or puts down an object (move 0) or switches the gates (move 7).
     */
    static void handleTap(Pair<Float> touch) {
        Level level = level();
        if (null == level || 0 != level.getStatus()) {
            return;
        }
        // A null cell is treated as a touch off the tiles; flyTo, strike and the player check
        // below each handle it.
        Pair<Integer> cell = GameHelper.toValidTile(touch);
        // Power 11 (Jet Pack) and power 12 (Laser Strike) each use up the tap, so the player check
        // below is skipped.
        if (11 == GameGlobals.selectedPower) {
            flyTo(level, cell);
            return;
        }
        if (12 == GameGlobals.selectedPower) {
            strike(level, cell);
            return;
        }
        // The tap has to hit the active player; isAltActive moves the check to altPlayerPos.
        Pair<Integer> p = level.isAltActive() ? level.altPlayerPos : level.playerPos;
        // The Integers are compared with equals, because == on boxed Integers compares references
        // and fails outside the small cached range.
        if (null == cell || !cell.getFirst().equals(p.getFirst()) || !cell.getSecond().equals(p.getSecond())) {
            return;
        }
        // Three cases. With nothing carried and nothing editable under the player, the gates of
        // the current tile switch. With nothing carried on an editable tile, the tile is picked
        // up. With something carried, applySavedState puts it down. Only pick-up and put-down
        // count a move and log event 0.
        if (0 == level.carriedObjectType && !level.isEditableAtPlayer()) {
            if (level.canStepCurrent()) {
                level.toggleGateTiles(level.currentTile(), false);
                afterAction();
            }
        } else if (0 == level.carriedObjectType) {
            if (level.pickUpTile()) {
                level.bumpMoveCount();
                level.recordEvent(0);
                SoundManager.playSound(GameResources.getInstance().collectSound);
                afterAction();
            }
        } else {
            // Putting down restores the saved state and, unlike pick-up, is not checked for
            // success, so this branch always counts a move.
            level.applySavedState();
            level.bumpMoveCount();
            level.recordEvent(0);
            SoundManager.playSound(GameResources.getInstance().putDownSound);
            afterAction();
        }
    }

    /**
     * Jet Pack: the player flies to a free tile, and the turn goes on as after a move.
     */
    private static void flyTo(Level level, Pair<Integer> cell) {
        // cell is (column, row); the grid is indexed [row][column].
        if (null == cell || !level.isMovableTileAt(cell.getSecond(), cell.getFirst())
                || level.isPlayerAt(cell.getSecond(), cell.getFirst())
                || 10 == level.grid[cell.getSecond()][cell.getFirst()].getTileType()
                || 14 == level.grid[cell.getSecond()][cell.getFirst()].getTileType()) {
            // Refused when the target is not a movable tile, already holds the player, or has
            // ground type 10 or 14; then no charge is spent.
            SoundManager.playSound(GameResources.getInstance().denySound);
            return;
        }
        // The old position is copied to previousPos before playerPos is overwritten. set takes
        // (column, row), the same order as cell.
        level.previousPos.copyFrom(level.playerPos);
        level.playerPos.set(cell.getFirst(), cell.getSecond());
        // One charge is taken from the profile. The level's use count and its copy jetPackUseCount
        // are kept equal.
        ProfileManager.getInstance().addFlightCount(-1);
        ++level.stats.jetPackUses;
        level.stats.jetPackUseCount = level.stats.jetPackUses;
        powerUsed(level, 11);
        level.idleTicks = 0;
        MoveProcessor.game = level;
        // Turn 0 continues the turn from the landing cell, as a walk there would.
        MoveProcessor.advanceStep(0);
        afterAction();
    }

    /**
     * Laser Strike: the object on the chosen tile is destroyed. The level is won if that was the
     * last thing to destroy.
     */
    private static void strike(Level level, Pair<Integer> cell) {
        // Only an in-bounds tile whose object type is not 0 can be struck; otherwise the deny
        // sound plays and nothing is spent.
        if (null == cell || !level.isInBoundsAndTile(cell.getSecond(), cell.getFirst())
                || 0 == level.grid[cell.getSecond()][cell.getFirst()].getObjectType()) {
            SoundManager.playSound(GameResources.getInstance().denySound);
            return;
        }
        Tile t = level.grid[cell.getSecond()][cell.getFirst()];
        // The object and its mark go before the effect shows. updateLevelProgress(true) then
        // checks what is left to destroy, which can end the level as won before afterAction
        // redraws.
        t.clearObject();
        t.setMarked(false);
        scene().showDestroyEffect(t.getX(), t.getY());
        // One charge is taken, and the use count and its copy are kept equal, as for the Jet Pack.
        ProfileManager.getInstance().addBombCount(-1);
        ++level.stats.laserStrikeUses;
        level.stats.laserStrikeUseCount = level.stats.laserStrikeUses;
        powerUsed(level, 12);
        level.updateLevelProgress(true);
        afterAction();
    }

    /**
     * A super power was used: it counts as a move, is logged, and the power is deselected.
     */
    private static void powerUsed(Level level, int event) {
        // Used by both powers, so each use counts one move, logs its power code (11 or 12) as the
        // event and sets the HUD selection back to 0.
        level.bumpMoveCount();
        level.recordEvent(event);
        GameHud.selectSuperPower(0);
        GameHud.refreshStatsPanel();
    }

    /**
     * A long press with nothing to arm (the player's tile is armed already).
     */
    static void handleNoMove() {
        SoundManager.playSound(GameResources.getInstance().denySound);
        HintPanel.setShown(false);
    }

    /**
     * The turn loop of the board's level, after an armed tile was used or pushed from the
     * selected piece (Level) or after a turn that MoveProcessor.advanceStep has shown: this turn
     * runs (advanceStep, not silent) once the last one has shown. Input stays closed, and the
     * new state is shown (afterAction) only after the last turn.
     */
    static void advanceTurn(final int turn) {
        // The level is captured now, so the timer can tell whether it was replaced in the
        // meantime.
        final Level level = level();
        // Input is closed and turnsPending set before the timer is registered. Any afterAction
        // called by the current action then returns early and leaves input closed until the
        // timer's own afterAction runs.
        GameGlobals.setInputEnabled(false);
        turnsPending = true;
        // Each turn waits turnSeconds before it runs, so a chain of n turns takes about n × 0.25
        // s; three turns take about 0.75 s.
        GameResources.getInstance().engine.registerUpdateHandler(new TimerHandler(turnSeconds, false, new ITimerCallback() {
            @Override
            public void onTimePassed(TimerHandler timer) {
                // A level left or restarted meanwhile runs no more turns.
                if (level != level()) {
                    // turnsPending is left set here; clear resets it when the next level is set
                    // up.
                    return;
                }
                // Cleared before advanceStep, so a turn that schedules another sets it again
                // through advanceTurn. Otherwise the afterAction below runs in full.
                turnsPending = false;
                MoveProcessor.game = level;
                MoveProcessor.advanceStep(turn);
                afterAction();
            }
        }));
    }

    /**
     * After an action: the board, the HUD and the hints show the new state. A won level shows the
     * result dialog once, a lost one shows the player down. Input is allowed again. While turns of
     * the action are still to run, the last of them does this.
     */
    private static void afterAction() {
        // While a turn is queued this returns at once, so only the last turn's timer redraws and
        // reopens input.
        if (turnsPending) {
            return;
        }
        GameResources res = GameResources.getInstance();
        Level level = res.level;
        scene().redrawBoard();
        GameHud.refreshCounterDigits();
        GameHud.updateStarDisplay(level, false);
        res.controllerMain.updateLevelProgress(false);
        // Status 0 means the level is still played, as every entry point checks. 1 shows the
        // result, -2 shrinks the player to half size and -3 turns it 90 degrees.
        if (1 == level.getStatus()) {
            showResult(level);
        } else if (-2 == level.getStatus()) {
            scene().playerGroup.setScale(0.5f);
        } else if (-3 == level.getStatus()) {
            scene().playerGroup.setRotation(90.0f);
        }
        // A level that has ended (won, fallen or blown up) sends its run's stats once; restart,
        // pause and Back send them only while it is still played.
        if (0 != level.getStatus() && !statsSent) {
            // The flag is set first, so the stats are submitted once per level even when
            // afterAction runs again after the end.
            statsSent = true;
            Stats.submitStats();
            AdManager.updatePlayTime();
            // Counted up to its end: a later way out (restart, pause, Back) adds only the time since.
            level.levelStats.elapsedBase = 0;
            level.levelStats.startTime = System.currentTimeMillis();
        }
        // A guided replay keeps showing its next move in the side panel (HintPanel.setShown).
        HintPanel.setShown(false);
        GameGlobals.setInputAllowed(true);
    }

    /**
     * A won level: the run is saved, the next level unlocked, the flag goes up on the player and
     * the result dialog comes in. A new best top score earns the +20 coins the dialog shows.
     */
    private static void showResult(Level level) {
        // Guards against a second dialog, save and coin award when afterAction runs again on a
        // level already won.
        if (resultShown) {
            return;
        }
        resultShown = true;
        level.levelStats.save();
        // bonusEligible is read from improvedScore only after save has run. The 20 coins need both
        // it and solved.
        level.levelStats.bonusEligible = level.levelStats.improvedScore;
        if (level.levelStats.bonusEligible && level.levelStats.solved) {
            ProfileManager.getInstance().addCoins(20);
        }
        LevelProgress.advanceProgress();
        LevelScene scene = scene();
        // The flag group goes to the player's screen position plus the anchor offset for 111; then
        // the group and its child with exitTag are both made visible.
        Pair<Integer> p = GameHelper.toScreenPosition(level.playerPosition);
        Pair<Float> offset = GameHelper.getAnchorOffset(111);
        scene.flagGroup.setPosition(p.getFirst() + offset.getFirst(), p.getSecond() + offset.getSecond());
        scene.flagGroup.setVisible(true);
        Node flag = scene.flagGroup.getChildByTag(GameGlobals.exitTag);
        if (null != flag) {
            flag.setVisible(true);
        }
        GameHud.setResultDialogVisible(true, false);
    }

    /**
     * Callers check the result for null, which they get when the player group has no child with
     * playerTag.
     */
    private static Overlay player() {
        return (Overlay) scene().playerGroup.getChildByTag(GameGlobals.playerTag);
    }

    private static void showDisks(boolean visible) {
        LevelScene scene = scene();
        // The null checks let arming and cancelling run when no scene or player group is built.
        if (null == scene || null == scene.playerGroup) {
            return;
        }
        Node disks = scene.playerGroup.getChildByTag(GameGlobals.disksTag);
        if (null != disks) {
            disks.setVisible(visible);
        }
    }

    /**
     * The player's animation: null shows the still frame, otherwise the frames loop at 150 ms.
     */
    static void chooseAnimation(int[] frames) {
        Overlay cat = player();
        if (null == cat) {
            return;
        }
        // The running loop is stopped first, so neither the still frame nor the new loop mixes
        // with the old one.
        cat.resetAnim();
        if (null == frames) {
            cat.setFrame(0);
            return;
        }
        // Each frame lasts 150 ms; frames {0, 1} loop every 300 ms.
        long[] durations = new long[frames.length];
        for (int i = 0; i < frames.length; i++) {
            durations[i] = 150;
        }
        cat.animateFrames(durations, frames, true);
    }

    /**
     * A super power was selected while an object is carried: the player keeps its carrying loop.
     */
    static void startMoveAnimation() {
        chooseAnimation(new int[] { 0, 1 });
    }

    /**
     * Shows the player in a still frame of its sheet: 16 with the jet pack, 17 with the laser, 1
     * with none selected.
     */
    static void playEffectAnimation(int frame) {
        Overlay cat = player();
        if (null == cat) {
            return;
        }
        cat.resetAnim();
        cat.setFrame(frame);
    }

    /**
     * Puts the cursor on a tile, or hides it for null.
     */
    static void select(Tile tile) {
        LevelScene scene = scene();
        // A tile without a cellSprite gives the cursor nothing to align with, so it is treated
        // like null.
        if (null == tile || null == tile.cellSprite) {
            scene.cursor.setVisible(false);
            return;
        }
        scene.cursor.alignWith(tile.cellSprite);
        scene.cursor.setVisible(true);
    }

    /**
     * Drops what belongs to the previous level: a pending arming and the shown result.
     */
    static void clear() {
        // All four flags go back to their start values, so the new level can arm, run turns, send
        // its stats and show its result again.
        cancelArming();
        resultShown = false;
        turnsPending = false;
        statsSent = false;
    }

    /**
     * The view of a new level: the rules run on it, the player stands on its cell, no flag.
     */
    static void reset() {
        // level() must already return the new level here, so this runs after the level is stored
        // in GameResources.
        MoveProcessor.game = level();
        LevelScene scene = scene();
        scene.placePlayer();
        scene.flagGroup.setVisible(false);
        chooseAnimation(null);
    }

    /**
     * Centres the camera on the board, moved by offset cells and pixels. On the tutorial levels
     * the board sits lower to leave room for the hint (TutorialHints.getAnimationProgress). The
     * camera has no slide, so immediate changes nothing.
     */
    static void scrollTo(Pair<Integer> cells, Pair<Integer> pixels, boolean immediate) {
        // The board's bounds in pixels: boardMinX to boardMaxX across, boardMinY to boardMaxY
        // down (ObjectSprites.expandBounds).
        float x = (GameGlobals.boardMinX + GameGlobals.boardMaxX) / 2.0f
                + cells.getFirst() * GameGlobals.cellWidth + pixels.getFirst();
        // Example: bounds 0 to 800 across, 1 cell of 64 px and 10 px give x = 400 + 64 + 10 = 474.
        // y is worked out the same way, plus the tutorial offset.
        float y = (GameGlobals.boardMinY + GameGlobals.boardMaxY) / 2.0f
                + cells.getSecond() * GameGlobals.cellHeight + pixels.getSecond()
                + TutorialHints.getAnimationProgress();
        // setCenterDirect puts the camera there at once.
        GameResources.getInstance().camera.setCenterDirect(x, y);
    }

    /**
     * Another name for scrollTo with the same arguments.
     */
    static void moveCamera(Pair<Integer> cells, Pair<Integer> pixels, boolean immediate) {
        scrollTo(cells, pixels, immediate);
    }

    // ---- the level model's view calls (Level, Step) ----

    static void refreshTile(Tile tile) {
        scene().redrawTile(tile);
    }

    /**
     * The selected piece is given up (Level.resetSelection) and the board shows it.
     */
    static void resetBoard() {
        // The model drops the selection before the cursor hides and the board redraws, so the
        // redraw shows no piece selected.
        level().resetSelection();
        select(null);
        scene().redrawBoard();
    }

    /**
     * A piece was selected (objects 22 and 23): the cursor goes on it.
     */
    static void focusSelection() {
        scene().focusCell();
    }

    static void fadeOutSprite(final Sprite sprite) {
        if (null == sprite) {
            return;
        }
        // Fades from opaque to transparent over 0.5 s with sine easing. The sprite is removed from
        // the scene only when the fade finishes.
        sprite.registerEntityModifier(new AlphaModifier(0.5f, 1.0f, 0.0f, EaseSineInOut.getInstance()) {
            @Override
            protected void onModifierFinished(IEntity entity) {
                GameHelper.removeEntity(sprite);
            }
        });
    }

    /**
     * Removes an element (and its sprite): Level.removeElementAt with the same arguments.
     */
    static void removeElement(int x, int y, int type, int extra) {
        // The sprite comes from what the model returns, so the scene loses nothing when the model
        // found no such element.
        TileInfo removed = level().removeElementAt(x, y, type, extra);
        if (null != removed && null != removed.sprite) {
            GameHelper.removeSprite(removed.sprite);
        }
    }

    /**
     * A crate at grid[x][y] became a Mover: its object sprite goes, the Mover's view replaces it.
     */
    static void disableTileSprite(int x, int y, Pair<Integer> d, int style) {
        Tile tile = level().grid[x][y];
        if (null != tile && null != tile.entitySprite) {
            // The sprite is detached and both references are dropped, so a later redraw of this
            // tile does not find the old object sprite.
            tile.entitySprite.detachSelf();
            tile.entitySprite = null;
            tile.sprite = null;
        }
    }

    /**
     * A blast destroys a tile (Step, editor false): star tiles count, tile 13 kills, the
     * elements on it are hit unless it is unbreakable or water, and it is cleared. In the editor
     * (true) the tile's ground and object are removed.
     */
    static void explodeTile(Tile tile, boolean editor) {
        // In the editor the tile is only reset and redrawn: no blast effect, no star or status
        // change, and no elements are hit.
        if (editor) {
            tile.resetTile(true);
            scene().redrawTile(tile);
            return;
        }
        Level level = level();
        // Ground type 12 adds a star through bumpStars(false). Type 13 sets status -3, which
        // afterAction shows by turning the player.
        if (12 == tile.getTileType()) {
            level.bumpStars(false);
        } else if (13 == tile.getTileType()) {
            level.setStatus(-3);
        }
        // Elements on ground types 2 and 10 stay untouched; on every other type they are triggered
        // before the tile is cleared.
        if (!(2 == tile.getTileType() || 10 == tile.getTileType())) {
            level.triggerElementsAt(tile, false);
        }
        // Runs last because it resets the tile the checks above read.
        destroyTile(tile);
    }

    /**
     * A tile is blown up as resetTile(false) clears it (an element 61 on it goes off, Step), and
     * the blast shows.
     */
    static void destroyTile(Tile tile) {
        // The tile is reset before the effect and the redraw, so they show it cleared.
        tile.resetTile(false);
        scene().showDestroyEffect(tile.getX(), tile.getY());
        scene().redrawTile(tile);
    }

    /**
     * Removes the object of a tile; its sprite fades out (Step may show it in another frame
     * meanwhile, objects 15 and 16).
     */
    static void clearTile(Tile tile) {
        // The model loses the object at once, while its sprite stays on screen until the fade
        // ends.
        tile.clearObject();
        fadeOutSprite(tile.entitySprite);
    }

    /**
     * A destroyed object is counted by nothing beyond what the level itself keeps (Step's silent
     * twin only clears it).
     */
    static void countDestroyed(int count) {
    }

    // ---- editor (TouchController) ----

    /**
     * Gives grid[x][y] the ground type code.
     */
    static void placeTile(int x, int y, int code) {
        Level level = level();
        // x and y are both the grid indices and the coordinates stored on the tile. growBounds
        // widens the level's bounds to take in the tile.
        Tile tile = level.grid[x][y];
        tile.setTileType(code);
        tile.setX(x);
        tile.setY(y);
        level.growBounds(x, y);
        scene().redrawTile(tile);
    }

    /**
     * Before a tile gets another ground: its sprites go (clearMark also drops its mark).
     */
    static void applyTileEffect(Tile tile, boolean clearMark) {
        if (clearMark) {
            tile.setMarked(false);
        }
        scene().clearTileSprites(tile);
    }

    static void setTile(int x, int y, int type, int style, int rotation, int number) {
        Tile tile = level().grid[x][y];
        tile.setObjectType(type);
        tile.setObjectStyle(style);
        tile.setObjectRotation(rotation);
        tile.setObjectNumber(number);
        scene().redrawTile(tile);
    }

    /**
     * Opens or closes a gate element (73 open, 74 closed).
     */
    static void toggleGate(MapCell element) {
        // Elements of any other type keep their type; only the sprite frame below is set again.
        if (73 == element.getElementType()) {
            element.setElementType(74);
        } else if (74 == element.getElementType()) {
            element.setElementType(73);
        }
        if (null != element.sprite) {
            // The frame index comes from the new type and extra, so the sprite follows the toggle.
            element.sprite.setCurrentTileIndex(GameHelper.getFrameIndex(element.getElementType(), element.getExtra()));
        }
    }

    /**
     * Adds an element and its sprite.
     */
    static void addElement(int x, int y, int type, int extra) {
        TileInfo info = level().addElement(x, y, type, extra);
        scene().addEntity(info);
    }

    /**
     * The object's number (a bomb's blast rings) goes round 1, 2, 3.
     */
    static void cycleObjectNumber(Tile tile) {
        // Example: 1 → 2, 2 → 3, 3 → 1; a 0 becomes 1.
        tile.setObjectNumber(tile.getObjectNumber() % 3 + 1);
        scene().redrawTile(tile);
    }

    static void rotateTile(Tile tile) {
        // Turns by 90 degrees and wraps around: 270 → 0.
        tile.setObjectRotation((tile.getObjectRotation() + 90) % 360);
        scene().redrawTile(tile);
    }

    static void rotateTileBack(Tile tile) {
        // Adding 270 instead of subtracting 90 keeps the result non-negative: 0 → 270, 90 → 0.
        tile.setObjectRotation((tile.getObjectRotation() + 270) % 360);
        scene().redrawTile(tile);
    }

    /**
     * The player was moved in the editor.
     */
    static void updateCursor() {
        scene().placePlayer();
    }

    // The stats of the current level's run have been sent (its end was reached).
    private static boolean statsSent = false;
    // A turn shows this long before the next one runs (a step marker's and a mover's slide).
    private static final float turnSeconds = 0.25f;
    // Turns of the current action are still to run (advanceTurn).
    private static boolean turnsPending = false;
}
