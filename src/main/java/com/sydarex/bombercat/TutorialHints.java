/*
 * Chooses a tutorial hint for the current stage, chapter and player state, then shows or hides the
 * panels, overlays and tile tints to match. updateHints clears four static flags and calls at most
 * one per-level method. That method picks a text through showHintText and may place the main panel
 * through showPanelAt, pulsePanel, animatePanelBounce or anchorPanelTo, each of which raises the
 * flags it owns. tryShowTargetHint may then move the panel onto a board element, after which
 * updateHints turns the flags into visibility and repaints the tints. computeOffsets must run
 * first, because the panel rows it sets are 0 until then. highlightPlayableTiles is a separate
 * timed path that shares the highlight layer, guarded by GameGlobals.highlightRunning and the
 * highlightRun counter.
 */
package com.sydarex.bombercat;

import effect.ColorTween;
import effect.Effect;
import effect.FadeEffect;
import effect.LoopEffect;
import effect.ParallelEffect;
import effect.RepeatEffect;
import effect.ScaleEffect;
import entity.Node;
import sprite.Actor;
import sprite.Overlay;
import sprite.Sprite;
import timer.Action;
import timer.ActionCallback;

/**
 * Tutorial hints: picks the hint text and the pointer animation of the main
 * panel for the current tutorial level and player position, switches the hint
 * surfaces on or off, and tints the tiles inside the blast radius.
 */
class TutorialHints {

    // True when the main panel pointer is used by the current hint.
    static boolean messageActive = false;

    // True when the side panel shows a hint text.
    static boolean hintVisible = false;

    // True once a hint text has been shown; the next text fades the old one out first.
    private static boolean hintQueued = false;

    // True when the warning overlay is shown.
    private static boolean secondaryHintVisible = false;

    // Lower and upper rows (y coordinates; y grows downward) the panel is placed on by the
    // directional animations.
    private static float lowerRowY;
    /**
     * Both rows stay 0 until computeOffsets runs, so any hint that places the panel on a row
     * before that call puts it at the top of the screen.
     */
    private static float upperRowY;

    // Counts the highlight runs, so that the timer of an earlier run leaves a later one alone.
    private static int highlightRun;

    // True on the levels that show the blast-radius tint.
    private static boolean isBombRelatedAction() {
        // refreshTileTints runs on every updateHints pass, hint or not. Stage 15 chapters 2, 4, 38
        // and 39 get no hint from updateHints, so on those levels the blast tint can appear
        // without any hint text. Each pair here is matched exactly, with no chapter ranges.
        return (GameGlobals.stageIndex == 1 && GameGlobals.chapterIndex == 2)
            || (GameGlobals.stageIndex == 1 && GameGlobals.chapterIndex == 3)
            || (GameGlobals.stageIndex == 15 && GameGlobals.chapterIndex == 1)
            || (GameGlobals.stageIndex == 15 && GameGlobals.chapterIndex == 2)
            || (GameGlobals.stageIndex == 15 && GameGlobals.chapterIndex == 4)
            || (GameGlobals.stageIndex == 15 && GameGlobals.chapterIndex == 38)
            || (GameGlobals.stageIndex == 15 && GameGlobals.chapterIndex == 39);
    }

    // Render a string on the hint label without checking the current text.
    static void showTextDirect(String text) {
        // Skips both the equality check and the fade-out in showHintText. The delayed callback in
        // showHintText calls it once the old text has faded.
        showTextOverlay(text);
    }

    // Hide the tile highlight layer.
    static void dismissHints() {
        // Goes through hideHintLayer, so it also clears GameGlobals.highlightRunning, which lets a
        // new highlight run start.
        hideHintLayer();
    }

    /**
     * Show a text on the hint label.  If the label already shows that text
     * the call does nothing; otherwise a previously shown text is faded out
     * before the new one appears.
     */
    private static void showHintText(final String text) {
        // If the label already shows this exact text, nothing is restarted and any fade still
        // running keeps going. hintQueued is still set at the end, so the marker overlay stays
        // visible.
        if (!text.equals(GameResources.getInstance().hintText.getText().toString())) {
            // Drops anything still queued on the label, including a delayed swap from an earlier
            // call, so only the newest text can replace the current one.
            GameResources.getInstance().hintText.clearActions();
            GameResources.getInstance().hintText.stopActions();
            FadeEffect fadeEffect = new FadeEffect(0.2f, 1, 0);
            // The old text fades from 1 to 0 over 0.2 s only when a text was already set since
            // hintQueued was last cleared. The 0.2 s one-shot Action then swaps in the new text,
            // which fades in again through showTextOverlay. On the first call after a reset, the
            // text appears at once with only the fade-in.
            if (hintQueued) {
                GameResources.getInstance().hintText.setEffect(fadeEffect);
                GameResources.getInstance().hintText.runAction(new Action(0.2f, false, new ActionCallback() {
                    @Override
                    public void onAction(Action action) {
                        showTextDirect(text);
                    }
                }));
            } else {
                showTextOverlay(text);
            }
        }
        // Set on both branches and also when the text was unchanged. updateHints reads it to
        // decide whether the marker overlay shows.
        hintQueued = true;
    }

    /**
     * Select the hint for the current level and player position, then update
     * the visibility of the panel, the hint label and the overlays.
     */
    static void updateHints(boolean repeat) {
        // All four flags are cleared on every pass so nothing from the previous pass leaks into
        // this one. Only the per-level method and the panel helpers it calls raise them again. On
        // a level with no hint, every flag stays false.
        messageActive = false;
        hintVisible = false;
        hintQueued = false;
        secondaryHintVisible = false;
        // first stage
        if (GameGlobals.stageIndex == 1) {
            if (GameGlobals.chapterIndex == 1) {
                showStartHint(GameResources.getInstance().controllerMain.mainPanel);
            } else if (GameGlobals.chapterIndex == 2) {
                showMoveHint(GameResources.getInstance().controllerMain.mainPanel);
            } else if (GameGlobals.chapterIndex == 3) {
                showPowerHint(GameResources.getInstance().controllerMain.mainPanel);
            } else if (GameGlobals.chapterIndex == 56) {
                showExitHint(GameResources.getInstance().controllerMain.mainPanel);
            } else if (GameGlobals.chapterIndex == 59) {
                showBombHint(GameResources.getInstance().controllerMain.mainPanel);
            } else if (GameGlobals.chapterIndex == 60) {
                showWaitHint(GameResources.getInstance().controllerMain.mainPanel);
            } else if (GameGlobals.chapterIndex == 61) {
                showPlaceHint(GameResources.getInstance().controllerMain.mainPanel);
            } else if (GameGlobals.chapterIndex == 62) {
                showBlockHint(GameResources.getInstance().controllerMain.mainPanel);
            } else if (GameGlobals.chapterIndex == 65) {
                showKickHint(GameResources.getInstance().controllerMain.mainPanel);
            }
        }

        // Stage 3 covers chapter 61, chapter 69 and the range 71 to 75 inclusive. For example,
        // chapter 73 goes to showLinkedHint and chapter 70 to nothing.
        if (GameGlobals.stageIndex == 2) {
            if (GameGlobals.chapterIndex == 1) {
                showWeakHint(GameResources.getInstance().controllerMain.mainPanel);
            }
        } else if (GameGlobals.stageIndex == 3) {
            if (GameGlobals.chapterIndex == 61) {
                showThrowHint(GameResources.getInstance().controllerMain.mainPanel);
            } else if (GameGlobals.chapterIndex == 69) {
                showLimitHint(GameResources.getInstance().controllerMain.mainPanel);
            } else if (GameGlobals.chapterIndex >= 71 && GameGlobals.chapterIndex <= 75) {
                showLinkedHint(GameResources.getInstance().controllerMain.mainPanel);
            }
        } else if (GameGlobals.stageIndex == 7) {
            if (GameGlobals.chapterIndex == 4) {
                showSpecialHint(GameResources.getInstance().controllerMain.mainPanel);
            }
        } else if (GameGlobals.stageIndex == 15) {
            if (GameGlobals.chapterIndex == 1) {
                showEnemyHint(GameResources.getInstance().controllerMain.mainPanel);
            }
        } else if (GameGlobals.stageIndex == 16) {
            if (GameGlobals.chapterIndex == 12) {
                showTimerHint(GameResources.getInstance().controllerMain.mainPanel);
            }
        } else if (GameGlobals.stageIndex == 10) {
            if (GameGlobals.chapterIndex == 31) {
                showFlagHint(GameResources.getInstance().controllerMain.mainPanel);
            } else if (GameGlobals.chapterIndex == 32) {
                showAltHint(GameResources.getInstance().controllerMain.mainPanel);
            }
        }

        // Runs after the level hint. If it finds an element, it moves the main panel onto the game
        // layer and points it at that tile, replacing any position the level hint chose. It also
        // raises messageActive through showPanelAt.
        boolean targetHint = tryShowTargetHint();

        // When no target element was found, the panel is put back on the controller layer. This
        // undoes a move to the game layer made by positionPanelAtTile in an earlier pass. When a
        // target was found, the panel stays on the game layer.
        if (messageActive || targetHint) {
            if (!targetHint) {
                removePanel(GameResources.getInstance().controllerMain.mainPanel);
            }
            GameResources.getInstance().controllerMain.mainPanel.setVisible(true);
            // The highlight layer may be null, so it is only touched when present; the same check
            // appears in hideHintLayer.
            if (GameResources.getInstance().gameLayer.hintLayer != null) {
                GameResources.getInstance().gameLayer.hintLayer.setVisible(true);
            }
        } else {
            // No pointer is in use, so the panel animation is stopped and the highlight layer
            // hidden, which also clears GameGlobals.highlightRunning.
            hidePanels();
        }

        // Every per-level hint method sets hintVisible first, so the side panel shows on every
        // hint level even when no branch picks a text.
        if (hintVisible) {
            GameResources.getInstance().controllerMain.sidePanel.setVisible(true);
        } else {
            GameResources.getInstance().controllerMain.sidePanel.setVisible(false);
        }

        // hintQueued is true only if showHintText ran during this pass. A hint level whose
        // branches pick no text therefore shows the side panel without the marker overlay.
        if (hintQueued) {
            GameResources.getInstance().markerOverlay.setVisible(true);
        } else {
            GameResources.getInstance().markerOverlay.setVisible(false);
        }

        // Within this class only showStartHint with status 0 raises secondaryHintVisible, so the
        // warning overlay shows only on stage 1, level 1 during play.
        if (secondaryHintVisible) {
            GameResources.getInstance().warningOverlay.setVisible(true);
        } else {
            GameResources.getInstance().warningOverlay.setVisible(false);
        }

        // Tints are refreshed on every pass, including levels with no hint, so tiles tinted
        // earlier are set back to white once the conditions no longer hold.
        refreshTileTints();
    }

    // Detach the panel and attach it to the controller layer again.
    private static void removePanel(Overlay panel) {
        // updateHints uses this when no target hint is shown, returning a panel that
        // positionPanelAtTile moved to the game layer.
        panel.reset();
        GameResources.getInstance().controllerMain.addChild(panel);
    }

    // Paint a floor tile with the danger hue of the given tier.
    private static void applyWarningTint(Sprite primary, int level) {
        // Colours are RGBA in the 0 to 1 range: tier 1 is a dark red, tier 2 an orange. Any other
        // level leaves the sprite's colour as it was; refreshTileTints only passes 1 or 2.
        if (level == 1) {
            primary.setColor(0.3f, 0.05f, 0.05f, 1);
        } else if (level == 2) {
            primary.setColor(1, 0.5f, 0.2f, 1);
        }
    }

    // Point the main panel at a visible element of type 82 while fewer than two secrets are found.
    private static boolean tryShowTargetHint() {
        // The first element that passes every test wins and the scan stops there. Once GamePrefs
        // reports two or more secrets found, no element can pass and the method always returns
        // false, leaving the panel to the level hint.
        Level level = GameResources.getInstance().level;
        for (TileInfo tile : level.elements) {
            if (tile.getElementType() == 82) {
                Node sprite = tile.sprite;
                if (sprite != null && sprite.isVisible()
                        && !level.isInBoundsAndTile(tile.getColumn(), tile.getRow())
                        && GamePrefs.getInstance().getCountSecretFound() < 2) {
                    positionPanelAtTile(GameResources.getInstance().controllerMain.mainPanel, tile.getColumn(), tile.getRow());
                    return true;
                }
            }
        }
        return false;
    }

    // Attach a panel to the game layer and point it at a board tile.
    static void positionPanelAtTile(Overlay panel, int col, int row) {
        GameHelper.getSpriteOffset(51);
        Pair<Integer> pos = GameHelper.toScreenPosition(new Pair<>(row, col));
        Pair<Float> c = new Pair<>(0f, 0f);
        panel.reset();
        GameResources.getInstance().gameLayer.addChild(panel);
        // The panel is placed so that its point at 80/128 of its width and 60/128 of its height
        // lands at two thirds of a button from the tile's screen position. Example: tile at x 100,
        // buttonWidth 60, panel width 128 gives x = 100 + 40 - 80 = 60.
        showPanelAt(panel, new Pair<>((float) pos.getFirst() + GameGlobals.buttonWidth * 2 / 3 - panel.getWidth() * 80 / 128f + c.getFirst(), (float) pos.getSecond() + GameGlobals.buttonHeight * 2 / 3 - panel.getHeight() * 60 / 128f + c.getSecond()));
    }

    // Put a pulsing sprite on a tile of the highlight layer.
    private static void addTileHighlight(int row, int col) {
        // The pieces are Pair<Integer>, so halving the size truncates. Example: screen position
        // (100, 200), offset (10, 10) and size (61, 40) give a top-left of (100 + 10 - 30, 200 +
        // 10 - 20) = (80, 190).
        Pair<Integer> size = GameHelper.getScaledSize(51);
        Pair<Float> ofs = GameHelper.getSpriteOffset(51);
        Pair<Integer> pos = GameHelper.toScreenPosition(new Pair<>(col, row));
        Sprite shade = new Sprite((float) pos.getFirst() + ofs.getFirst() - size.getFirst() / 2, (float) pos.getSecond() + ofs.getSecond() - size.getSecond() / 2, size.getFirst(), size.getSecond(), GameResources.getInstance().atlas.getRegion(7), GameResources.getInstance().textures.getTexture());
        // Two colour tweens run side by side inside a repeat wrapped in a loop, so the tint keeps
        // pulsing for as long as the sprite stays on the layer.
        shade.setEffect(new LoopEffect(new RepeatEffect(new ParallelEffect(new ColorTween(0.5f, 0.8f, 1.25f), new ColorTween(0.5f, 1.25f, 0.8f)))));
        // Assumes hintLayer is not null. Its one caller, highlightPlayableTiles, dereferences the
        // layer as well.
        GameResources.getInstance().gameLayer.hintLayer.addChild(shade);
    }

    // Highlight the occupied tiles, the player tile and elements of type 61 for two seconds.
    static void highlightPlayableTiles() {
        // While a run is active, a second call returns at once instead of adding another set of
        // sprites over the first. The flag is cleared by the timer below or by any call to
        // hideHintLayer.
        if (GameGlobals.highlightRunning) {
            return;
        }
        GameGlobals.highlightRunning = true;
        Level level = GameResources.getInstance().level;
        // The grid is indexed [row][column], with rows up to level.height and columns up to
        // level.width. Null cells, tiles of type 0 and unoccupied tiles are skipped.
        for (int r = 0; r < level.height; r++) {
            for (int c = 0; c < level.width; c++) {
                if (level.grid[r][c] != null && level.grid[r][c].getTileType() != 0 && level.grid[r][c].isOccupied()) {
                    addTileHighlight(r, c);
                }
            }
        }
        // The player tile is highlighted only when the carried object type is solid.
        if (Tile.isSolidType(level.carriedObjectType)) {
            // playerPos holds the column first and the row second, the same order refreshTileTints
            // reads it in, hence the swap into addTileHighlight(row, col).
            addTileHighlight(level.playerPos.getSecond(), level.playerPos.getFirst());
        }
        for (TileInfo tile : level.elements) {
            if (tile.getElementType() == 61) {
                addTileHighlight(tile.getColumn(), tile.getRow());
            }
        }
        // Sprites are only added here and the layer made visible; they are removed only through
        // hideHintLayer when the layer is stopped.
        GameResources.getInstance().gameLayer.hintLayer.setVisible(true);
        // Example: run 1 starts and highlightRun becomes 1. hidePanels then clears
        // highlightRunning, and run 2 starts with highlightRun at 2. When run 1's timer fires two
        // seconds after it began, 1 differs from 2, so it returns and leaves run 2's layer
        // showing.
        final int run = ++highlightRun;
        // Two seconds later this hides the layer and allows a new run, unless a new run has
        // started since.
        GameResources.getInstance().engine.schedule(new Action(2.0f, false, new ActionCallback() {
            @Override
            public void onAction(Action action) {
                if (run != highlightRun) {
                    return;
                }
                dismissHints();
                GameGlobals.highlightRunning = false;
            }
        }));
    }

    // Place the panel at a position and start its blinking animation.
    private static void showPanelAt(Overlay panel, Pair<Float> pos) {
        // Raised before the null check, so updateHints treats the pointer as in use even when no
        // panel object was passed.
        messageActive = true;
        if (panel == null) {
            return;
        }
        // Kept hidden while it is moved and reprogrammed. updateHints makes the main panel visible
        // only after the hint and target choices are done, so it never shows at an old position.
        panel.setVisible(false);
        panel.clearActions();
        panel.stopActions();
        panel.setPosition(pos.getFirst(), pos.getSecond());
        // This pattern is passed with true as its last argument; pulsePanel and animatePanelBounce
        // pass false. There is no repeating Action here, so the sequence is not restarted by this
        // class.
        panel.setRepeatCount(2);
        panel.setPattern(new long[]{1000, 100, 100}, new int[]{2, 1, 5}, true);
    }

    // Point a panel at a sprite instead of a screen coordinate.
    private static void anchorPanelTo(Overlay panel, Sprite s) {
        if (panel != null) {
            // Same anchor rule as positionPanelAtTile, measured from the sprite. Example: sprite x
            // 300 and width 90, panel width 64 give x = 300 + 60 - 40 = 320.
            showPanelAt(panel, new Pair<>(s.getX() + s.getWidth() * 2 / 3.0f - panel.getWidth() * 80 / 128f, s.getY() + s.getHeight() * 2 / 3.0f - panel.getHeight() * 60 / 128f));
        }
    }

    // Replay the panel's tap animation in place every four seconds.
    private static void pulsePanel(Overlay panel, final Pair<Float> pos) {
        // As in showPanelAt, the flag is raised even when the panel is null.
        messageActive = true;
        if (panel == null) {
            return;
        }
        // Held in final locals so the repeating callback can set the exact same pattern again on
        // each tick.
        final long[] durations = new long[]{500, 3000};
        final int[] repeats = new int[]{2, 4};
        panel.setVisible(false);
        panel.clearActions();
        panel.stopActions();
        panel.setPosition(pos.getFirst(), pos.getSecond());
        panel.setRepeatCount(2);
        panel.setPattern(durations, repeats, false);
        // Created with true, like the 3.5 s Action in animatePanelBounce. The one-shot timers in
        // showHintText and highlightPlayableTiles pass false.
        panel.runAction(new Action(4.0f, true, new ActionCallback() {
            @Override
            public void onAction(Action action) {
                // Each tick resets the animation and the position before setting the pattern
                // again, so every cycle starts from the same place and frame.
                panel.resetAnim();
                panel.setPosition(pos.getFirst(), pos.getSecond());
                panel.clearActions();
                panel.setPattern(durations, repeats, false);
            }
        }));
    }

    // Swipe animation: move the panel between two positions, repeated every 3.5 seconds.
    private static void animatePanelBounce(Overlay panel, final Pair<Float> from, final Pair<Float> to) {
        // As in showPanelAt, the flag is raised even when the panel is null.
        messageActive = true;
        if (panel == null) {
            return;
        }
        panel.setVisible(false);
        panel.clearActions();
        panel.stopActions();
        // A single Effect instance moves the panel from "from" to "to" while a ScaleEffect runs
        // alongside it. Example: in showStartHint's swipe right, with screen width 1000 and panel
        // width 100, x runs from 50 to 800 on the upperRowY row.
        final ParallelEffect effect = new ParallelEffect(new ScaleEffect(0.5f), new Effect(2.0f, from.getFirst(), to.getFirst(), from.getSecond(), to.getSecond()));
        final long[] durations = new long[]{500, 2000, 500};
        final int[] repeats = new int[]{2, 3, 2};
        // The panel starts at "from", matching the effect's start, so there is no jump when the
        // effect begins.
        panel.setPosition(from.getFirst(), from.getSecond());
        panel.setRepeatCount(2);
        panel.setPattern(durations, repeats, false);
        panel.setEffect(effect);
        panel.runAction(new Action(3.5f, true, new ActionCallback() {
            @Override
            public void onAction(Action action) {
                panel.resetAnim();
                panel.setPosition(from.getFirst(), from.getSecond());
                panel.clearActions();
                // The same effect object is reused on every 3.5 s tick. It is reset before it is
                // set again so the move replays from "from" each cycle.
                effect.reset();
                panel.setEffect(effect);
                panel.setPattern(durations, repeats, false);
            }
        }));
    }

    // Set the hint text, center it on the marker overlay and fade it in.
    private static void showTextOverlay(final String text) {
        // The label is set to alpha 0 before the text changes, so the new text starts hidden and
        // only appears through the 0.3 s fade from 0 to 1.
        FadeEffect fadeEffect = new FadeEffect(0.3f, 0, 1);
        GameResources.getInstance().hintText.clearActions();
        GameResources.getInstance().hintText.setAlpha(0);
        GameResources.getInstance().hintText.setText(text);
        GameResources.getInstance().hintText.setScale(LocaleHelper.getTextScale());
        // The centering reads the label's width and height after the text and the locale scale are
        // set. Example: overlay width 400 and label width 240 give x = 80. The same rule applies
        // to y.
        GameResources.getInstance().hintText.setX((GameResources.getInstance().markerOverlay.getWidth() - GameResources.getInstance().hintText.getWidth()) / 2);
        GameResources.getInstance().hintText.setY((GameResources.getInstance().markerOverlay.getHeight() - GameResources.getInstance().hintText.getHeight()) / 2);
        GameResources.getInstance().hintText.setEffect(fadeEffect);
    }

    // Relative amount the board is shifted on the tutorial levels that show a hint.
    static float getAnimationProgress() {
        // While boardHeightFitsCopy is false (the board's height was clamped to the minimum zoom)
        // there is no shift, which matches the fixed fallback rows in computeOffsets.
        if (!GameGlobals.boardHeightFitsCopy) {
            return 0;
        }

        if ((GameGlobals.stageIndex == 1 && GameGlobals.chapterIndex == 1) || (GameGlobals.stageIndex == 3 && GameGlobals.chapterIndex == 61)) {
            // With tileUnit 40 and levelZoom 2, this returns -30.
            return -GameGlobals.tileUnit * 1.5f / GameGlobals.levelZoom;
        }

        // This list must hold every level that updateHints gives a hint, except the two handled
        // above. A new hint level has to be added both here and in updateHints. With tileUnit 40
        // and levelZoom 2, this returns -45.
        if ((GameGlobals.stageIndex == 1 && GameGlobals.chapterIndex == 2)
                || (GameGlobals.stageIndex == 1 && GameGlobals.chapterIndex == 3)
                || (GameGlobals.stageIndex == 1 && GameGlobals.chapterIndex == 56)
                || (GameGlobals.stageIndex == 1 && GameGlobals.chapterIndex == 59)
                || (GameGlobals.stageIndex == 1 && GameGlobals.chapterIndex == 60)
                || (GameGlobals.stageIndex == 1 && GameGlobals.chapterIndex == 61)
                || (GameGlobals.stageIndex == 1 && GameGlobals.chapterIndex == 62)
                || (GameGlobals.stageIndex == 1 && GameGlobals.chapterIndex == 65)
                || (GameGlobals.stageIndex == 2 && GameGlobals.chapterIndex == 1)
                || (GameGlobals.stageIndex == 3 && GameGlobals.chapterIndex == 69)
                || (GameGlobals.stageIndex == 3 && GameGlobals.chapterIndex >= 71 && GameGlobals.chapterIndex <= 75)
                || (GameGlobals.stageIndex == 7 && GameGlobals.chapterIndex == 4)
                || (GameGlobals.stageIndex == 15 && GameGlobals.chapterIndex == 1)
                || (GameGlobals.stageIndex == 16 && GameGlobals.chapterIndex == 12)
                || (GameGlobals.stageIndex == 10 && GameGlobals.chapterIndex == 31)
                || (GameGlobals.stageIndex == 10 && GameGlobals.chapterIndex == 32)) {
            return -GameGlobals.tileUnit * 2.25f / GameGlobals.levelZoom;
        }

        // Any other level, including the stage 15 levels that only get the blast tint, has no
        // shift.
        return 0;
    }

    // Stop and hide the main panel and the highlight layer.
    static void hidePanels() {
        // Stops the animation and any queued actions before hiding, so a repeating pulse or bounce
        // Action cannot reposition a hidden panel. The highlight layer is hidden whether or not
        // the panel exists.
        if (GameResources.getInstance().controllerMain.mainPanel != null) {
            GameResources.getInstance().controllerMain.mainPanel.resetAnim();
            GameResources.getInstance().controllerMain.mainPanel.stopActions();
            GameResources.getInstance().controllerMain.mainPanel.clearActions();
            GameResources.getInstance().controllerMain.mainPanel.setVisible(false);
        }
        hideHintLayer();
    }

    // Stop the highlight layer on the engine thread and hide it.
    private static void hideHintLayer() {
        if (GameResources.getInstance().gameLayer.hintLayer != null) {
            // stop is handed to the engine thread through post, while the visibility change just
            // below takes effect at once on the calling thread. The layer can therefore be hidden
            // before it is stopped.
            GameResources.getInstance().engine.post(new Runnable() {
                @Override
                public void run() {
                    GameResources.getInstance().gameLayer.hintLayer.stop();
                }
            });
            GameResources.getInstance().gameLayer.hintLayer.setVisible(false);
        }
        // Cleared even when there is no highlight layer, so highlightPlayableTiles is never left
        // locked out.
        GameGlobals.highlightRunning = false;
    }

    /**
     * Tint the tiles within the blast radius of the object under the player.
     * The origin tile and the rings inside the radius get the dark tint, the
     * outermost ring reached gets the orange tint, all other tiles are white.
     */
    private static void refreshTileTints() {
        // When the current tile is null, the blast distance is 0 and only the origin tile gets the
        // dark tint. The radius comes from the style of the object on the tile under the player.
        boolean canPlant = GameResources.getInstance().level.canUseCurrent();
        Tile actUnder = GameResources.getInstance().level.currentTile();
        int bombDist = actUnder != null ? actUnder.getObjectStyle() : 0;
        boolean bombCategory = GameGlobals.bombRadiusShown && isBombRelatedAction();
        // ringCentre holds the column first and the row second. When the alternate character is
        // active, the rings are measured from its position instead of the player's.
        Pair<Integer> ringCentre = GameResources.getInstance().level.playerPos;
        if (GameResources.getInstance().level.isAltActive()) {
            ringCentre = GameResources.getInstance().level.altPlayerPos;
        }
        // Columns form the outer loop and rows the inner one, and the grid is read as
        // [row][column]. Null cells and tiles without a primary model are skipped and keep their
        // current colour.
        for (int j = 0; j < GameResources.getInstance().level.width; j++) {
            for (int i = 0; i < GameResources.getInstance().level.height; i++) {
                Tile t = GameResources.getInstance().level.grid[i][j];
                if (t != null && t.primaryModel != null) {
                    Actor p = t.primaryModel;
                    if (canPlant && bombCategory) {
                        // The origin is always dark whenever the tint applies, even with a blast
                        // distance of 0.
                        if (ringCentre.getSecond() == i && ringCentre.getFirst() == j) {
                            p.setBlend(768, 32968);
                            applyWarningTint(p, 1);
                        } else {
                            boolean isBombPos = false;
                            // Ring k is checked only when bombDist is at least k. It gets the dark
                            // tint when k < bombDist and the orange tint when k == bombDist.
                            // Example: with bombDist 2, the origin and the adjacent ring are dark,
                            // ring 2 is orange, ring 3 is skipped and white. With bombDist 5,
                            // rings 1 to 3 are all dark and none is orange.
                            if (bombDist >= 1) {
                                for (int[] delta : Step.adjacent) {
                                    int dx = delta[0];
                                    int dy = delta[1];
                                    if (ringCentre.getFirst() + dx == j && ringCentre.getSecond() + dy == i) {
                                        p.setBlend(768, 32968);
                                        if (1 < bombDist) {
                                            applyWarningTint(p, 1);
                                        } else {
                                            applyWarningTint(p, 2);
                                        }
                                        isBombPos = true;
                                        break;
                                    }
                                }
                            }
                            if (bombDist >= 2) {
                                for (int[] delta : Step.ring2) {
                                    int dx = delta[0];
                                    int dy = delta[1];
                                    if (ringCentre.getFirst() + dx == j && ringCentre.getSecond() + dy == i) {
                                        p.setBlend(768, 32968);
                                        if (2 < bombDist) {
                                            applyWarningTint(p, 1);
                                        } else {
                                            applyWarningTint(p, 2);
                                        }
                                        isBombPos = true;
                                        break;
                                    }
                                }
                            }
                            if (bombDist >= 3) {
                                for (int[] delta : Step.ring3) {
                                    int dx = delta[0];
                                    int dy = delta[1];
                                    if (ringCentre.getFirst() + dx == j && ringCentre.getSecond() + dy == i) {
                                        p.setBlend(768, 32968);
                                        if (3 < bombDist) {
                                            applyWarningTint(p, 1);
                                        } else {
                                            applyWarningTint(p, 2);
                                        }
                                        isBombPos = true;
                                        break;
                                    }
                                }
                            }
                            // Tiles in no checked ring are set back to white, which clears a tint
                            // left from an earlier pass with a larger radius or another centre.
                            if (!isBombPos) {
                                p.setColor(1, 1, 1, 1);
                            }
                        }
                    } else {
                        // When the level is not a blast-radius level, the bomb-radius debug toggle
                        // is off, or the current tile cannot be used, the whole board is painted
                        // white.
                        p.setColor(1, 1, 1, 1);
                    }
                }
            }
        }
    }

    // Stage 7, level 4.
    private static void showSpecialHint(Overlay panel) {
        // Only statuses 1 and 0 pick a text. For any other status, the side panel shows with no
        // text, so the marker overlay stays hidden. No branch places the panel, so it is hidden
        // unless a target hint is found.
        hintVisible = true;
        // Status 1 shows praise, with the stars tip added unless all 3 stars were collected.
        if (GameResources.getInstance().level.getStatus() == 1) {
            if (GameResources.getInstance().level.getCollectedStars() != 3) {
                showHintText(TipMessages.praiseGoodJob() + " " + TipMessages.tipCollectStarsNextTime());
            } else {
                showHintText(TipMessages.praiseExcellent());
            }
        } else if (GameResources.getInstance().level.getStatus() == 0) {
            // Without the alternate character active, the controller tip shows. With it active,
            // the arm tip shows only at isAltPlayerAt(1, 4), and elsewhere the general tip.
            if (!GameResources.getInstance().level.isAltActive()) {
                showHintText(TipMessages.tipDroidController());
            } else if (GameResources.getInstance().level.isAltPlayerAt(1, 4)) {
                showHintText(TipMessages.tipHoldToArmBomb());
            } else {
                showHintText(TipMessages.tipDroids());
            }
        }
    }

    // Stage 1, level 1.
    private static void showStartHint(Overlay panel) {
        // posA sits at half a panel width from the left and posB near the right edge. Example:
        // screen width 1000 and panel width 100 give x 50 and x 800. Swiping right runs posA to
        // posB; swiping left runs posB to posA.
        hintVisible = true;
        Pair<Float> posA = new Pair<>(panel.getWidth() / 2f, upperRowY);
        Pair<Float> posB = new Pair<>(GameGlobals.screenWidth * 0.95f - panel.getWidth() * 3f / 2f, upperRowY);
        // The restart tip points the panel at helpSpriteA. For status 1, no panel helper runs, so
        // messageActive stays false and updateHints hides the panel.
        if (GameResources.getInstance().level.getStatus() == -2) {
            showHintText(TipMessages.tipRestartLevel());
            anchorPanelTo(panel, GameResources.getInstance().helpSpriteA);
        } else if (GameResources.getInstance().level.getStatus() == 1) {
            showHintText(TipMessages.praiseExcellent());
        } else if (GameResources.getInstance().level.getStatus() == 0) {
            secondaryHintVisible = true;
            // At isPlayerAt(0, 0), a tile at (0, 1) brings the swipe-right bounce. Otherwise the
            // text reports nowhere to go and the panel points at helpSpriteA.
            if (GameResources.getInstance().level.isPlayerAt(0, 0)) {
                if (GameResources.getInstance().level.isInBoundsAndTile(0, 1)) {
                    showHintText(TipMessages.startStageFirstTip());
                    animatePanelBounce(panel, posA, posB);
                } else {
                    showHintText(TipMessages.tipNowhereToGo());
                    anchorPanelTo(panel, GameResources.getInstance().helpSpriteA);
                }
            } else if (GameResources.getInstance().level.isPlayerAt(0, 1)) {
                // Once the tile at (0, 1) is active, the next step and the swipe bounce show.
                // Before that, the hold-to-arm tip pulses the panel centred on the upper row; with
                // width 1000 and panel 100, x is 450.
                if (GameResources.getInstance().level.isActiveTileAt(0, 1)) {
                    showHintText(TipMessages.praiseGood() + " " + TipMessages.startStageNextTip());
                    animatePanelBounce(panel, posA, posB);
                } else {
                    showHintText(TipMessages.tipHoldToArmBomb());
                    pulsePanel(panel, new Pair<>((GameGlobals.screenWidth - panel.getWidth()) / 2f, upperRowY));
                }
            } else if (GameResources.getInstance().level.isPlayerAt(0, 2)) {
                // The direction depends on whether (0, 3) is an in-bounds tile: right toward it if
                // so, otherwise back to the left with the bounce reversed.
                if (GameResources.getInstance().level.isInBoundsAndTile(0, 3)) {
                    showHintText(TipMessages.startStageStepTip() + " " + TipMessages.tipSwipeRight());
                    animatePanelBounce(panel, posA, posB);
                } else {
                    showHintText(TipMessages.startStageMoveTip() + " " + TipMessages.tipSwipeLeft());
                    animatePanelBounce(panel, posB, posA);
                }
            } else if (GameResources.getInstance().level.isPlayerAt(0, 3)) {
                // Same rule as (0, 1): an active tile leads to the swipe-left bounce, otherwise
                // the centred hold-to-arm pulse.
                if (GameResources.getInstance().level.isActiveTileAt(0, 3)) {
                    showHintText(TipMessages.startStageMoveTip() + " " + TipMessages.tipSwipeLeft());
                    animatePanelBounce(panel, posB, posA);
                } else {
                    showHintText(TipMessages.tipHoldToArmBomb());
                    pulsePanel(panel, new Pair<>((GameGlobals.screenWidth - panel.getWidth()) / 2f, upperRowY));
                }
            }
        }
    }

    // Stage 1, level 59.
    private static void showBombHint(Overlay panel) {
        // Only the status -3 path, the nowhere-to-go path and the isPlayerAt(1, 3) path place the
        // panel; all other paths give text alone. A status 0 position that is not listed gives no
        // text.
        hintVisible = true;
        if (GameResources.getInstance().level.getStatus() == -3) {
            showHintText(TipMessages.tipChainReactions());
            anchorPanelTo(panel, GameResources.getInstance().helpSpriteA);
        } else if (GameResources.getInstance().level.getStatus() == 1) {
            if (GameResources.getInstance().level.getCollectedStars() != 3) {
                showHintText(TipMessages.praiseGoodJob() + " " + TipMessages.tipCollectStarsNextTime());
            } else {
                showHintText(TipMessages.praiseExcellent());
            }
        } else if (GameResources.getInstance().level.getStatus() == 0) {
            if (GameResources.getInstance().level.isPlayerAt(1, 0)) {
                if (!GameResources.getInstance().level.isInBoundsAndTile(1, 1)) {
                    showHintText(TipMessages.tipNowhereToGo());
                    anchorPanelTo(panel, GameResources.getInstance().helpSpriteA);
                } else {
                    showHintText(TipMessages.bombStageStepTip() + " " + TipMessages.tipSwipeRight());
                }
            } else if (GameResources.getInstance().level.isPlayerAt(0, 1)) {
                showHintText(TipMessages.tipArmBomb());
            } else if (GameResources.getInstance().level.isPlayerAt(1, 1)) {
                showHintText(TipMessages.bombStageMoveTip() + " " + TipMessages.tipSwipeUp());
            } else if (GameResources.getInstance().level.isPlayerAt(0, 2)) {
                showHintText(TipMessages.bombStageMoveTip());
            } else if (GameResources.getInstance().level.isPlayerAt(1, 3)) {
                showHintText(TipMessages.tipDestroyAllBombs() + " " + TipMessages.bombStageTargetTip());
                anchorPanelTo(panel, GameResources.getInstance().helpSpriteTarget);
            }
        }
    }

    // Stage 1, level 60.
    private static void showWaitHint(Overlay panel) {
        // At isPlayerAt(0, 0) with no in-bounds tile at (0, 1), no text is picked, unlike every
        // other status 0 position, which at least gets the general wait tip.
        hintVisible = true;
        if (GameResources.getInstance().level.getStatus() == -3) {
            showHintText(TipMessages.waitStageLoseTip());
            anchorPanelTo(panel, GameResources.getInstance().helpSpriteA);
        } else if (GameResources.getInstance().level.getStatus() == 1) {
            showHintText(TipMessages.praiseExcellent());
        } else if (GameResources.getInstance().level.getStatus() == 0) {
            if (GameResources.getInstance().level.isPlayerAt(0, 0)) {
                if (GameResources.getInstance().level.isInBoundsAndTile(0, 1)) {
                    showHintText(TipMessages.waitStageStepTip() + " " + TipMessages.tipSwipeDown());
                }
            } else if (GameResources.getInstance().level.isPlayerAt(1, 2) && !GameResources.getInstance().level.isInBoundsAndTile(1, 1) && GameResources.getInstance().level.blockReasons.moved) {
                showHintText(TipMessages.praiseGoodJob());
            } else {
                showHintText(TipMessages.waitStageTip());
            }
        }
    }

    // Stage 1, level 61.
    private static void showPlaceHint(Overlay panel) {
        hintVisible = true;
        if (GameResources.getInstance().level.getStatus() == 1) {
            if (GameResources.getInstance().level.getCollectedStars() != 3) {
                showHintText(TipMessages.praiseGoodJob() + " " + TipMessages.tipCollectStarsNextTime());
            } else {
                showHintText(TipMessages.praiseExcellent());
            }
        } else if (GameResources.getInstance().level.getStatus() == 0) {
            // The step tip needs both the player at (1, 4) and an in-bounds tile at (1, 2). Every
            // other status 0 case falls back to the general tip, and the panel is never placed
            // here.
            if (GameResources.getInstance().level.isPlayerAt(1, 4) && GameResources.getInstance().level.isInBoundsAndTile(1, 2)) {
                showHintText(TipMessages.placeStageStepTip() + " " + TipMessages.tipSwipeLeft());
            } else {
                showHintText(TipMessages.placeStageTip());
            }
        }
    }

    // Stage 15, level 1.
    private static void showEnemyHint(Overlay panel) {
        hintVisible = true;
        if (GameResources.getInstance().level.getStatus() == 1) {
            if (GameResources.getInstance().level.getCollectedStars() != 3) {
                showHintText(TipMessages.praiseGoodJob() + " " + TipMessages.tipCollectStarsNextTime());
            } else {
                showHintText(TipMessages.praiseExcellent());
            }
        } else if (GameResources.getInstance().level.getStatus() == 0) {
            // Order matters: at (1, 3) with an already active tile, the arm branch is skipped and
            // the final else shows the general enemy tip. At (0, 0), the arm tip is appended only
            // while that tile is not active.
            if (GameResources.getInstance().level.isPlayerAt(2, 4)) {
                showHintText(TipMessages.enemyStageTip() + " " + TipMessages.tipSwipeLeft());
            } else if (GameResources.getInstance().level.isPlayerAt(2, 3)) {
                showHintText(TipMessages.enemyStageStepTip() + " " + TipMessages.tipSwipeUp());
            } else if (GameResources.getInstance().level.isPlayerAt(1, 3) && !GameResources.getInstance().level.isActiveTileAt(1, 3)) {
                showHintText(TipMessages.tipArmBomb());
            } else if (GameResources.getInstance().level.isPlayerAt(0, 0)) {
                if (GameResources.getInstance().level.isActiveTileAt(0, 0)) {
                    showHintText(TipMessages.enemyStageStartTip());
                } else {
                    showHintText(TipMessages.enemyStageStartTip() + " " + TipMessages.tipArmBomb());
                }
            } else {
                showHintText(TipMessages.enemyStageTip());
            }
        } else if (GameResources.getInstance().level.getStatus() == -3) {
            showHintText(TipMessages.enemyStageTip());
        }
    }

    // Stage 1, level 3.
    private static void showPowerHint(Overlay panel) {
        hintVisible = true;
        if (GameResources.getInstance().level.getStatus() == -3) {
            showHintText(TipMessages.tipChainReactions());
            anchorPanelTo(panel, GameResources.getInstance().helpSpriteA);
        } else if (GameResources.getInstance().level.getStatus() == 1) {
            if (GameResources.getInstance().level.getCollectedStars() != 3) {
                showHintText(TipMessages.praiseGoodJob() + " " + TipMessages.tipCollectStarsNextTime());
            } else {
                showHintText(TipMessages.praiseExcellent());
            }
        } else if (GameResources.getInstance().level.getStatus() == 0) {
            // Both conditions must hold: two or more actions so far and the player away from (0,
            // 0). At (0, 0), the destroy-all tip always shows, whatever the action count.
            if (GameResources.getInstance().level.stats.actionCount >= 2 && !GameResources.getInstance().level.isPlayerAt(0, 0)) {
                showHintText(TipMessages.tipSwipeAndHoldAnywhere());
            } else {
                showHintText(TipMessages.tipDestroyAllBombs());
            }
        }
    }

    // Stage 1, level 56: point at the hint sprite unless the solution was just used on this level.
    private static void showExitHint(Overlay panel) {
        hintVisible = true;
        if (GameResources.getInstance().level.getStatus() == 1) {
            if (GameResources.getInstance().level.getCollectedStars() != 3) {
                showHintText(TipMessages.praiseGoodJob() + " " + TipMessages.tipCollectStarsNextTime());
            } else {
                showHintText(TipMessages.praiseExcellent());
            }
        } else if (GameResources.getInstance().level.getStatus() == 0) {
            // The pointer goes to the hint sprite only while solutionUseCount is 0 and the most
            // recently used solution belongs to a different level.
            if (GameResources.getInstance().level.stats.solutionUseCount == 0 && GamePrefs.getInstance().getRecentSolutionUsedOn() != LevelNames.currentLevelKey()) {
                showHintText(TipMessages.tipUseHint());
                anchorPanelTo(panel, GameResources.getInstance().helpSpriteHint);
            } else {
                // This branch places no panel, so after the solution has been used the main panel
                // is hidden unless a target hint is found.
                showHintText(TipMessages.praiseGood() + " " + TipMessages.tipUseHint());
            }
        }
    }

    // Stage 1, level 65: key the message to which tool has been used.
    private static void showKickHint(Overlay panel) {
        hintVisible = true;
        if (GameResources.getInstance().level.getStatus() == 1) {
            if (GameResources.getInstance().level.getCollectedStars() != 3) {
                showHintText(TipMessages.praiseGoodJob() + " " + TipMessages.tipCollectStarsNextTime());
            } else {
                showHintText(TipMessages.praiseExcellent());
            }
        } else if (GameResources.getInstance().level.getStatus() == 0) {
            // The jet pack step is handled first. Its selection text appears only while
            // selectedPower holds 11, and the laser strike step's text only while it holds 12.
            if (GameResources.getInstance().level.stats.jetPackUses == 0) {
                // The selection texts place no panel, so while a power is selected the pointer
                // disappears. The laser step is reached only after jetPackUses is non-zero.
                if (11 == GameGlobals.selectedPower) {
                    showHintText(TipMessages.tipSelectFlyTarget() + " " + TipMessages.tipPressAgainToCancel());
                } else {
                    showHintText(TipMessages.tipJetPack());
                    anchorPanelTo(panel, GameResources.getInstance().helpSpriteJetPack);
                }
            } else if (GameResources.getInstance().level.stats.laserStrikeUses == 0) {
                if (12 == GameGlobals.selectedPower) {
                    showHintText(TipMessages.tipSelectDestroyTarget() + " " + TipMessages.tipPressAgainToCancel());
                } else {
                    showHintText(TipMessages.tipLaserStrike());
                    anchorPanelTo(panel, GameResources.getInstance().helpSpriteLaser);
                }
            } else {
                showHintText(TipMessages.praiseGoodJob());
            }
        }
    }

    // Stage 3, levels 71 to 75.
    private static void showLinkedHint(Overlay panel) {
        // The same text shows for every status, including a finished level, and no panel is
        // placed.
        hintVisible = true;
        showHintText(TipMessages.seasonCompleteMessage());
    }

    // Stage 3, level 69: a blocked push gets its own message.
    private static void showLimitHint(Overlay panel) {
        hintVisible = true;
        // The block flags are checked in a fixed order: fixed, box, bomb, then no tile. If more
        // than one is set, only the first one's message shows.
        MoveFlags blocked = GameResources.getInstance().level.blockReasons;
        if (GameResources.getInstance().level.getStatus() == 1) {
            // Anything other than 5 from getDiamonds adds the diamonds tip.
            if (GameResources.getInstance().level.getDiamonds() != 5) {
                showHintText(TipMessages.praiseGoodJob() + " " + TipMessages.tipCollectDiamondsNextTime());
            } else {
                showHintText(TipMessages.praiseExcellent());
            }
        } else if (GameResources.getInstance().level.getStatus() == 0) {
            if (blocked.fixedBlocked) {
                showHintText(TipMessages.tipBlockedByFixed());
            } else if (blocked.boxBlocked) {
                showHintText(TipMessages.tipPushBlockedByBox());
            } else if (blocked.bombBlocked) {
                showHintText(TipMessages.tipPushBlockedByBomb());
            } else if (blocked.noTileBlocked) {
                showHintText(TipMessages.tipPushBlockedNoTile());
            } else if (GameResources.getInstance().level.isPlayerAt(0, 0)) {
                // At (0, 0), an element of type 55 at (0, 1) selects the square-object push tip;
                // otherwise the box tip shows.
                if (GameResources.getInstance().level.hasElementAt(0, 1, 55)) {
                    showHintText(TipMessages.tipPushSquareObjects());
                } else {
                    showHintText(TipMessages.tipBoxPushable());
                }
            } else if (GameResources.getInstance().level.isPlayerAt(2, 4)) {
                // At (2, 4), the arm tip is appended until that tile is active, then the
                // swipe-down tip replaces it.
                if (!GameResources.getInstance().level.isActiveTileAt(2, 4)) {
                    showHintText(TipMessages.tipBoxesBlastWave() + " " + TipMessages.tipArmBomb());
                } else {
                    showHintText(TipMessages.tipBoxesBlastWave() + " " + TipMessages.tipSwipeDown());
                }
            } else {
                showHintText(TipMessages.tipBoxPushable());
            }
        }
    }

    // Stage 10, level 31.
    private static void showFlagHint(Overlay panel) {
        hintVisible = true;
        if (GameResources.getInstance().level.getStatus() == 1) {
            if (GameResources.getInstance().level.getCollectedStars() != 3) {
                showHintText(TipMessages.praiseGoodJob() + " " + TipMessages.tipCollectStarsNextTime());
            } else {
                showHintText(TipMessages.praiseExcellent());
            }
        } else if (GameResources.getInstance().level.getStatus() == 0) {
            // Any status other than 1 and 0 picks no text here.
            showHintText(TipMessages.tipAvoidNumberRule());
        }
    }

    // Stage 10, level 32.
    private static void showAltHint(Overlay panel) {
        hintVisible = true;
        if (GameResources.getInstance().level.getStatus() == 1) {
            if (GameResources.getInstance().level.getCollectedStars() != 3) {
                showHintText(TipMessages.praiseGoodJob() + " " + TipMessages.tipCollectStarsNextTime());
            } else {
                showHintText(TipMessages.praiseExcellent());
            }
        } else if (GameResources.getInstance().level.getStatus() == 0) {
            // As in showFlagHint, other statuses show the side panel with no text.
            showHintText(TipMessages.tipNumberedBombs());
        }
    }

    // Stage 16, level 12: picking up, carrying and dropping an object.
    private static void showTimerHint(Overlay panel) {
        hintVisible = true;
        // Final locals with the same layout as in showStartHint; for example, with width 1000 and
        // panel 100, x is 50 and 800.
        final Pair<Float> posA = new Pair<>(panel.getWidth() / 2f, upperRowY);
        final Pair<Float> posB = new Pair<>(GameGlobals.screenWidth * 0.95f - panel.getWidth() * 3f / 2f, upperRowY);
        if (GameResources.getInstance().level.getStatus() == 1) {
            if (GameResources.getInstance().level.getCollectedStars() != 3) {
                showHintText(TipMessages.praiseGoodJob() + " " + TipMessages.tipCollectStarsNextTime());
            } else {
                showHintText(TipMessages.praiseExcellent());
            }
        } else if (GameResources.getInstance().level.getStatus() == 0) {
            if (GameResources.getInstance().level.isPlayerAt(1, 1)) {
                // A carriedObjectType other than 0 takes priority here and shows the drop tip.
                if (GameResources.getInstance().level.carriedObjectType != 0) {
                    showHintText(TipMessages.tipDropObject());
                    // Centred for one and a half panel widths: with screen width 1000 and panel
                    // width 100, x = (1000 - 150) / 2 = 425.
                    showPanelAt(panel, new Pair<>((GameGlobals.screenWidth - panel.getWidth() * 1.5f) / 2, upperRowY));
                } else if (GameResources.getInstance().level.isMovableTileAt(1, 1)) {
                    if (GameResources.getInstance().level.isInBoundsAndTile(1, 0)) {
                        showHintText(TipMessages.tipMoveBetweenSlottedTiles() + " " + TipMessages.tipSwipeLeft());
                    } else {
                        showHintText(TipMessages.tipNowhereToGo());
                        anchorPanelTo(panel, GameResources.getInstance().helpSpriteA);
                    }
                } else if (!GameResources.getInstance().level.isActiveTileAt(1, 1)) {
                    showHintText(TipMessages.praiseGoodJob() + " " + TipMessages.tipArmBomb());
                }
            } else if (GameResources.getInstance().level.isPlayerAt(1, 0)) {
                // With nothing carried and no occupied tile at (1, 0), nothing is shown. While
                // something is carried, the swipe-right bounce shows.
                if (GameResources.getInstance().level.carriedObjectType == 0) {
                    if (GameResources.getInstance().level.isOccupiedTileAt(1, 0)) {
                        if (!GameResources.getInstance().level.isActiveTileAt(1, 0)) {
                            showHintText(TipMessages.tipPickUpObject());
                            showPanelAt(panel, new Pair<>((GameGlobals.screenWidth - panel.getWidth() * 1.5f) / 2, upperRowY));
                        } else {
                            showHintText(TipMessages.tipNowhereToGo());
                            anchorPanelTo(panel, GameResources.getInstance().helpSpriteA);
                        }
                    }
                } else {
                    showHintText(TipMessages.tipMovingCarriesObject() + " " + TipMessages.tipSwipeRight());
                    animatePanelBounce(panel, posA, posB);
                }
            }
        } else if (GameResources.getInstance().level.getStatus() == -3) {
            // Status -3 reuses the enemy tip from stage 15 instead of a text of its own.
            showHintText(TipMessages.enemyStageTip());
        }
    }

    // Stage 2, level 1.
    private static void showWeakHint(Overlay panel) {
        hintVisible = true;
        if (GameResources.getInstance().level.getStatus() == 1) {
            if (GameResources.getInstance().level.getCollectedStars() != 3) {
                showHintText(TipMessages.praiseGoodJob() + " " + TipMessages.tipCollectStarsNextTime());
            } else {
                showHintText(TipMessages.praiseExcellent());
            }
        } else if (GameResources.getInstance().level.getStatus() == 0) {
            // Only the position (1, 3) gets the arm tip; every other status 0 position gets the
            // sync tip.
            if (GameResources.getInstance().level.isPlayerAt(1, 3)) {
                showHintText(TipMessages.tipArmBomb());
            } else {
                showHintText(TipMessages.tipSyncBombNearby());
            }
        }
    }

    // Stage 3, level 61: a blocked push gets its own message.
    private static void showThrowHint(Overlay panel) {
        hintVisible = true;
        // Same structure as showLimitHint: the block flags are checked first in the same order,
        // but the positions are (2, 0) with the element check at (2, 1), and (1, 3).
        MoveFlags blocked = GameResources.getInstance().level.blockReasons;
        if (GameResources.getInstance().level.getStatus() == 1) {
            if (GameResources.getInstance().level.getDiamonds() != 5) {
                showHintText(TipMessages.praiseGoodJob() + " " + TipMessages.tipCollectDiamondsNextTime());
            } else {
                showHintText(TipMessages.praiseExcellent());
            }
        } else if (GameResources.getInstance().level.getStatus() == 0) {
            if (blocked.fixedBlocked) {
                showHintText(TipMessages.tipBlockedByFixed());
            } else if (blocked.boxBlocked) {
                showHintText(TipMessages.tipPushBlockedByBox());
            } else if (blocked.bombBlocked) {
                showHintText(TipMessages.tipPushBlockedByBomb());
            } else if (blocked.noTileBlocked) {
                showHintText(TipMessages.tipPushBlockedNoTile());
            } else if (GameResources.getInstance().level.isPlayerAt(2, 0)) {
                if (GameResources.getInstance().level.hasElementAt(2, 1, 55)) {
                    showHintText(TipMessages.tipPushSquareObjects());
                } else {
                    showHintText(TipMessages.tipBoxPushable());
                }
            } else if (GameResources.getInstance().level.isPlayerAt(1, 3)) {
                if (!GameResources.getInstance().level.isActiveTileAt(1, 3)) {
                    showHintText(TipMessages.tipBoxesBlastWave() + " " + TipMessages.tipArmBomb());
                } else {
                    showHintText(TipMessages.tipBoxesBlastWave() + " " + TipMessages.tipSwipeDown());
                }
            } else {
                showHintText(TipMessages.tipBoxPushable());
            }
        }
    }

    // Stage 1, level 62.
    private static void showBlockHint(Overlay panel) {
        hintVisible = true;
        // Status -3 is checked before the win and play states, and only on this level does it map
        // to the unbreakable tip.
        if (GameResources.getInstance().level.getStatus() == -3) {
            showHintText(TipMessages.tipNotUnbreakable());
        } else if (GameResources.getInstance().level.getStatus() == 1) {
            if (GameResources.getInstance().level.getCollectedStars() != 3) {
                showHintText(TipMessages.praiseGoodJob() + " " + TipMessages.tipCollectStarsNextTime());
            } else {
                showHintText(TipMessages.praiseExcellent());
            }
        } else if (GameResources.getInstance().level.getStatus() == 0) {
            if (GameResources.getInstance().level.isPlayerAt(0, 0)) {
                showHintText(TipMessages.tipUnbreakableTileNearby() + " " + TipMessages.tipSwipeRight());
            } else if (GameResources.getInstance().level.isPlayerAt(0, 1) && GameResources.getInstance().level.isUsableAt(0, 1)) {
                showHintText(TipMessages.tipUnbreakableWithstands() + " " + TipMessages.tipArmBomb());
            } else {
                showHintText(TipMessages.tipUnbreakableWithstands());
            }
        }
    }

    // Stage 1, level 2: swipe hints with the panel moving in the swipe direction.
    private static void showMoveHint(Overlay panel) {
        hintVisible = true;
        // posA and posB share one x, so the panel moves vertically. The swipe-down hint runs from
        // the upperRowY row to the lowerRowY row, and the swipe-up hint runs the other way.
        final Pair<Float> posA = new Pair<>((GameGlobals.screenWidth - panel.getWidth()) / 2, lowerRowY);
        final Pair<Float> posB = new Pair<>((GameGlobals.screenWidth - panel.getWidth()) / 2, upperRowY);
        // posC and posD share the upper row and differ in x, giving the horizontal path used by
        // the swipe-left hint from posD to posC.
        final Pair<Float> posC = new Pair<>(panel.getWidth() / 2f, upperRowY);
        final Pair<Float> posD = new Pair<>(GameGlobals.screenWidth * 0.95f - panel.getWidth() * 3f / 2f, upperRowY);
        if (GameResources.getInstance().level.getStatus() == -2) {
            showHintText(TipMessages.tipRestartLevel());
            anchorPanelTo(panel, GameResources.getInstance().helpSpriteA);
        } else if (GameResources.getInstance().level.getStatus() == -3) {
            showHintText(TipMessages.tipChainReactions());
            anchorPanelTo(panel, GameResources.getInstance().helpSpriteA);
        } else if (GameResources.getInstance().level.getStatus() == 1) {
            showHintText(TipMessages.praiseExcellent());
        } else if (GameResources.getInstance().level.getStatus() == 0) {
            if (GameResources.getInstance().level.isPlayerAt(0, 0)) {
                // Raised directly before the branch; both branches also raise it through their
                // panel helpers.
                messageActive = true;
                if (GameResources.getInstance().level.isActiveTileAt(0, 0)) {
                    // Posts a stop of the highlight layer and clears highlightRunning before the
                    // bounce starts. Because messageActive is set, updateHints then makes the
                    // layer visible again.
                    hideHintLayer();
                    showHintText(TipMessages.tipSwipeDown());
                    animatePanelBounce(panel, posB, posA);
                } else {
                    showHintText(TipMessages.tipHoldToArmBomb());
                    pulsePanel(panel, posB);
                }
            } else if (GameResources.getInstance().level.isPlayerAt(1, 3)) {
                showHintText(TipMessages.tipChainReactions() + " " + TipMessages.tipSwipeUp());
                animatePanelBounce(panel, posA, posB);
            } else if (GameResources.getInstance().level.isPlayerAt(0, 3) || GameResources.getInstance().level.isPlayerAt(0, 2) || GameResources.getInstance().level.isPlayerAt(0, 1)) {
                showHintText(TipMessages.tipChainReactions() + " " + TipMessages.tipSwipeLeft());
                animatePanelBounce(panel, posD, posC);
            }
        }
    }

    // Compute the two rows the panel is placed on, above the given offset from the bottom.
    static void computeOffsets(float yOffset) {
        // While boardHeightFitsCopy is false, the rows are fixed fractions of the screen: with
        // screenHeight 1000, lowerRowY is 750 and upperRowY is 600.
        if (!GameGlobals.boardHeightFitsCopy) {
            lowerRowY = GameGlobals.screenHeight * 0.75f;
            upperRowY = GameGlobals.screenHeight * 0.6f;
            return;
        }
        // With screenHeight 1000, boardMargin 100, tileUnit 40 and yOffset 50, upperRowY = 1000 -
        // 100 - 60 - 50 = 790 and lowerRowY = 870. lowerRowY always lies two tile units below
        // upperRowY.
        upperRowY = GameGlobals.screenHeight - GameGlobals.boardMargin - GameGlobals.tileUnit * 1.5f - yOffset;
        lowerRowY = upperRowY + GameGlobals.tileUnit * 2;
    }
}
