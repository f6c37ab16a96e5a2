/*
 * Builds a HUD overlay with a panel bar across the top and the bottom of the screen, the title
 * image inside the top bar, and one back button. Every size comes from GameConfig.tileUnit and the
 * screen size. The back button is stored in the shared GameContext and registered as a touch area,
 * so its handler runs on touches. Its handler follows the press/release tag protocol shared with
 * the menu buttons and calls ShopLauncher.goBack on a matching release.
 */
package com.sydarex.bombercat;

import org.andengine.engine.camera.hud.HUD;
import org.andengine.entity.sprite.Sprite;
import org.andengine.entity.sprite.TiledSprite;
import org.andengine.input.touch.TouchEvent;

public class BackgroundScreen extends HUD {

    private Sprite bottomPanel;
    private Sprite centerPanel;
    private Sprite topPanel;
    float leftMargin;

    BackgroundScreen(final GameActivity activity)
    {
        buildLayout(activity);
    }

    private void buildLayout(final GameActivity activity) {
        final GameContext ctx = GameContext.getInstance();
        new Pair<>(GameConfig.tileUnit, GameConfig.tileUnit);
        int unit = GameConfig.tileUnit;
        int backButtonSize = unit * 9 / 8;
        leftMargin = unit / 3.0f;
        float screenMargin = unit / 3.0f;
        float buttonSize = backButtonSize;

        // Each bar's height is one button plus a margin above and below. For example, unit 64
        // gives a button of 72, margins of about 21.33 and a bar of about 114.67.
        float borderLength = screenMargin * 2.0f + buttonSize;
        attachChild(topPanel =new Sprite(0.0f, 0.0f, GameConfig.screenWidth, borderLength,
                ctx.panelRegion, ctx.getRenderer()));
        bottomPanel = new Sprite(0.0f, GameConfig.screenHeight - borderLength, GameConfig.screenWidth, borderLength,
                ctx.panelRegion, ctx.getRenderer());
        // The bottom bar reuses the top bar's panel region, flipped vertically to face the other
        // way.
        bottomPanel.setFlippedVertical(true);
        attachChild(bottomPanel);
        // Same 4:1 title sizing as the main menu, including the cap in landscape (portrait false).
        int textBgWidth = GameConfig.screenWidth * 4 / 5;
        int textBgHeight = textBgWidth / 4;
        if (!GameConfig.portrait) {
            textBgHeight = Math.min(textBgHeight, GameConfig.screenHeight / 4);
            textBgWidth = (textBgHeight * 4);
        }
        float centerHeight = textBgHeight;
        // The title is centered horizontally, and its height times 1.08 is centered in the top
        // bar. If the title is taller than the bar, the Y value goes negative and the title
        // extends above the screen.
        attachChild(centerPanel = new Sprite((GameConfig.screenWidth - textBgWidth) / 2.0f, (borderLength - 1.08f * centerHeight) / 2.0f,
                textBgWidth, centerHeight, ctx.titleRegion, ctx.getRenderer()));

        // The back button sits inside the bottom bar, one margin in from the left edge and one
        // margin up from the bottom edge.
        ctx.backButton = new TiledSprite(leftMargin, GameConfig.screenHeight - screenMargin - buttonSize,
                buttonSize, buttonSize, ctx.buttonsRegion, activity.getVertexBufferObjectManager()) {
            @Override
            public boolean onAreaTouched(TouchEvent arg0, float arg1, float arg2) {
                if (InputLock.dialogShown) {
                    return false;
                }
                // A press stores this button's tag. A release acts only while that tag is still
                // stored, so a press that began on another button does not fire this one.
                if (arg0.isActionDown()) {
                    GameConfig.lastTouchTag = getUserData().toString();
                    MenuState.isTouching = false;
                    return true;
                }
                if (arg0.isActionUp() && GameConfig.lastTouchTag.equals(getUserData().toString())) {
                	ShopLauncher.goBack();
                    SoundPlayer.playSound(GameContext.getInstance().backSound);
                    return true;
                }
                return false;
            }
        };
        ctx.backButton.setCurrentTileIndex(10);
        ctx.backButton.setUserData("BACKBUTTON");
        attachChild(ctx.backButton);
        // Without this registration, the HUD never delivers touches to onAreaTouched.
        registerTouchArea(ctx.backButton);


    }

}
