package com.sydarex.bombercat;

import org.andengine.opengl.texture.region.TiledTextureRegion;

/**
 * The shop's HUD over the ShopScreen2 pages: the shared bars, title and back button
 * (BackgroundScreen), the shop label (ShopScreen2.shopOverlay), one button per hint kind with the
 * count the player owns (a tap opens that kind's page), and the coin display. The page dots are
 * GameResources.stageButtons, which LevelChooser.selectStage switches.
 */
class ShopScreen extends BackgroundScreen {

    // The hint kinds in page order (pages 1 to 3) and their ShopScreen2 icons.
    private static final int[] hintIcons = { 13, 14, 15 };
    // Icon of the coin display (the coin packs' icon).
    private static final int coinIcon = 4;

    static o6.e_2[] hintButtons;
    private static s6.b_2 coinLabel;
    private static o6.e_2 coinSprite;
    private static float coinRight;

    ShopScreen(final GameActivity activity) {
        super(activity);
        buildShopHud(activity);
    }

    private void buildShopHud(final GameActivity activity) {
        final GameResources res = GameResources.getInstance();
        int unit = GameGlobals.tileUnit;
        float size = unit * 9 / 8;
        float margin = unit / 3.0f;
        float y = GameGlobals.screenHeight - margin - size;

        // Hint buttons, right of the back button.
        hintButtons = new o6.e_2[hintIcons.length];
        for (int i = 0; i < hintIcons.length; i++) {
            final int page = i + 1;
            hintButtons[i] = new o6.e_2(leftMargin + (size + margin) * (i + 1), y, size, size, res.iconTexture, res.getRenderer()) {
                @Override
                public boolean v(x6.a_2 event, float x, float y) {
                    if (StageScreen.transitionPending) {
                        return false;
                    }
                    if (event.f()) {
                        GameGlobals.lastTouchTag = D0().toString();
                        return true;
                    }
                    if (event.h() && GameGlobals.lastTouchTag.equals(D0().toString())) {
                        if (GameGlobals.lastPage != page) {
                            LevelChooser.selectStage(page);
                        }
                        SoundManager.playSound(GameResources.getInstance().clickSound);
                        return true;
                    }
                    return false;
                }
            };
            hintButtons[i].D1(hintIcons[i]);
            hintButtons[i].W0("SHOPHINT" + page);
            MenuBuilder.addPairedButtons(hintButtons[i]);
            m0(hintButtons[i]);
            h1(hintButtons[i]);
        }

        // The shop label in the top bar, right side: an icon and the localized "Shop".
        float labelWidth = size * 2.5f;
        ShopScreen2.shopOverlay = new o6.d_2(GameGlobals.screenWidth - labelWidth - margin, margin, labelWidth, size, res.panelRegion, res.getRenderer());
        o6.e_2 shopIcon = new o6.e_2(0.0f, 0.0f, size, size, res.iconTexture, res.getRenderer());
        shopIcon.D1(12);
        ShopScreen2.shopOverlay.m0(shopIcon);
        s6.b_2 shopLabel = new s6.b_2(0.0f, 0.0f, res.font, LocalizedStrings.getShopLabel(), 20, res.getRenderer());
        shopLabel.R(LocaleHelper.getBaseTextScale());
        // Tag 1 is how ShopScreen2.refreshCoinLabel finds it.
        shopLabel.V0(1);
        ShopScreen2.shopOverlay.m0(shopLabel);
        m0(ShopScreen2.shopOverlay);
        res.shopScreen2.refreshCoinLabel();

        // The coin display at the right end of the bottom bar: the count, then the coin icon.
        coinRight = GameGlobals.screenWidth - margin - size;
        coinSprite = new o6.e_2(coinRight, y, size, size, res.iconTexture, res.getRenderer());
        coinSprite.D1(coinIcon);
        m0(coinSprite);
        coinLabel = new s6.b_2(0.0f, 0.0f, res.font, "0", 10, res.getRenderer());
        coinLabel.R(LocaleHelper.getBaseTextScale() * 1.25f);
        m0(coinLabel);
        updateCoinDisplay(false);
        refreshHintButtons();
    }

    /**
     * Shows the player's coins; animate pulses the count (after a purchase).
     */
    void updateCoinDisplay(boolean animate) {
        float size = GameGlobals.tileUnit * 9 / 8;
        coinLabel.C1(String.valueOf(GamePrefs.getInstance().getCoins()));
        coinLabel.q(coinRight - coinLabel.k1() - GameGlobals.tileUnit / 8.0f,
                coinSprite.d0() + (size - coinLabel.i1()) / 2.0f);
        if (animate) {
            GameHud.pulseActor(coinLabel, 0.0f, 1.3f, LocaleHelper.getBaseTextScale() * 1.25f);
        }
    }

    /**
     * Shows or hides the coin display, refreshed (after coins were added).
     */
    void setMenuVisible(boolean visible) {
        coinSprite.X0(visible);
        coinLabel.X0(visible);
        updateCoinDisplay(false);
    }

    /**
     * Shows how many path, flight and bomb hints the player owns.
     */
    static void refreshHintButtons() {
        ProfileManager prefs = ProfileManager.getInstance();
        MenuBuilder.updateCounterDigits(hintButtons[0], prefs.getPathCount(), false);
        MenuBuilder.updateCounterDigits(hintButtons[1], prefs.getFlightCount(), false);
        MenuBuilder.updateCounterDigits(hintButtons[2], prefs.getBombCount(), false);
    }

    /**
     * Marks the current page (GameGlobals.lastPage) on the page dots, and shows the current coins
     * and the shop label in the current language.
     */
    static void refreshShopPages() {
        GameResources res = GameResources.getInstance();
        for (int i = 0; i < res.stageButtons.length; i++) {
            res.stageButtons[i].D1(GameGlobals.lastPage == i ? 5 : 4);
        }
        res.shopScreen.updateCoinDisplay(false);
        res.shopScreen2.refreshCoinLabel();
    }
}
