/*
 * Builds a full-screen birth-year picker: a horizontal strip of year labels, newest first, that
 * scrolls a slot at a time under a fixed selector, with arrow and OK buttons. scrollByYearSlots is
 * the one place the strip moves. It positions yearPage relative to ScrollTouchListener.dragStartX,
 * clamps it and sets selectedIndex, which indexes yearValues directly. confirmSelection stores the
 * chosen year in GamePrefs, then switches to the level scene. All state is static, so the static
 * scroll methods act on the labels and values of the most recently built instance.
 */
package com.sydarex.bombercat;

import java.util.ArrayList;
import java.util.Calendar;
import org.andengine.engine.camera.hud.HUD;
import org.andengine.entity.Entity;
import org.andengine.entity.primitive.Rectangle;
import org.andengine.entity.sprite.Sprite;
import org.andengine.entity.sprite.TiledSprite;
import org.andengine.entity.text.AutoWrap;
import org.andengine.entity.text.Text;
import org.andengine.entity.text.TextOptions;
import org.andengine.input.touch.TouchEvent;
import org.andengine.util.HorizontalAlign;
import org.andengine.util.color.Color;

public class YearPickerScreen extends HUD
{

    /**
     * Slot, and yearValues index, of the "????" entry. The picker opens on this slot.
     */
    static int dividerIndex;
    /**
     * The yearPage x at which slot 0 sits roughly centred under the selector. Moving the strip
     * left from here selects higher slots.
     */
    static float originX;
    /**
     * Value for each slot in order. A 0 marks the "????" slot.
     */
    static ArrayList<Integer> yearValues;
    static Text okLabel;
    static Entity yearPage;
    static Text subtitleLabel;
    static Text titleLabel;
    static Sprite okButton;
    static Sprite selector;
    static float yearSpacing;
    /**
     * Number of year labels. It is also the furthest slot the strip can scroll to.
     */
    static int yearCount = 120;
    /**
     * Slot currently under the selector. Only scrollByYearSlots sets it.
     */
    static int selectedIndex;

    YearPickerScreen(final GameActivity activity)
    {
        buildScreen(activity);
    }

    private void buildScreen(final GameActivity activity)
    {
        final GameResources res = GameResources.getInstance();

        final Rectangle backgroundRect = new Rectangle(0, 0, GameGlobals.screenWidth, GameGlobals.screenHeight, res.getRenderer());
        backgroundRect.setColor(0.24313726f, 0.70980394f, 0.94509804f);
        attachChild(backgroundRect);

        final float languageScale = LocaleHelper.getTextScale();
        final Color textColor = new Color(0.698f, 0.251f, 0.11f);
        int fontSize = 150;
        int subFontSize = 150;
        // The wrap width is divided by the language scale so that, once setScale() scales the
        // label, the text still spans about 60% of the screen.
        titleLabel = new Text(0, 0, res.font, "", fontSize, new TextOptions(AutoWrap.WORDS, GameGlobals.screenWidth * 0.6f / languageScale, HorizontalAlign.CENTER), res.getRenderer());
        titleLabel.setColor(1f, 1f, 1f);
        titleLabel.setScale(LocaleHelper.getTextScale());
        titleLabel.setText(LocalizedStrings.getYearPickerTitle());
        titleLabel.setPosition((GameGlobals.screenWidth - titleLabel.getWidth()) / 2, GameGlobals.tileUnit);
        attachChild(titleLabel);

        float margin = GameGlobals.screenHeight * 0.3f;
        subtitleLabel = new Text(0, margin, res.font, "", subFontSize, new TextOptions(AutoWrap.WORDS, GameGlobals.screenWidth * 0.6f / languageScale, HorizontalAlign.CENTER), res.getRenderer());
        subtitleLabel.setColor(textColor);
        subtitleLabel.setText(LocalizedStrings.getYearPickerSubtitle());
        subtitleLabel.setScale(LocaleHelper.getTextScale());
        subtitleLabel.setX((GameGlobals.screenWidth - subtitleLabel.getWidth()) / 2);
        final float subtitleBoxHeight = subtitleLabel.getHeightScaled();

        float barPadding = GameGlobals.tileUnit / 4f;
        // Scaling is about each label's centre. The bar is therefore centred on the unscaled
        // midpoint, margin plus half the height, but sized from the scaled height plus padding
        // above and below.
        final Rectangle whiteBar = new Rectangle(0, (margin + subtitleLabel.getHeight() / 2) - subtitleBoxHeight / 2 - barPadding, GameGlobals.screenWidth, subtitleBoxHeight + 2 * barPadding, res.getRenderer());
        whiteBar.setColor(1f, 1f, 1f);
        attachChild(whiteBar);
        // Attached after the bar so the subtitle draws over it.
        attachChild(subtitleLabel);

        yearValues = new ArrayList<Integer>(yearCount);

        float centerX = GameGlobals.screenWidth / 2f;
        float paddingTop = GameGlobals.screenHeight * 3 / 5f;
        yearSpacing = GameGlobals.screenWidth / 5f;

        // The placeholder "0000" gives the width and height used to centre the strip before the
        // real year is set.
        final Text label = new Text(0, 0, res.font, "0000", 20, res.getRenderer());
        label.setScale(LocaleHelper.getTextScale());
        float labelHeight = label.getHeightScaled();
        float labelWidth = label.getWidth();
        int nowYear = Calendar.getInstance().get(Calendar.YEAR);
        label.setText(String.valueOf(nowYear));
        label.setScale(LocaleHelper.getTextScale());
        label.setColor(textColor);
        yearValues.add(nowYear);

        originX = centerX - labelWidth / 2;
        yearPage = new Entity(originX, paddingTop);
        yearPage.attachChild(label);

        int yearSlot = 1;
        float tx = 0;
        // Slot and yearValues index stay equal. If 2000 sits at slot k, "????" takes k+1 and the
        // next older year takes k+2, and the list then holds 121 entries in slots 0 to 120.
        for (int i = 1; i < yearCount; i++) {
            tx = yearSpacing * yearSlot;
            int yearNumber = nowYear - i;
            Text yearLabel = new Text(tx, 0, res.font, String.valueOf(yearNumber), 20, res.getRenderer());
            yearLabel.setScale(LocaleHelper.getTextScale());
            yearLabel.setColor(textColor);
            yearValues.add(yearNumber);
            yearPage.attachChild(yearLabel);

            // An extra "????" slot follows the year 2000
            if (2000 == yearNumber) {
                yearSlot++;
                dividerIndex = yearSlot;
                tx = yearSpacing * yearSlot;
                Text unknownYearLabel = new Text(tx, 0, res.font, "????", 20, res.getRenderer());
                unknownYearLabel.setScale(LocaleHelper.getTextScale());
                unknownYearLabel.setColor(textColor);
                yearValues.add(0);
                yearPage.attachChild(unknownYearLabel);
            }
            yearSlot++;
        }

        // Sets the start position to the strip's origin, then opens the picker with the "????"
        // slot under the selector.
        ScrollTouchListener.dragStartX = yearPage.getX();
        scrollByYears(-dividerIndex);
        Rectangle yearBar = new Rectangle(0, (paddingTop + label.getHeight() / 2) - labelHeight / 2 - barPadding, GameGlobals.screenWidth, labelHeight + 2 * barPadding, res.getRenderer());
        yearBar.setColor(1f, 1f, 1f);
        attachChild(yearBar);
        // The selector is 1.25 slots wide with a 13:20 aspect, so a spacing of 240 gives 300 by
        // about 461.5. It is raised so that 68% of its height lies above the label middle.
        float selectorWidth = 1 * yearSpacing * 1.25f;
        float selectorHeight = 20 * selectorWidth / 13;
        selector = new Sprite(centerX - selectorWidth / 2, paddingTop + label.getHeight() / 2 - selectorHeight * 0.68f, selectorWidth, selectorHeight, res.pickerTexture, res.getRenderer());
        attachChild(selector);
        // Attached after the selector so the year labels draw over it.
        attachChild(yearPage);

        float buttonMargin = GameGlobals.screenHeight * 0.80f;
        // About 2.58 tile units wide and a third as tall, for example 258 by 86 for a tile unit of
        // 100.
        float buttonWidthOK = GameGlobals.tileUnit * 6 * 4.3f / 10;
        float buttonHeightOK = buttonWidthOK / 3;
        (okButton = new Sprite((GameGlobals.screenWidth - buttonWidthOK) / 2, buttonMargin - buttonHeightOK / 2, buttonWidthOK, buttonHeightOK, res.okTexture, res.getRenderer()) {
            @Override
            public boolean onAreaTouched(TouchEvent touchEvent, float touchAreaX, float touchAreaY) {
                // Ignored while a dialog is shown. The tag stored on press must still match on
                // release, so a release that began on another control does nothing.
                if (StageScreen.dialogShown) return false;
                if (touchEvent.isActionDown()) {
                    GameGlobals.lastTouchTag = getUserData().toString();
                    return true;
                }
                else if (touchEvent.isActionUp()) {
                    if (GameGlobals.lastTouchTag.equals(getUserData().toString())) {
                        confirmSelection();
                        return true;
                    }
                }

                return false;
            }
        }).setUserData("OkButton");

        okLabel = new Text(0, 0, res.font, "", 45, res.getRenderer());
        okLabel.setColor(1f, 1f, 1f);
        okLabel.setText(LocalizedStrings.getOkText().toUpperCase());
        okLabel.setScale(LocaleHelper.getTextScale());
        okLabel.setPosition((okButton.getWidth() - okLabel.getWidth()) / 2, (okButton.getHeight() - okLabel.getHeight()) / 2);
        okButton.attachChild(okLabel);
        attachChild(okButton);
        registerTouchArea(okButton);

        float arrowSize = GameGlobals.tileUnit;
        float arrowPadding = GameGlobals.tileUnit / 4f;

        // Both arrows are centred vertically on the subtitle bar.
        float arrowOffset = (whiteBar.getY() + whiteBar.getHeight() / 2) - arrowSize / 2;
        (res.pageForwardButton = new TiledSprite(GameGlobals.screenWidth - arrowPadding - arrowSize, arrowOffset, arrowSize, arrowSize, res.arrowTexture, activity.getVertexBufferObjectManager()) {
            @Override
            public boolean onAreaTouched(TouchEvent touchEvent, float touchAreaX, float touchAreaY) {
                if (StageScreen.dialogShown) return false;
                if (touchEvent.isActionDown()) {
                    GameGlobals.lastTouchTag = getUserData().toString();
                    return true;
                }
                else if (touchEvent.isActionUp()) {
                    if (GameGlobals.lastTouchTag.equals(getUserData().toString())) {
                        // dragStartX is reset to the current position because scrollByYearSlots
                        // offsets from it. Without this the step would be taken from the last
                        // drag's start. Moving one slot left selects the next older entry.
                        ScrollTouchListener.dragStartX = yearPage.getX();
                        scrollByYears(-1);
                        return true;
                    }
                }

                return false;
            }
        }).setCurrentTileIndex(21);
        res.pageForwardButton.setUserData("PageForwardButton");
        attachChild(res.pageForwardButton);
        registerTouchArea(res.pageForwardButton);

        (res.pageBackwardButton = new TiledSprite(arrowPadding, arrowOffset, arrowSize, arrowSize, res.arrowTexture, activity.getVertexBufferObjectManager()) {
            @Override
            public boolean onAreaTouched(TouchEvent touchEvent, float touchAreaX, float touchAreaY) {
                if (StageScreen.dialogShown) return false;
                if (touchEvent.isActionDown()) {
                    GameGlobals.lastTouchTag = getUserData().toString();
                    return true;
                }
                else if (touchEvent.isActionUp()) {
                    if (GameGlobals.lastTouchTag.equals(getUserData().toString())) {
                        ScrollTouchListener.dragStartX = yearPage.getX();
                        // Moves one slot right, to the next newer entry, and stops at slot 0.
                        scrollByYears(1);
                        return true;
                    }
                }

                return false;
            }
        }).setCurrentTileIndex(20);
        res.pageBackwardButton.setUserData("PageBackwardButton");
        attachChild(res.pageBackwardButton);
        registerTouchArea(res.pageBackwardButton);
    }

    static void scrollByYearSlots(int yearSlots, boolean checkStartYear)
    {
        // Negative slot counts move the strip left and raise the index. The position is clamped
        // between originX and yearCount slots to its left, so selectedIndex stays within 0 to
        // yearCount. For example, 3 slots left of the origin gives round(3.0) = 3.
        float targetX = ScrollTouchListener.dragStartX + (yearSlots * yearSpacing);
        if (targetX < originX - yearCount * yearSpacing)
            targetX = originX - yearCount * yearSpacing;

        if (targetX > originX) targetX = originX;
        yearPage.setX(targetX);
        selectedIndex = Math.round((originX - targetX) / yearSpacing);
    }

    static void scrollByPixels(float pixelDelta)
    {
        // A drag of a twelfth of the screen width moves one slot, and the cast truncates toward
        // zero. On a 1200 px screen a -250 px drag gives -2.5, truncated to -2 slots, so the strip
        // moves 480 px left.
        int yearSlots = (int) (pixelDelta / (GameGlobals.screenWidth / 12f));
        scrollByYearSlots(yearSlots, false);
    }
    
    private void confirmSelection()
    {
        // The "????" entry cannot be chosen
        if (selectedIndex == dividerIndex) {
            // Plays a click and stays on the picker.
            SoundManager.playSound(GameResources.getInstance().clickSound);
        }
        else {
            int selectedYear = 2020;
            // The default set above is kept when the index is past the end of the list. The clamp
            // allows this when the strip has no "????" entry.
            if (selectedIndex < yearValues.size()) selectedYear = yearValues.get(selectedIndex);

            GamePrefs.getInstance().setYearOfBirth(selectedYear);

            // Once the year is stored, ads are configured and the banner loaded, then the level
            // scene is built and set on the engine.
            AdManager.configureAds();
            AdManager.loadBanner(GameResources.getInstance().activity);

            GameFlow.showLevel();
            GameHelper.loadSeasonMap(GameGlobals.seasonNumber);
            GameFlow.restartScene();
            GameResources.getInstance().engine.setScene(GameResources.getInstance().pendingScene);
        }
    }

    static void scrollByYears(int yearSlots)
    {
        scrollByYearSlots(yearSlots, true);
    }
}
