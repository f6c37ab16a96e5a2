/*
 * Builds the shop HUD once, in the constructor, after BackgroundScreen has set up its own parts.
 * The coin and hint sprites are kept in static fields that the refresh methods update later.
 * refreshHintButtons and refreshShopPages read those statics, so they assume the screen has been
 * built. refreshShopPages also needs GameResources' shopScreen and shopScreen2 to be set.
 */
package com.sydarex.bombercat;

import org.andengine.entity.sprite.Sprite;
import org.andengine.entity.sprite.TiledSprite;
import org.andengine.entity.text.Text;
import org.andengine.input.touch.TouchEvent;

/**
 * The shop's HUD over the ShopScreen2 pages: the shared bars, title and back button
 * (BackgroundScreen), the shop label (ShopScreen2.shopOverlay), one button per hint kind with the
 * count the player owns (a tap opens that kind's page), and the coin display. The page dots are
 * GameResources.shopPageDots, which LevelChooser.selectShopPage switches.
 */
class ShopScreen extends BackgroundScreen {

    // The hint kinds in page order (pages 1 to 3) and their ShopScreen2 icons.
    private static final int[] hintIcons = { 13, 14, 15 };
    // Icon of the coin display (the coin packs' icon).
    private static final int coinIcon = 4;

    static TiledSprite[] hintButtons;
    private static Text coinLabel;
    private static TiledSprite coinSprite;
    private static float coinRight;

    ShopScreen(final GameActivity activity) {
        super(activity);
        buildShopHud(activity);
    }

    private void buildShopHud(final GameActivity activity) {
        final GameResources res = GameResources.getInstance();
        int unit = GameGlobals.tileUnit;
        // unit * 9 / 8 is integer division: tileUnit 96 gives 108 and tileUnit 100 gives 112, not
        // 112.5. With 96 the margin is 32, and on an 800 px screen the bottom row's top is at 800
        // - 32 - 108 = 660.
        float size = unit * 9 / 8;
        float margin = unit / 3.0f;
        float y = GameGlobals.screenHeight - margin - size;

        // Hint buttons, right of the back button.
        hintButtons = new TiledSprite[hintIcons.length];
        for (int i = 0; i < hintIcons.length; i++) {
            final int page = i + 1;
            // Button i sits i + 1 steps of size plus margin right of leftMargin, which leaves the
            // first slot to the back button. With 108 and 32, the first hint button starts 140
            // right of leftMargin.
            hintButtons[i] = new TiledSprite(leftMargin + (size + margin) * (i + 1), y, size, size, res.iconTexture, res.getRenderer()) {
                @Override
                public boolean onAreaTouched(TouchEvent event, float x, float y) {
                    if (StageScreen.dialogShown) {
                        return false;
                    }
                    if (event.isActionDown()) {
                        // The down records the tag and the up acts only on that same tag, so a
                        // press that slides onto another button does nothing.
                        GameGlobals.lastTouchTag = getUserData().toString();
                        return true;
                    }
                    if (event.isActionUp() && GameGlobals.lastTouchTag.equals(getUserData().toString())) {
                        // Choosing the page that is already shown skips the page switch, but the
                        // click sound still plays.
                        if (GameGlobals.shopPage != page) {
                            LevelChooser.selectShopPage(page);
                        }
                        SoundManager.playSound(GameResources.getInstance().clickSound);
                        return true;
                    }
                    return false;
                }
            };
            hintButtons[i].setCurrentTileIndex(hintIcons[i]);
            hintButtons[i].setUserData("SHOPHINT" + page);
            // The digits are attached before refreshHintButtons runs, because updateCounterDigits
            // ignores buttons that have no digits.
            MenuBuilder.addPairedButtons(hintButtons[i]);
            attachChild(hintButtons[i]);
            registerTouchArea(hintButtons[i]);
        }

        // The shop label in the top bar, right side: an icon and the localized "Shop".
        float labelWidth = size * 2.5f;
        // The label panel is 2.5 buttons wide and right-aligned with one margin: 270 px for 108 px
        // buttons, starting at screenWidth - 302.
        ShopScreen2.shopOverlay = new Sprite(GameGlobals.screenWidth - labelWidth - margin, margin, labelWidth, size, res.panelRegion, res.getRenderer());
        TiledSprite shopIcon = new TiledSprite(0.0f, 0.0f, size, size, res.iconTexture, res.getRenderer());
        shopIcon.setCurrentTileIndex(12);
        ShopScreen2.shopOverlay.attachChild(shopIcon);
        Text shopLabel = new Text(0.0f, 0.0f, res.font, LocalizedStrings.getShopLabel(), 20, res.getRenderer());
        shopLabel.setScale(LocaleHelper.getBaseTextScale());
        // Tag 1 is how ShopScreen2.refreshShopLabel finds it.
        shopLabel.setTag(1);
        ShopScreen2.shopOverlay.attachChild(shopLabel);
        attachChild(ShopScreen2.shopOverlay);
        // res.shopScreen2 must already exist when this screen is built, and the tagged label must
        // be attached before this call.
        res.shopScreen2.refreshShopLabel();

        // The coin display at the right end of the bottom bar: the count, then the coin icon.
        coinRight = GameGlobals.screenWidth - margin - size;
        coinSprite = new TiledSprite(coinRight, y, size, size, res.iconTexture, res.getRenderer());
        coinSprite.setCurrentTileIndex(coinIcon);
        attachChild(coinSprite);
        coinLabel = new Text(0.0f, 0.0f, res.font, "0", 10, res.getRenderer());
        coinLabel.setScale(LocaleHelper.getBaseTextScale() * 1.25f);
        attachChild(coinLabel);
        updateCoinDisplay(false);
        refreshHintButtons();
    }

    /**
     * Shows the player's coins; animate pulses the count (after a purchase).
     */
    void updateCoinDisplay(boolean animate) {
        // Repeats the size formula from buildShopHud so the count is centred on the icon's height;
        // the two formulas must stay equal.
        float size = GameGlobals.tileUnit * 9 / 8;
        coinLabel.setText(String.valueOf(GamePrefs.getInstance().getCoins()));
        // The count ends tileUnit / 8 left of the icon. On a 480 px screen with tileUnit 96,
        // coinRight is 340, so a count 60 wide starts at 340 - 60 - 12 = 268.
        coinLabel.setPosition(coinRight - coinLabel.getWidth() - GameGlobals.tileUnit / 8.0f,
                coinSprite.getY() + (size - coinLabel.getHeight()) / 2.0f);
        if (animate) {
            GameHud.pulseActor(coinLabel, 0.0f, 1.3f, LocaleHelper.getBaseTextScale() * 1.25f);
        }
    }

    /**
     * Shows or hides the coin display, refreshed (after coins were added).
     */
    void setMenuVisible(boolean visible) {
        coinSprite.setVisible(visible);
        coinLabel.setVisible(visible);
        // The display is refreshed even when it is hidden, so the count is current when it is
        // shown again.
        updateCoinDisplay(false);
    }

    /**
     * Shows how many path, flight and bomb hints the player owns.
     */
    static void refreshHintButtons() {
        ProfileManager prefs = ProfileManager.getInstance();
        // Button order matches hintIcons and the shop pages: 0 is path, 1 is flight and 2 is bomb.
        MenuBuilder.updateCounterDigits(hintButtons[0], prefs.getPathCount(), false);
        MenuBuilder.updateCounterDigits(hintButtons[1], prefs.getFlightCount(), false);
        MenuBuilder.updateCounterDigits(hintButtons[2], prefs.getBombCount(), false);
    }

    /**
     * Marks the current page (GameGlobals.shopPage) on the page dots, and shows the current coins
     * and the shop label in the current language.
     */
    static void refreshShopPages() {
        GameResources res = GameResources.getInstance();
        for (int i = 0; i < res.shopPageDots.length; i++) {
            // Dot i gets frame 5 when shopPage equals i, and frame 4 otherwise.
            res.shopPageDots[i].setCurrentTileIndex(GameGlobals.shopPage == i ? 5 : 4);
        }
        res.shopScreen.updateCoinDisplay(false);
        res.shopScreen2.refreshShopLabel();
    }
}
