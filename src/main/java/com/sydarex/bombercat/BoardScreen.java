/*
 * Builds the level-select board: 60 level tiles plus three bonus (rewarded) tiles, laid out in
 * pages of columns × rows, with each page one screen width to the right of the last. Each tile's
 * user data is either its level number as a string or "rewarded", and its touch handler uses that
 * to open the level or the reward dialog. refreshStats reads saved progress for every level tile,
 * sets its frame, score badge and lock mark, fills the totals on the level screen, and then calls
 * startTimer. The timer's ticks call refreshTimers once a second to update the bonus tiles' frames
 * and countdown text. The tiles array lives in the GameResources singleton, and the grid sizes are
 * static fields.
 */
package com.sydarex.bombercat;

import android.os.CountDownTimer;

import java.util.ArrayList;
import java.util.Locale;
import org.andengine.entity.Entity;
import org.andengine.entity.modifier.LoopEntityModifier;
import org.andengine.entity.modifier.ScaleModifier;
import org.andengine.entity.modifier.SequenceEntityModifier;
import org.andengine.entity.scene.Scene;
import org.andengine.entity.sprite.Sprite;
import org.andengine.entity.sprite.TiledSprite;
import org.andengine.entity.text.Text;
import org.andengine.input.touch.TouchEvent;
import org.andengine.util.modifier.ease.EaseQuadInOut;
import org.andengine.util.modifier.ease.EaseQuadOut;

/**
 * A scene whose layout is created once in the constructor; later updates go through the static
 * refresh methods.
 */
class BoardScreen extends Scene {
    /**
     * Assigned in buildBoard: 3 x 3 in portrait, 7 x 3 in landscape.
     */
    static int columns = 3;
    static int rows = 3;
    /**
     * Tile width in pixels, set by buildBoard.
     */
    static float cellSize;
    static float cellHeight;
    /**
     * Vertical margin above the first row; equal to startY in buildBoard.
     */
    float offsetY;
    /**
     * 1-based tile positions that hold a rewarded tile; rebuilt on each buildBoard.
     */
    static ArrayList<Integer> bonusSlots;
    /**
     * One shared countdown; startTimer cancels the old one before creating a new one, so at most
     * one of them keeps ticking.
     */
    static CountDownTimer timer;

    BoardScreen() {
        this.buildBoard();
    }

    private void buildBoard() {
        GameResources gr = GameResources.getInstance();
        // Reuses the previous root as this scene's background when there is one.
        if (null != gr.previousRoot) {
            setBackground(gr.previousRoot);
        }

        setBackgroundEnabled(true);

        // Centre x is half a screen width past page levelGridPage's start. For example,
        // screenWidth 1000 and page 2 give 1000 / 2 * 2 + 500 = 1500.
        gr.boardNode = new Entity(GameGlobals.screenWidth / 2 *GameGlobals.levelGridPage + GameGlobals.screenWidth / 2, GameGlobals.screenHeight / 2);
        attachChild(gr.boardNode);

        // Bonus slots are 1-based positions (counter + 1) among all tiles, and such a slot holds a
        // rewarded tile instead of a level. In landscape, tiles 11, 32 and 53 are bonus tiles.
        bonusSlots = new ArrayList<>();
        if (!GameGlobals.portrait) {
            bonusSlots.add(11);
            bonusSlots.add(32);
            bonusSlots.add(53);
        } else {
            bonusSlots.add(14);
            bonusSlots.add(32);
            bonusSlots.add(50);
        }

        //Level tiles plus bonus slots
        int count = 60 + bonusSlots.size();

        float width = GameGlobals.screenWidth;
        float height = GameGlobals.screenHeight;

        // Portrait uses a quarter of the width scaled by fontScale. Landscape takes the smaller of
        // 10% of the width and 17.5% of the height. For example, 1920 × 1080 gives min(192, 189) =
        // 189.
        cellSize = width * 0.25f * GameGlobals.fontScale;
        columns = 3;
        rows = 3;
        if (!GameGlobals.portrait) {
            columns = 7;
            rows = 3;
            cellSize = Math.min(width * 0.1f, height * 0.175f);
        }
        cellHeight = cellSize;

        // Splits the width left over after the cells into columns + 1 gaps. At 1920 wide, with
        // cellSize 189, 7 columns and fontScale 1: (1920 - 1323) / 8 = 74.625. Rows get extra gap
        // from tileUnit.
        float spacingX = (width - columns * cellSize) / (columns + 1) * GameGlobals.fontScale;
        float spacingY = spacingX + 0.2f * GameGlobals.tileUnit * GameGlobals.fontScale;

        // Centres the grid; in the example above, (1920 - 1323 - 6 × 74.625) / 2 = 74.625, the
        // same as one gap.
        float startX = (width - columns * cellSize - (columns - 1) * spacingX) / 2;
        float startY = (height - rows * cellHeight - (rows - 1) * spacingY) / 2;
        offsetY = startY;

        gr.tiles = new TiledSprite[count];
        int counter = 0;
        int pageCount = 0;
        int levelNumber = 0;
        float lastX = 0;
        float lastY = 0;
        // Tile 0 sits at the page origin. Every columns × rows tiles start a new page one
        // screenWidth further right, every columns tiles start a new row, and every other tile
        // steps one cell and gap to the right. For example, in portrait 3 × 3, tile 9 opens page 1
        // and tile 12 begins its second row.
        while (counter < count) {
            if (0 == counter) {
                lastX = 0;
                lastY = 0;
            } else {
                if (0 == counter % (columns * rows)) {
                    //Offset to next page
                    pageCount++;
                    lastX = GameGlobals.screenWidth * pageCount;
                    lastY = 0;
                } else {
                    if (counter % columns == 0) {
                        //At the end of the row?
                        lastX = GameGlobals.screenWidth * pageCount;
                        lastY += cellHeight + spacingY;
                    } else {
                        lastX += cellSize + spacingX;
                    }
                }
            }
            // levelNumber still holds the previous tile's level here, so for a level tile tilenum
            // + 1 is the level the tile shows.
            final int tilenum = levelNumber;

            gr.tiles[counter] = new TiledSprite(startX + lastX, startY + lastY, cellSize, cellHeight, gr.levelsRegion, gr.getRenderer()) {
                @Override
                public boolean onAreaTouched(TouchEvent event, float localX, float localY) {
                    // Touches are ignored while a dialog is shown.
                    if (StageScreen.dialogShown) {
                        return false;
                    }
                    // The down event records this tile's user data; the up event counts as a click
                    // only if it matches that record and no page drag or pending turn is under
                    // way.
                    if (event.isActionDown()) {
                        GameGlobals.setLastTouchTag(getUserData().toString());
                    } else if (event.isActionUp()) {
                        //Don't trigger onClick unless it's the same touch object.
                        if (!PageDragListener.pendingTurn && !PageDragListener.moved) {
                            if (GameGlobals.lastTouchTag.equals(getUserData().toString())) {
                                // The rewarded tile opens dialog 5 only once the rewarded cooldown
                                // is over; before that it only plays the deny sound.
                                if (getUserData().toString().equals("rewarded")) {
                                    if (AdManager.isCooldownOver()) {
                                        SoundManager.playSound(GameResources.getInstance().successSound);
                                        StageScreen.showDialogForAction(5);
                                    } else {
                                        SoundManager.playSound(GameResources.getInstance().denySound);
                                    }
                                } else {
                                    // When isStageLocked returns true: toast and deny sound, no
                                    // scene change.
                                    if (LevelProgress.isStageLocked(GameGlobals.seasonNumber, tilenum + 1)) {
                                        PageDragListener.pendingTurn = false;
                                        ToastHelper.showToast(LocalizedStrings.getLevelLockedText());
                                        SoundManager.playSound(GameResources.getInstance().denySound);
                                    } else {
                                        // With pendingTurn set, later up events on any tile skip
                                        // the click branch until something clears it.
                                        PageDragListener.pendingTurn = true;
                                        PageDragListener.isLocked = true;
                                        GameFlow.showLevel();
                                        // The level is assigned before restartScene and setScene
                                        // run, so they read the tapped level from GameGlobals.
                                        GameGlobals.levelNumber = tilenum + 1;
                                        GameFlow.restartScene();
                                        gr.engine.setScene(gr.nextScene);
                                        SoundManager.playSound(GameResources.getInstance().successSound);
                                    }
                                }
                            }
                        }
                    } else {
                        event.isActionMove();
                    }
                    // Every branch reports the touch as not handled.
                    return false;
                }
            };
            int nextLevel;
            // Bonus tiles do not use up a level number. In landscape, the tile after slot 11 still
            // shows level 11 and the last tile shows 60.
            if (bonusSlots.contains(counter + 1)) {
                gr.tiles[counter].setUserData("rewarded");
                nextLevel = levelNumber;
            } else {
                nextLevel = levelNumber + 1;
                gr.tiles[counter].setUserData(String.valueOf(nextLevel));
            }
            attachChild(gr.tiles[counter]);
            registerTouchArea(gr.tiles[counter]);

            //Add the regional sprites
            if (this.bonusSlots.contains(counter + 1)) {
                // Made with room for 10 characters; the mm:ss text written later uses 5.
                Text counterSprite = new Text(0, 0, gr.font, "00:00", 10, gr.getRenderer());
                counterSprite.setScale(LocaleHelper.getBaseTextScale());
                counterSprite.setTag(1);
                float centerX = (cellSize - counterSprite.getWidth()) / 2;
                float centerY = (cellHeight * 1 - counterSprite.getHeight()) / 2;
                counterSprite.setPosition(centerX, centerY);
                counterSprite.setColor(1, 1, 1, 1);
                //Hidden until the timer updates it.
                counterSprite.setVisible(false);
                gr.tiles[counter].attachChild(counterSprite);
            } else {
                // Digits are 4/15 of the cell high and 3/4 of that wide. For example, cellSize 150
                // gives 40 × 30, with x = 75. One digit is shifted to 60 to centre it; two digits
                // sit at 45 and 75. The tens digit is nextLevel / 10.
                float cellOffset = (4 * cellSize / 15);
                float cellSpacing = cellOffset * 3 / 4;
                float x;
                float y;
                x = cellSize / 2;
                y = (cellHeight - cellOffset) / 2;
                TiledSprite secondDigit = new TiledSprite(x, y, cellSpacing, cellOffset, gr.counterRegion, gr.getRenderer());
                secondDigit.setCurrentTileIndex(nextLevel % 10);
                if (nextLevel < 10) {
                    secondDigit.setX(x - cellSpacing / 2);
                    gr.tiles[counter].attachChild(secondDigit);
                } else {
                    TiledSprite firstDigit = new TiledSprite(x - cellSpacing, y, cellSpacing, cellOffset, gr.counterRegion, gr.getRenderer());
                    firstDigit.setCurrentTileIndex(nextLevel / 10);
                    gr.tiles[counter].attachChild(firstDigit);
                    gr.tiles[counter].attachChild(secondDigit);
                }

                // The score badge has tag 2 and carries its label as a tag 3 child; refreshStats
                // finds both by these tags to show the best score.
                float boxSize = GameGlobals.tileUnit / 2.0f;
                float okX = 0;
                float okY = cellHeight - boxSize / 9;
                TiledSprite okBox = new TiledSprite(okX, okY, boxSize, boxSize, gr.iconRegion, gr.getRenderer());
                okBox.setCurrentTileIndex(28);
                okBox.setTag(2);
                gr.tiles[counter].attachChild(okBox);
                Text okLabel = new Text(0, 0, gr.font, "10000", 10, gr.getRenderer());
                okLabel.setScaleCenterX(0);
                okLabel.setScale(LocaleHelper.getBaseTextScale());
                okLabel.setTag(3);
                float okOffset = boxSize + boxSize / 3;
                x = okOffset;
                y = (boxSize - okLabel.getHeight()) / 2;
                okLabel.setPosition(x, y);
                okLabel.setColor(1, 1, 1, 1);
                //Move entire group
                float displayWidth = okLabel.getWidthScaled() + okOffset;
                x = (cellSize - displayWidth) / 2;
                okBox.setX(x);
                okBox.attachChild(okLabel);
            }
            // A square corner mark whose side is cellSize / 2.5 cut to an int. With cellSize 150
            // it is 60 wide, at x 90 and y 75. It has tag 3, which refreshStats and refreshTimers
            // use to find it.
            int topRightSize = (int) (cellSize / 2.5f);
            float markY = cellHeight - (1.25f * topRightSize);
            float markX = cellSize - topRightSize;

            TiledSprite stageMark = new TiledSprite(markX, markY, topRightSize, topRightSize, gr.iconRegion, gr.getRenderer());
            stageMark.setTag(3);
            if (this.bonusSlots.contains(counter + 1)) {
                stageMark.setCurrentTileIndex(12);
            } else {
                stageMark.setCurrentTileIndex(23);
            }
            gr.tiles[counter].attachChild(stageMark);

            counter++;
            // Bonus tiles leave levelNumber unchanged, so later tiles keep counting levels without
            // a gap.
            levelNumber = nextLevel;
        }
    }

    /**
     * For each rewarded tile, the frame and corner mark show whether the cooldown is over, and
     * while it runs the label shows the remaining time as mm:ss. For example, 125400 ms remaining
     * gives 125 s, which prints as 02:05. Minutes are taken modulo 60, so whole hours do not
     * appear.
     */
    private static void refreshTimers() {
        GameResources gr = GameResources.getInstance();
        boolean available = AdManager.isCooldownOver();
        long remaining = GameGlobals.longTimeout - AdManager.getElapsedMillis();
        int count = gr.tiles.length;
        for (int i = 0; i < count; i++) {
            if (gr.tiles[i].getUserData().equals("rewarded")) {
                if (available) {
                    gr.tiles[i].setCurrentTileIndex(18);
                } else {
                    gr.tiles[i].setCurrentTileIndex(19);
                }
                //Find child sprite
                Text label = (Text) gr.tiles[i].getChildByTag(1);
                if (null != label) {
                    if (available) {
                        label.setVisible(false);
                    } else {
                        int seconds = (int) (remaining / 1000) % 60;
                        int minutes = (int) ((remaining / (1000 * 60)) % 60);
                        if (remaining < 0) {
                            seconds = 59;
                            minutes = 59;
                        }
                        String minutesText = String.format(Locale.ENGLISH, "%02d", minutes);
                        String secondsText = String.format(Locale.ENGLISH, "%02d", seconds);
                        String fullText = minutesText + ":" + secondsText;
                        if (fullText.length() >= 10) {
                            fullText = fullText.substring(0, 8);
                        }
                        try {
                            label.setText(fullText);
                            label.setScale(LocaleHelper.getBaseTextScale());
                        } catch (Exception e) {
                        }
                        label.setVisible(true);
                    }
                }
                Entity node = (TiledSprite) gr.tiles[i].getChildByTag(3);
                if (null != node) {
                    node.setVisible(available);
                }
            }
        }
    }

    /**
     * For each level tile, the level comes from the tile's user data, falling back to slot + 1 if
     * parsing fails. A level is locked when it is above the season's stage limit. The first value
     * of its seasonMap pair picks one of three frame sets, and within a set the best star count
     * picks the frame.
     */
    static void refreshStats() {
        GameResources gr = GameResources.getInstance();
        int count = gr.tiles.length;
        int total = 0;
        int secrets = 0;
        int grand = 0;
        int specialTotal = 0;
        int slot = 0;
        int levelLimit = LevelProgress.getWorldStageLimit(GameGlobals.seasonNumber);
        for (slot = 0; slot < count; slot++) {
            if (!gr.tiles[slot].getUserData().equals("rewarded")) {
                //Loop over all tiles
                int level = slot + 1;
                try {
                    level = Integer.parseInt(gr.tiles[slot].getUserData().toString());
                } catch (Exception e) {
                }
                Pair<Integer> fileRef = new Pair(GameGlobals.seasonNumber, level);
                boolean locked = false;
                // A level equal to the limit is not locked; it gets the pulsing corner mark
                // further down.
                if (level > levelLimit) {
                    locked = true;
                }
                // Takes the level file's pair from seasonMap only when the map has an entry for it.
                if (0 <= level && GameGlobals.seasonMap.size() >= level) {
                    fileRef = GameGlobals.seasonMap.get(level - 1);
                } else {
                    fileRef.set(0, 0);
                }
                Stats levelStats = Stats.load(GameGlobals.seasonNumber, level);
                // Best scores and secrets are counted for every level tile, locked or not; star
                // totals only count unlocked tiles.
                grand += levelStats.bestScore;
                String levelKey = LevelNames.levelKey(GameGlobals.seasonNumber, level);
                if (GamePrefs.getInstance().isSecret(levelKey)) {
                    secrets++;
                }
                // Pairs whose first value is 3, 6 or 8 use frames 10–16 and add their stars to
                // specialTotal. For example, 2 stars give frame 15 here, frame 1 for 16 or 26, and
                // frame 6 otherwise.
                if (fileRef.getFirst() == 3 || fileRef.getFirst() == 6 || fileRef.getFirst() == 8) {
                    if (locked) {
                        gr.tiles[slot].setCurrentTileIndex(14);
                    } else {
                        switch (levelStats.bestStars) {
                            case 0:
                                gr.tiles[slot].setCurrentTileIndex(13);
                                break;
                            case 1:
                                gr.tiles[slot].setCurrentTileIndex(16);
                                break;
                            case 2:
                                gr.tiles[slot].setCurrentTileIndex(15);
                                break;
                            case 3:
                                gr.tiles[slot].setCurrentTileIndex(12);
                                break;
                            case 4:
                                gr.tiles[slot].setCurrentTileIndex(11);
                                break;
                            default:
                                gr.tiles[slot].setCurrentTileIndex(10);
                        }
                        specialTotal += levelStats.bestStars;
                    }
                } else if (fileRef.getFirst() == 16 || fileRef.getFirst() == 26) {
                    if (locked) {
                        gr.tiles[slot].setCurrentTileIndex(4);
                    } else {
                        switch (levelStats.bestStars) {
                            case 0:
                                gr.tiles[slot].setCurrentTileIndex(3);
                                break;
                            case 1:
                                gr.tiles[slot].setCurrentTileIndex(2);
                                break;
                            case 2:
                                gr.tiles[slot].setCurrentTileIndex(1);
                                break;
                            default:
                                gr.tiles[slot].setCurrentTileIndex(0);
                        }
                        total += levelStats.bestStars;
                    }
                } else {
                    if (locked) {
                        gr.tiles[slot].setCurrentTileIndex(9);
                    } else {
                        switch (levelStats.bestStars) {
                            case 0:
                                gr.tiles[slot].setCurrentTileIndex(8);
                                break;
                            case 1:
                                gr.tiles[slot].setCurrentTileIndex(7);
                                break;
                            case 2:
                                gr.tiles[slot].setCurrentTileIndex(6);
                                break;
                            default:
                                gr.tiles[slot].setCurrentTileIndex(5);
                        }
                        total += levelStats.bestStars;
                    }
                }
                //Show stars
                Entity star = (Sprite) gr.tiles[slot].getChildByTag(2);
                if (null != star) {
                    if (!GameGlobals.showAllScores && LevelProgress.isWorldLocked(GameGlobals.seasonNumber + 1)) {
                        star.setVisible(false);
                    } else {
                        star.setVisible(true);
                    }
                    Text scoreLabel = (Text) star.getChildByTag(3);
                    if (null != scoreLabel) {
                        scoreLabel.setText(String.valueOf(levelStats.bestScore));
                        scoreLabel.setScaleCenterX(0);
                        scoreLabel.setScale(LocaleHelper.getBaseTextScale());
                    }
                }
                //Check to see if the level is locked
                TiledSprite tile = (TiledSprite) gr.tiles[slot].getChildByTag(3);
                if (null != tile) {
                    if (locked) {
                        tile.setCurrentTileIndex(22);
                        tile.clearEntityModifiers();
                    } else if (level == levelLimit) {
                        tile.setCurrentTileIndex(19);
                        ScaleModifier growOut = new ScaleModifier(0.5f, 1.0f, 1.04f, 1.0f, 1.04f, EaseQuadOut.getInstance());
                        ScaleModifier shrinkIn = new ScaleModifier(0.5f, 1.04f, 1.0f, 1.04f, 1.0f, EaseQuadInOut.getInstance());
                        tile.registerEntityModifier(new SequenceEntityModifier(new LoopEntityModifier(new SequenceEntityModifier(shrinkIn, growOut))));
                    } else {
                        tile.setCurrentTileIndex(23);
                        tile.clearEntityModifiers();
                    }
                }
            }
        }
        // Each refresh restarts the countdown timer.
        BoardScreen.startTimer();
        if (null != gr.levelScreen) {
            try {
                // Each total is capped with Math.min before it is printed: stars at 180, special
                // stars at 300, best scores at 600000.
                int displayTotal = Math.min(total, 180);
                gr.levelScreen.levelLabel.setText(String.valueOf(displayTotal) + " / 135");
                gr.levelScreen.levelLabel.setScaleCenterX(0);
                gr.levelScreen.levelLabel.setScale(LocaleHelper.getBaseTextScale());
                displayTotal = Math.min(specialTotal, 300);
                gr.levelScreen.ratingLabel.setText(String.valueOf(displayTotal) + " / 75");
                gr.levelScreen.ratingLabel.setScaleCenterX(0);
                gr.levelScreen.ratingLabel.setScale(LocaleHelper.getBaseTextScale());
                if (secrets > 0) {
                    gr.levelScreen.tagLabel.setText(String.valueOf(secrets));
                    gr.levelScreen.tagLabel.setScaleCenterX(0);
                    gr.levelScreen.tagLabel.setScale(LocaleHelper.getBaseTextScale());
                    gr.levelScreen.tagLabel.setVisible(true);
                    gr.levelScreen.tagBadge.setVisible(true);
                } else {
                    gr.levelScreen.tagLabel.setVisible(false);
                    gr.levelScreen.tagBadge.setVisible(false);
                }
                displayTotal = Math.min(grand, 600000);
                gr.levelScreen.bestLabel.setText(String.valueOf(displayTotal));
                gr.levelScreen.bestLabel.setScaleCenterX(0);
                gr.levelScreen.bestLabel.setScale(LocaleHelper.getBaseTextScale());
                // Centres the badge together with its label and button: with screenWidth 1080,
                // label 200, button 80 and gap 20, x = (1080 - 200 - 80 - 20) / 2 = 390.
                gr.levelScreen.bestBadge.setX((GameGlobals.screenWidth - gr.levelScreen.bestLabel.getWidthScaled() - gr.levelScreen.buttonSize - gr.levelScreen.buttonGap) / 2);
                if (null != gr.levelScreen.titleLabel) {
                    gr.levelScreen.titleLabel.setText(LevelNames.toLetters(GameGlobals.seasonNumber));
                }
            } catch (Exception e) {
            }
            //Update page dots.
            for (int i = 0; i < gr.pageDots.length; i++) {
                if (GameGlobals.levelGridPage == i) {
                    gr.pageDots[i].setCurrentTileIndex(1);
                } else {
                    gr.pageDots[i].setCurrentTileIndex(0);
                }
            }
        }
    }

    static void startTimer() {
        //Interacting with UI object, must be on main thread.
        GameResources gr = GameResources.getInstance();
        gr.activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (null != timer) {
                    timer.cancel();
                }
                // Runs longTimeout + 5000 ms with a tick every 1000 ms; each tick redraws the
                // bonus tiles. For example, a longTimeout of 600000 gives 605 ticks.
                timer = new CountDownTimer(GameGlobals.longTimeout + 5000, 1000) {
                    @Override
                    public void onTick(long l) {
                        BoardScreen.refreshTimers();
                    }

                    @Override
                    public void onFinish() {

                    }
                }.start();
            }
        });
    }

    /**
     * Shows the level tiles' stats, locks and totals again (after progress or coins change).
     */
    void refreshBoard() {
        refreshStats();
    }
}
