/*
 * Builds the debug navigation on a HUD and keeps the digit sprites of the counter buttons.
 * buildMenuButtons stores every sprite it makes in GameContext fields, so it must run before
 * anything shows or reads them. Each button's touch handler turns a down and an up on that same
 * button into a call to navigate. addPairedButtons registers a button's two digits in a static map
 * that updateCounterDigits looks up later, so a button shows no count until it has been through
 * addPairedButtons.
 */
package com.sydarex.bombercat;

import java.util.HashMap;
import org.andengine.engine.camera.hud.HUD;
import org.andengine.entity.primitive.Rectangle;
import org.andengine.entity.sprite.Sprite;
import org.andengine.entity.sprite.TiledSprite;
import org.andengine.entity.text.Text;
import org.andengine.input.touch.TouchEvent;

/**
 * Builds HUD parts that several screens share: the debug navigation buttons (debug mode, shown
 * while GameGlobals.showDebugNavigation is set) and the two counter digits on the hint and power
 * buttons.
 */
class MenuBuilder {

    // The tens and ones digit sprites of each counter button.
    private static HashMap<TiledSprite, TiledSprite[]> counterDigits = new HashMap<TiledSprite, TiledSprite[]>();

    // Captions of the seven navigation buttons, in tag order.
    private static final String[] navigationCaptions = { "<", ">", "<<", ">>", "R", "E", "S" };

    /**
     * Puts the debug navigation on a HUD: a backdrop, a title, the level info label and seven
     * buttons (previous and next level, previous and next season, restart, editor and back, show
     * the stored solution). They are shown and registered only while showDebugNavigation is set;
     * DebugMenuScreen.setDebugNavigationVisible switches them later.
     */
    static void buildMenuButtons(final GameActivity activity, final HUD hud) {
        final GameContext ctx = GameContext.getInstance();
        // With tileUnit 96 the buttons are 72 px square, the left inset is 12 and the first button
        // sits a quarter of the way down the screen. The backdrop starts one button higher and is
        // 7 + 2 buttons tall, which covers the title row, the buttons and the label row.
        float size = GameGlobals.tileUnit * 3 / 4.0f;
        float left = GameGlobals.tileUnit / 8.0f;
        float top = GameGlobals.screenHeight / 4.0f;

        ctx.debugBackdrop = new Rectangle(0.0f, top - size, left * 2.0f + size, size * (navigationCaptions.length + 2), activity.getVertexBufferObjectManager());
        ctx.debugBackdrop.setColor(0.0f, 0.0f, 0.0f);
        ctx.debugBackdrop.setAlpha(0.4f);
        ctx.debugBackdrop.setVisible(GameGlobals.showDebugNavigation);
        hud.attachChild(ctx.debugBackdrop);

        ctx.debugTitle = new Text(left, top - size, ctx.font, "DEBUG", 10, activity.getVertexBufferObjectManager());
        ctx.debugTitle.setScale(LocaleHelper.getBaseTextScale());
        ctx.debugTitle.setVisible(GameGlobals.showDebugNavigation);
        hud.attachChild(ctx.debugTitle);

        Sprite[] buttons = new Sprite[navigationCaptions.length];
        for (int i = 0; i < buttons.length; i++) {
            // This index is copied into a final local so that each anonymous button keeps its own
            // action for navigate.
            final int action = i;
            buttons[i] = new Sprite(left, top + size * i, size, size, ctx.editorButtonsRegion.getTextureRegion(i), activity.getVertexBufferObjectManager()) {
                @Override
                public boolean onAreaTouched(TouchEvent event, float x, float y) {
                    // Hidden buttons, and every button while a dialog is shown, refuse the touch
                    // by returning false.
                    if (!isVisible() || StageScreen.dialogShown) {
                        return false;
                    }
                    if (event.isActionDown()) {
                        // The down records this button's tag. The up acts only if the recorded tag
                        // is still this one, so a press that started on another button and slid
                        // onto this one does nothing.
                        GameGlobals.setLastTouchTag(getUserData().toString());
                        return true;
                    }
                    if (event.isActionUp() && GameGlobals.lastTouchTag.equals(getUserData().toString())) {
                        navigate(action);
                        return true;
                    }
                    return false;
                }
            };
            Text caption = new Text(0.0f, 0.0f, ctx.font, navigationCaptions[i], 4, activity.getVertexBufferObjectManager());
            caption.setScale(LocaleHelper.getBaseTextScale());
            // Centres the caption: with size 72 and a caption 20 wide, x is (72 - 20) / 2 = 26.
            caption.setPosition((size - caption.getWidth()) / 2.0f, (size - caption.getHeight()) / 2.0f);
            buttons[i].attachChild(caption);
            // The tag DEBUGNAVi is what the touch handler compares, and what the tests use to find
            // the button.
            buttons[i].setUserData("DEBUGNAV" + i);
            buttons[i].setVisible(GameGlobals.showDebugNavigation);
            hud.attachChild(buttons[i]);
            // Buttons are always attached, but they are registered for touch only if navigation is
            // on when the HUD is built.
            if (GameGlobals.showDebugNavigation) {
                hud.registerTouchArea(buttons[i]);
            }
        }
        ctx.debugButton0 = buttons[0];
        ctx.debugButton1 = buttons[1];
        ctx.debugButton2 = buttons[2];
        ctx.debugButton3 = buttons[3];
        ctx.debugButton4 = buttons[4];
        ctx.debugButton5 = buttons[5];
        ctx.debugButton6 = buttons[6];

        // LevelFiles writes the level's file ids here (GameResources calls it infoLabel).
        ctx.debugLabel = new Text(left, top + size * buttons.length, ctx.font, "", 20, activity.getVertexBufferObjectManager());
        ctx.debugLabel.setScale(LocaleHelper.getBaseTextScale());
        ctx.debugLabel.setVisible(GameGlobals.isEditorAvailable() && GameGlobals.showDebugNavigation);
        hud.attachChild(ctx.debugLabel);
        // infoLabel and debugLabel are one Text, so text written through either name appears here.
        ctx.infoLabel = ctx.debugLabel;
    }

    /**
     * Runs the action for the button index. Level moves stay within 1 to 60 and season moves
     * within 1 to 5, and at a bound the press does nothing. moveLevelAlong runs before the level
     * or season number changes, so with move mode on the swap starts from the level that is still
     * open.
     */
    private static void navigate(int action) {
        GameContext ctx = GameContext.getInstance();
        switch (action) {
            case 0:
                if (GameGlobals.levelNumber > 1) {
                    moveLevelAlong(0, -1);
                    --GameGlobals.levelNumber;
                    GameFlow.restartScene();
                }
                break;
            case 1:
                if (GameGlobals.levelNumber < 60) {
                    moveLevelAlong(0, 1);
                    ++GameGlobals.levelNumber;
                    GameFlow.restartScene();
                }
                break;
            case 2:
                if (GameGlobals.seasonNumber > 1) {
                    // A season step resets the level: from level 7 the level step 1 - 7 = -6 lands
                    // on level 1 of the previous season.
                    moveLevelAlong(-1, 1 - GameGlobals.levelNumber);
                    --GameGlobals.seasonNumber;
                    GameGlobals.levelNumber = 1;
                    ObjectSprites.loadSeasonMap(GameGlobals.seasonNumber);
                    GameFlow.restartScene();
                }
                break;
            case 3:
                if (GameGlobals.seasonNumber < 5) {
                    moveLevelAlong(1, 1 - GameGlobals.levelNumber);
                    // Next from a season's last level opens the next season's first.
                    GameGlobals.levelNumber = 60;
                    GameFlow.advanceLevel();
                }
                break;
            case 4:
                GameFlow.restartScene();
                break;
            case 5:
                // The editor exists only when isEditorAvailable() is true
                // (GameResources.initControllers).
                if (2 == GameGlobals.screenId) {
                    GameFlow.openStartScreen();
                } else if (GameGlobals.isEditorAvailable()) {
                    GameFlow.showEditor();
                }
                break;
            case 6:
                // Shows the right panel, then lets restartLevelDebug replay the level's stored
                // solution.
                ctx.gameLayer.rightPanel.setVisible(true);
                ctx.gameLayer.restartLevelDebug();
                break;
            default:
                break;
        }
    }

    /**
     * Puts a pair of counter digits (tens and ones) in the lower right corner of a button.
     */
    static void addPairedButtons(TiledSprite button) {
        GameResources resX = GameResources.getInstance();
        // Digits are a third of the button's height and three quarters as wide as they are tall. A
        // 108 px button gets 36 by 27 digits, with the tens at x 54 and the ones at x 81, flush
        // with the bottom.
        float digitHeight = button.getHeight() * 4 / 12;
        float digitWidth = digitHeight * 3 / 4;
        float digitY = button.getHeight() - digitHeight;
        TiledSprite tens = new TiledSprite(button.getWidth() - digitWidth * 2, digitY, digitWidth, digitHeight, resX.digitTexture, resX.getRenderer());
        TiledSprite ones = new TiledSprite(button.getWidth() - digitWidth, digitY, digitWidth, digitHeight, resX.digitTexture, resX.getRenderer());
        tens.setCurrentTileIndex(0);
        ones.setCurrentTileIndex(0);
        button.attachChild(tens);
        button.attachChild(ones);
        // A button added twice keeps only its newest pair in the map, while the older sprites stay
        // attached.
        counterDigits.put(button, new TiledSprite[] { tens, ones });
    }

    /**
     * Shows count on a button's digits; the tens digit stops at 9, as on the central button. gold
     * tints them gold (the solution is already paid for on this level).
     */
    static void updateCounterDigits(TiledSprite button, int count, boolean gold) {
        TiledSprite[] digits = counterDigits.get(button);
        // A button that never went through addPairedButtons is ignored.
        if (digits == null) {
            return;
        }
        // A negative count shows as 00. A count of 137 shows as 9 and 7, because 137 / 10 = 13 is
        // capped at 9 and 137 % 10 = 7.
        int value = Math.max(count, 0);
        digits[0].setCurrentTileIndex(Math.min(value / 10, 9));
        digits[1].setCurrentTileIndex(value % 10);
        for (TiledSprite digit : digits) {
            if (gold) {
                // Gold is (1, 0.84, 0). The white branch resets the tint, so a later call without
                // gold undoes the gold.
                digit.setColor(1.0f, 0.84f, 0.0f);
            } else {
                digit.setColor(1.0f, 1.0f, 1.0f);
            }
        }
    }

    /**
     * While the editor's move button is on (GameGlobals.moveLevelMode), the level's file is swapped
     * with the one navigated to (ObjectSprites.moveLevel), so the level goes along.
     */
    private static void moveLevelAlong(int seasonStep, int levelStep) {
        if (GameGlobals.moveLevelMode) {
            ObjectSprites.moveLevel(seasonStep, levelStep);
        }
    }
}
