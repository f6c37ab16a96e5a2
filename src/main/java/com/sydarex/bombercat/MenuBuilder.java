package com.sydarex.bombercat;

import java.util.HashMap;
import org.andengine.opengl.texture.region.ITextureRegion;

/**
 * Builds HUD parts that several screens share: the debug navigation buttons (debug mode, shown
 * while GameGlobals.showRating is set) and the two counter digits on the hint and power buttons.
 */
class MenuBuilder {

    // The tens and ones digit sprites of each counter button.
    private static HashMap<o6.e_2, o6.e_2[]> counterDigits = new HashMap<o6.e_2, o6.e_2[]>();

    // Captions of the seven navigation buttons, in tag order.
    private static final String[] navigationCaptions = { "<", ">", "<<", ">>", "R", "E", "S" };

    /**
     * Puts the debug navigation on a HUD: a backdrop, a title, the level info label and seven
     * buttons (previous and next level, previous and next season, restart, editor and back, show
     * the stored solution). They are shown and registered only while showRating is set;
     * DebugMenuScreen.setHudVisible switches them later.
     */
    static void buildMenuButtons(final GameActivity activity, final w5.a_2 hud) {
        final GameContext ctx = GameContext.getInstance();
        float size = GameGlobals.tileUnit * 3 / 4.0f;
        float left = GameGlobals.tileUnit / 8.0f;
        float top = GameGlobals.screenHeight / 4.0f;

        ctx.debugBackdrop = new j6.a_2(0.0f, top - size, left * 2.0f + size, size * (navigationCaptions.length + 2), activity.i0());
        ctx.debugBackdrop.N0(0.0f, 0.0f, 0.0f);
        ctx.debugBackdrop.F(0.4f);
        ctx.debugBackdrop.X0(GameGlobals.showRating);
        hud.m0(ctx.debugBackdrop);

        ctx.debugTitle = new s6.b_2(left, top - size, ctx.font, "DEBUG", 10, activity.i0());
        ctx.debugTitle.R(LocaleHelper.getBaseTextScale());
        ctx.debugTitle.X0(GameGlobals.showRating);
        hud.m0(ctx.debugTitle);

        o6.d_2[] buttons = new o6.d_2[navigationCaptions.length];
        for (int i = 0; i < buttons.length; i++) {
            final int action = i;
            buttons[i] = new o6.d_2(left, top + size * i, size, size, ctx.editorButtonsRegion.getTextureRegion(i), activity.i0()) {
                @Override
                public boolean v(x6.a_2 event, float x, float y) {
                    if (!isVisible() || StageScreen.transitionPending) {
                        return false;
                    }
                    if (event.f()) {
                        GameGlobals.setLastTouchTag(D0().toString());
                        return true;
                    }
                    if (event.h() && GameGlobals.lastTouchTag.equals(D0().toString())) {
                        navigate(action);
                        return true;
                    }
                    return false;
                }
            };
            s6.b_2 caption = new s6.b_2(0.0f, 0.0f, ctx.font, navigationCaptions[i], 4, activity.i0());
            caption.R(LocaleHelper.getBaseTextScale());
            caption.q((size - caption.k1()) / 2.0f, (size - caption.i1()) / 2.0f);
            buttons[i].m0(caption);
            buttons[i].W0("DEBUGNAV" + i);
            buttons[i].X0(GameGlobals.showRating);
            hud.m0(buttons[i]);
            if (GameGlobals.showRating) {
                hud.h1(buttons[i]);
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
        ctx.debugLabel = new s6.b_2(left, top + size * buttons.length, ctx.font, "", 20, activity.i0());
        ctx.debugLabel.R(LocaleHelper.getBaseTextScale());
        ctx.debugLabel.X0(GameGlobals.isAdShown() && GameGlobals.showRating);
        hud.m0(ctx.debugLabel);
        ctx.infoLabel = ctx.debugLabel;
    }

    private static void navigate(int action) {
        GameContext ctx = GameContext.getInstance();
        switch (action) {
            case 0:
                if (GameGlobals.worldIndex > 1) {
                    moveLevelAlong(0, -1);
                    --GameGlobals.worldIndex;
                    GameFlow.restartScene();
                }
                break;
            case 1:
                if (GameGlobals.worldIndex < 60) {
                    moveLevelAlong(0, 1);
                    ++GameGlobals.worldIndex;
                    GameFlow.restartScene();
                }
                break;
            case 2:
                if (GameGlobals.levelCount > 1) {
                    moveLevelAlong(-1, 1 - GameGlobals.worldIndex);
                    --GameGlobals.levelCount;
                    GameGlobals.worldIndex = 1;
                    ObjectSprites.loadSeasonMap(GameGlobals.levelCount);
                    GameFlow.restartScene();
                }
                break;
            case 3:
                if (GameGlobals.levelCount < 5) {
                    moveLevelAlong(1, 1 - GameGlobals.worldIndex);
                    // Next from a season's last level opens the next season's first.
                    GameGlobals.worldIndex = 60;
                    GameFlow.advanceLevel();
                }
                break;
            case 4:
                GameFlow.restartScene();
                break;
            case 5:
                // The editor exists only when isAdShown() is true (GameResources.initControllers).
                if (2 == GameGlobals.hintLevelId) {
                    GameFlow.openStartScreen();
                } else if (GameGlobals.isAdShown()) {
                    GameFlow.showShop();
                }
                break;
            case 6:
                ctx.gameLayer.rightPanel.X0(true);
                ctx.gameLayer.restartLevelDebug();
                break;
            default:
                break;
        }
    }

    /**
     * Puts a pair of counter digits (tens and ones) in the lower right corner of a button.
     */
    static void addPairedButtons(o6.e_2 button) {
        GameResources resX = GameResources.getInstance();
        float digitHeight = button.i1() * 4 / 12;
        float digitWidth = digitHeight * 3 / 4;
        float digitY = button.i1() - digitHeight;
        o6.e_2 tens = new o6.e_2(button.k1() - digitWidth * 2, digitY, digitWidth, digitHeight, resX.digitTexture, resX.getRenderer());
        o6.e_2 ones = new o6.e_2(button.k1() - digitWidth, digitY, digitWidth, digitHeight, resX.digitTexture, resX.getRenderer());
        tens.D1(0);
        ones.D1(0);
        button.m0(tens);
        button.m0(ones);
        counterDigits.put(button, new o6.e_2[] { tens, ones });
    }

    /**
     * Shows count on a button's digits; the tens digit stops at 9, as on the central button. gold
     * tints them gold (the solution is already paid for on this level).
     */
    static void updateCounterDigits(o6.e_2 button, int count, boolean gold) {
        o6.e_2[] digits = counterDigits.get(button);
        if (digits == null) {
            return;
        }
        int value = Math.max(count, 0);
        digits[0].D1(Math.min(value / 10, 9));
        digits[1].D1(value % 10);
        for (o6.e_2 digit : digits) {
            if (gold) {
                digit.N0(1.0f, 0.84f, 0.0f);
            } else {
                digit.N0(1.0f, 1.0f, 1.0f);
            }
        }
    }

    /**
     * While the editor's move button is on (GameGlobals.showHint), the level's file is swapped with
     * the one navigated to (ObjectSprites.moveLevel), so the level goes along.
     */
    private static void moveLevelAlong(int seasonStep, int levelStep) {
        if (GameGlobals.showHint) {
            ObjectSprites.moveLevel(seasonStep, levelStep);
        }
    }
}
