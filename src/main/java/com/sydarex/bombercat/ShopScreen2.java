/*
 * Builds a five-page shop scene whose pages sit side by side, one screen width apart: a premium
 * item, three pages of hint packs paid with coins, and two coin packs sold through store billing.
 * Every button comes from createShopButton, which attaches an icon, a quantity or name label and a
 * price label, and handles the touch. updatePrices later receives the store's product details,
 * keeps them for purchases and writes the store prices into the paid buttons. A store purchase
 * needs BillingManager ready and the product list loaded first.
 */
package com.sydarex.bombercat;

import com.android.billingclient.api.SkuDetails;

import java.util.List;
import org.andengine.entity.Entity;
import org.andengine.entity.scene.Scene;
import org.andengine.entity.sprite.Sprite;
import org.andengine.entity.sprite.TiledSprite;
import org.andengine.entity.text.Text;
import org.andengine.input.touch.TouchEvent;

public class ShopScreen2 extends Scene {
    /**
     * Button width shared with other classes; it is set when the layout is built.
     */
    static float buttonWidth;
    static Sprite shopOverlay;
    /**
     * Null until updatePrices runs; while it is null, paid buttons refuse to purchase.
     */
    private static List<SkuDetails> skuDetails;
    /**
     * Kept static so updatePrices can rewrite their price labels.
     */
    private static TiledSprite premiumButton;
    private static TiledSprite coins1000Button;
    private static TiledSprite coins10000Button;

    /**
     * Recenters the overlay text with tag 1 after setting it; does nothing until both the overlay
     * and that label exist.
     */
    public void refreshShopLabel() {
        if (shopOverlay == null) return;
        Text label = (Text) shopOverlay.getChildByTag(1);
        if (label == null) return;
        label.setText(LocalizedStrings.getShopLabel());
        label.setPosition(
                (shopOverlay.getWidth() - label.getWidth()) / 2,
                (shopOverlay.getHeight() - label.getHeight()) / 2
        );
    }

    ShopScreen2() {
        buildShopLayout();
    }

    private void buildShopLayout() {
        GameResources res = GameResources.getInstance();
        if (res.sceneBackground != null) {
            setBackground(res.sceneBackground);
        }
        setBackgroundEnabled(true);
        // Marker at the center of the current page: with screenWidth 800 and shopPage 2 it sits at
        // x = 400 * 2 + 400 = 1200.
        attachChild(res.indicator = new Entity(
                GameGlobals.screenWidth / 2 * GameGlobals.shopPage + GameGlobals.screenWidth / 2,
                GameGlobals.screenHeight / 2
        ));
        float buttonH;
        // Buttons keep the 184 by 148 proportions used by the label offsets below; with tileUnit
        // 64 and fontScale 1 a button is 192 by about 154.4, the gap is 32 and a pair spans 416.
        buttonWidth = 3 * GameGlobals.tileUnit * GameGlobals.fontScale;
        buttonH = buttonWidth * 148 / 184;
        float spacing = (GameGlobals.tileUnit / 2.0F) * GameGlobals.fontScale;
        float totalWidth = buttonWidth * 2 + spacing * 1;
        float x = (GameGlobals.screenWidth - totalWidth) / 2.0F;
        float y = (GameGlobals.screenHeight - buttonH) / 2.0F;
        // The premium button is centered alone on page 0 and ignores x.
        premiumButton = createPurchaseButton((GameGlobals.screenWidth - buttonWidth) / 2.0F, y, buttonWidth, buttonH, "premium", 12, 1, "No Ads", 199, "???");
        // Each step moves one screen width to the next page; pages 1 to 3 hold a 1-pack and a
        // 5-pack of one hint, and page 4 holds the two coin packs.
        x += GameGlobals.screenWidth;
        createHintButton(x, y, buttonWidth, buttonH, "hint_path", 13, 1, 250);
        createHintButton(x + buttonWidth + spacing, y, buttonWidth, buttonH, "hint_path", 13, 5, 1000);
        x += GameGlobals.screenWidth;
        createHintButton(x, y, buttonWidth, buttonH, "hint_flight", 14, 1, 150);
        createHintButton(x + buttonWidth + spacing, y, buttonWidth, buttonH, "hint_flight", 14, 5, 600);
        x += GameGlobals.screenWidth;
        createHintButton(x, y, buttonWidth, buttonH, "hint_bomb", 15, 1, 200);
        createHintButton(x + buttonWidth + spacing, y, buttonWidth, buttonH, "hint_bomb", 15, 5, 800);
        x += GameGlobals.screenWidth;
        coins1000Button = createPurchaseButton(x, y, buttonWidth, buttonH, "1000coins", 4, 1000, "1000", 99, "???");
        coins10000Button = createPurchaseButton(x + buttonWidth + spacing, y, buttonWidth, buttonH, "10000coins", 4, 10000, "10000", 499, "???");
    }

    /**
     * Paid buttons show their name as the label and are returned so updatePrices can reach them.
     */
    private TiledSprite createPurchaseButton(float px, float py, float width, float height, String sku, int iconIndex, int quantity, String name, int price, String priceLabel) {
        return createShopButton(true, px, py, width, height, sku, iconIndex, quantity, name, price, priceLabel);
    }

    /**
     * Coin buttons show their coin price; the label text passed here is later replaced by "x" plus
     * the quantity.
     */
    private void createHintButton(float px, float py, float width, float height, String sku, int iconIndex, int quantity, int price) {
        String stringQty = String.valueOf(quantity);
        createShopButton(false, px, py, width, height, sku, iconIndex, quantity, stringQty, price, String.valueOf(price));
    }

    private TiledSprite createShopButton(boolean isPaid, float px, float py, float width, float height, String sku, int iconIndex, int quantity, String labelText, int price, String priceText) {
        GameResources res = GameResources.getInstance();
        TiledSprite button = new TiledSprite(px, py, width, height, res.buttonTexture, res.getRenderer()) {
            @Override
            public boolean onAreaTouched(TouchEvent evt, float x, float y) {
                // Touches are ignored while a dialog is shown.
                if (StageScreen.dialogShown) {
                    return false;
                } else if (evt.isActionDown()) {
                    // Records which button took the press; SKU plus quantity keeps the two buttons
                    // of one hint distinct.
                    GameGlobals.lastTouchTag = getUserData().toString();
                    return true;
                } else if (evt.isActionUp()) {
                    // Only a release on the same button that was pressed acts, so sliding from one
                    // button onto another buys nothing.
                    if (GameGlobals.lastTouchTag.equals(getUserData().toString())) {
                        if (isPaid) {
                            // Without a connected billing client, only an error sound plays.
                            if ((BillingManager.billingClient == null || !BillingManager.billingReady)) {
                                SoundManager.playSound(res.errorSound);
                                return true;
                            }
                            if (skuDetails == null) {
                                ToastHelper.showToast("Sorry. Error 34. Try again later, please.");
                                return true;
                            }
                            // The product list must contain this SKU; premium is refused when
                            // already unlocked, and any other match starts the store purchase
                            // flow.
                            for (SkuDetails detail : skuDetails) {
                                if (detail.getSku().equals(sku)) {
                                    if (sku.equals("premium") && GameGlobals.isFeatureUnlocked()) {
                                        SoundManager.playSound(res.errorSound);
                                        ToastHelper.showToast(LocalizedStrings.getAlreadyOwnedText());
                                    } else {
                                        BillingManager.launchPurchase(detail);
                                    }
                                    return true;
                                }
                            }
                        }
                        // items without a store product are paid with coins
                        boolean purchased = GamePrefs.getInstance().getCoins() >= price;
                        if (purchased) {
                            if ("hint_path".equals(sku)) {
                                GamePrefs.getInstance().addPathCount(quantity);
                            } else if ("hint_flight".equals(sku)) {
                                GamePrefs.getInstance().addFlightCount(quantity);
                            } else if ("hint_bomb".equals(sku)) {
                                GamePrefs.getInstance().addBombCount(quantity);
                            } else {
                                // Any SKU other than the three hints is not sold for coins, so
                                // nothing is charged and no sound plays.
                                purchased = false;
                            }
                            if (purchased) {
                                SoundManager.playSound(GameResources.getInstance().hintSound);
                                // Coins are deducted only after the hint count was added, and then
                                // the coin and hint displays are refreshed.
                                GamePrefs.getInstance().addCoins(-price);
                                GameResources.getInstance().shopScreen.updateCoinDisplay(true);
                                ShopScreen.refreshHintButtons();
                                showHintFeedback();
                            }
                        } else {
                            // Too few coins plays the error sound.
                            SoundManager.playSound(res.errorSound);
                        }
                        return true;
                    }
                }
                return false;
            }
        };
        // Tile 1 is the paid button art and tile 0 the coin button art.
        button.setCurrentTileIndex(isPaid ? 1 : 0);
        button.setUserData(sku + "." + quantity);

        // The icon is five twelfths of the button width, inset by a fifth of its own size: a
        // 192-wide button gets an 80 px icon at 16, 12.8.
        float spriteSize = width / 3 * 1.25F;
        float spriteOffset = spriteSize / 5;
        TiledSprite iconSprite = new TiledSprite(spriteOffset, spriteOffset * 0.8f, spriteSize, spriteSize, res.iconTexture, res.getRenderer());
        iconSprite.setCurrentTileIndex(iconIndex);
        button.attachChild(iconSprite);

        String displayLabel = "x" + quantity;
        if (isPaid) {
            displayLabel = labelText;
        }
        // Offsets are in 184 by 148 art units scaled to the real size; the label is centered on x
        // 128 or 141 and y 32.
        float offsetX = isPaid ? 128 : 141;
        Text buttonText = new Text(0, 0, res.font, displayLabel, 10, res.getRenderer());
        float realWidth = buttonText.getWidth();
        buttonText.setPosition(offsetX * width / 184 - realWidth / 2, 32 * height / 148 - buttonText.getHeight() / 2);
        buttonText.setColor(1.0F, 1.0F, 1.0F);
        buttonText.setScale(LocaleHelper.getBaseTextScale() * 1.25f);
        button.attachChild(buttonText);

        offsetX = isPaid ? 92 : 112;
        Text priceLabel = new Text(0, 0, res.font, priceText, 10, res.getRenderer());
        priceLabel.setScale(LocaleHelper.getBaseTextScale());
        priceLabel.setPosition(offsetX * width / 184 - priceLabel.getWidth() / 2, 119 * height / 148 - priceLabel.getHeight() / 2);
        priceLabel.setColor(res.priceColor);
        // Tag 3 lets updatePrices find this label later.
        priceLabel.setTag(3);
        button.attachChild(priceLabel);

        attachChild(button);
        registerTouchArea(button);

        return button;
    }

    /**
     * Stores the store products and replaces the price text on the premium and coin-pack buttons;
     * other SKUs and a null list change no label. Each new price is centered horizontally on its
     * button at the same height as before.
     */
    static void updatePrices(List<SkuDetails> skus) {
        skuDetails = skus;
        if (skus != null) {
            for (SkuDetails detail : skus) {
                TiledSprite button = null;
                if (detail.getSku().equals("premium")){
                    button = premiumButton;
                } else if (detail.getSku().equals("1000coins")) {
                    button = coins1000Button;
                } else if (detail.getSku().equals("10000coins")) {
                    button = coins10000Button;
                }
                if (button != null) {
                    Text buttonText = (Text) button.getChildByTag(3);
                    if (buttonText != null) {
                        buttonText.setText(detail.getPrice());
                        buttonText.setPosition(
                                (button.getWidth() - buttonText.getWidth()) / 2,
                                button.getHeight() * 119 / 148 - buttonText.getHeight() / 2
                        );
                    }
                }
            }
        }
    }

    static void showHintFeedback() {
        String message = LocalizedStrings.getPurchaseThanksText();
        ToastHelper.showToast(message);
    }

    /**
     * Sets the shop's texts again in the current language (after a language change).
     */
    void refreshTexts() {
        refreshShopLabel();
    }
}
