package com.sydarex.bombercat;

import java.util.ArrayList;
import java.util.Calendar;
import org.andengine.opengl.texture.region.ITextureRegion;
import org.andengine.opengl.texture.region.TiledTextureRegion;

/**
 * Birth-year picker: a horizontal strip of year labels slides under a fixed selector. The current
 * year sits in slot 0, and each slot to the right is one year older.
 */
public class YearPickerScreen extends w5.a_2
{

    /**
     * Slot of the "????" entry. The screen opens on it, and confirmSelection refuses it.
     */
    static int dividerIndex;
    static float originX;
    static ArrayList<Integer> yearValues;
    static s6.b_2 okLabel;
    static d6.a_2 yearPage;
    static s6.b_2 subtitleLabel;
    static s6.b_2 titleLabel;
    static o6.d_2 okButton;
    static o6.d_2 scrollBar;
    static float yearSpacing;
    /**
     * Number of real years shown: the current year plus 119 earlier ones. With the "????" entry
     * added, yearValues holds 121 items, indexed 0 to 120.
     */
    static int yearCount = 120;
    static int selectedIndex;

    YearPickerScreen(final GameActivity activity)
    {
        buildScreen(activity);
    }

    private void buildScreen(final GameActivity activity)
    {
        final GameResources res = GameResources.getInstance();

        final j6.a_2 backgroundRect = new j6.a_2(0, 0, GameGlobals.screenWidth, GameGlobals.screenHeight, res.getRenderer());
        backgroundRect.N0(0.24313726f, 0.70980394f, 0.94509804f);
        m0(backgroundRect);

        final float languageScale = LocaleHelper.getTextScale();
        final a8.a_2 textColor = new a8.a_2(0.698f, 0.251f, 0.11f);
        int fontSize = 150;
        int subFontSize = 150;
        // The wrap width is divided by the language scale so that, once R() scales the label, the
        // text still spans about 60% of the screen.
        titleLabel = new s6.b_2(0, 0, res.font, "", fontSize, new s6.c_2(s6.a_2.WORDS, GameGlobals.screenWidth * 0.6f / languageScale, q7.b_2.CENTER), res.getRenderer());
        titleLabel.N0(1f, 1f, 1f);
        titleLabel.R(LocaleHelper.getTextScale());
        titleLabel.C1(LocalizedStrings.getYearPickerTitle());
        titleLabel.q((GameGlobals.screenWidth - titleLabel.k1()) / 2, GameGlobals.tileUnit);
        m0(titleLabel);

        float margin = GameGlobals.screenHeight * 0.3f;
        subtitleLabel = new s6.b_2(0, margin, res.font, "", subFontSize, new s6.c_2(s6.a_2.WORDS, GameGlobals.screenWidth * 0.6f / languageScale, q7.b_2.CENTER), res.getRenderer());
        subtitleLabel.P0(textColor);
        subtitleLabel.C1(LocalizedStrings.getYearPickerSubtitle());
        subtitleLabel.R(LocaleHelper.getTextScale());
        subtitleLabel.Y((GameGlobals.screenWidth - subtitleLabel.k1()) / 2);
        final float subtitleBoxHeight = subtitleLabel.j1();

        float padd = GameGlobals.tileUnit / 4f;
        final j6.a_2 whiteBar = new j6.a_2(0, (margin + subtitleLabel.i1() / 2) - subtitleBoxHeight / 2 - padd, GameGlobals.screenWidth, subtitleBoxHeight + 2 * padd, res.getRenderer());
        whiteBar.N0(1f, 1f, 1f);
        m0(whiteBar);
        m0(subtitleLabel);

        yearValues = new ArrayList<Integer>(yearCount);

        float paddingLeft = GameGlobals.screenWidth / 2f;
        float paddingTop = GameGlobals.screenHeight * 3 / 5f;
        yearSpacing = GameGlobals.screenWidth / 5f;

        // "0000" only measures a four-digit year before the real text is set. originX centres that
        // width on the screen.
        final s6.b_2 label = new s6.b_2(0, 0, res.font, "0000", 20, res.getRenderer());
        label.R(LocaleHelper.getTextScale());
        float labelHeight = label.j1();
        float labelWidth = label.k1();
        int nowYear = Calendar.getInstance().get(Calendar.YEAR);
        label.C1(String.valueOf(nowYear));
        label.R(LocaleHelper.getTextScale());
        label.P0(textColor);
        yearValues.add(nowYear);

        originX = paddingLeft - labelWidth / 2;
        yearPage = new d6.a_2(originX, paddingTop);
        yearPage.m0(label);

        int yearSlot = 1;
        float tx = 0;
        for (int i = 1; i < yearCount; i++) {
            // The x position comes from yearSlot, not i, because the "????" entry takes its own
            // slot and pushes every later year one slot right.
            tx = yearSpacing * yearSlot;
            int yearNumber = nowYear - i;
            s6.b_2 label2 = new s6.b_2(tx, 0, res.font, String.valueOf(yearNumber), 20, res.getRenderer());
            label2.R(LocaleHelper.getTextScale());
            label2.P0(textColor);
            yearValues.add(yearNumber);
            yearPage.m0(label2);

            // An extra "????" slot follows the year 2000
            if (2000 == yearNumber) {
                yearSlot++;
                dividerIndex = yearSlot;
                tx = yearSpacing * yearSlot;
                s6.b_2 lineLabel = new s6.b_2(tx, 0, res.font, "????", 20, res.getRenderer());
                lineLabel.R(LocaleHelper.getTextScale());
                lineLabel.P0(textColor);
                // The 0 placeholder keeps list index equal to slot index, so selectedIndex can be
                // used directly on yearValues.
                yearValues.add(0);
                yearPage.m0(lineLabel);
            }
            yearSlot++;
        }

        // scrollByYearSlots moves relative to dragStartX, so dragStartX must hold the page's
        // current x before each step.
        ScrollTouchListener.dragStartX = yearPage.Z();
        // Opens with "????" under the selector: -dividerIndex slots gives selectedIndex ==
        // dividerIndex.
        scrollByYears(-dividerIndex);
        j6.a_2 bar2 = new j6.a_2(0, (paddingTop + label.i1() / 2) - labelHeight / 2 - padd, GameGlobals.screenWidth, labelHeight + 2 * padd, res.getRenderer());
        bar2.N0(1f, 1f, 1f);
        m0(bar2);
        float scrollBarWidth = 1 * yearSpacing * 1.25f;
        // The selector is 1.25 slots wide and 20/13 of that tall. With a 216 px slot, that is 270
        // by about 415 px.
        float scrollBarHeight = 20 * scrollBarWidth / 13;
        scrollBar = new o6.d_2(paddingLeft - scrollBarWidth / 2, paddingTop + label.i1() / 2 - scrollBarHeight * 0.68f, scrollBarWidth, scrollBarHeight, res.pickerTexture, res.getRenderer());
        m0(scrollBar);
        m0(yearPage);

        float buttonMargin = GameGlobals.screenHeight * 0.80f;
        float buttonWidthOK = GameGlobals.tileUnit * 6 * 4.3f / 10;
        float buttonHeightOK = buttonWidthOK / 3;
        (okButton = new o6.d_2((GameGlobals.screenWidth - buttonWidthOK) / 2, buttonMargin - buttonHeightOK / 2, buttonWidthOK, buttonHeightOK, res.okTexture, res.getRenderer()) {
            @Override
            public boolean v(x6.a_2 touchEvent, float touchAreaX, float touchAreaY) {
                // Ignored while a stage transition is pending. The tag stored on press must still
                // match on release, so a release that began on another control does nothing.
                if (StageScreen.transitionPending) return false;
                if (touchEvent.f()) {
                    GameGlobals.lastTouchTag = D0().toString();
                    return true;
                }
                else if (touchEvent.h()) {
                    if (GameGlobals.lastTouchTag.equals(D0().toString())) {
                        confirmSelection();
                        return true;
                    }
                }

                return false;
            }
        }).W0("OkButton");

        okLabel = new s6.b_2(0, 0, res.font, "", 45, res.getRenderer());
        okLabel.N0(1f, 1f, 1f);
        okLabel.C1(LocalizedStrings.getOkText().toUpperCase());
        okLabel.R(LocaleHelper.getTextScale());
        okLabel.q((okButton.k1() - okLabel.k1()) / 2, (okButton.i1() - okLabel.i1()) / 2);
        okButton.m0(okLabel);
        m0(okButton);
        h1(okButton);

        float arrowSize = GameGlobals.tileUnit;
        float arrowPadding = GameGlobals.tileUnit / 4f;

        float arrowOffset = (whiteBar.d0() + whiteBar.i1() / 2) - arrowSize / 2;
        (res.pageForwardButton = new o6.e_2(GameGlobals.screenWidth - arrowPadding - arrowSize, arrowOffset, arrowSize, arrowSize, res.arrowTexture, activity.i0()) {
            @Override
            public boolean v(x6.a_2 touchEvent, float touchAreaX, float touchAreaY) {
                if (StageScreen.transitionPending) return false;
                if (touchEvent.f()) {
                    GameGlobals.lastTouchTag = D0().toString();
                    return true;
                }
                else if (touchEvent.h()) {
                    if (GameGlobals.lastTouchTag.equals(D0().toString())) {
                        ScrollTouchListener.dragStartX = yearPage.Z();
                        // Forward moves one slot to an older year. The backward arrow below moves
                        // one slot to a newer year.
                        scrollByYears(-1);
                        return true;
                    }
                }

                return false;
            }
        }).D1(21);
        res.pageForwardButton.W0("PageForwardButton");
        m0(res.pageForwardButton);
        h1(res.pageForwardButton);

        (res.pageBackwardButton = new o6.e_2(arrowPadding, arrowOffset, arrowSize, arrowSize, res.arrowTexture, activity.i0()) {
            @Override
            public boolean v(x6.a_2 touchEvent, float touchAreaX, float touchAreaY) {
                if (StageScreen.transitionPending) return false;
                if (touchEvent.f()) {
                    GameGlobals.lastTouchTag = D0().toString();
                    return true;
                }
                else if (touchEvent.h()) {
                    if (GameGlobals.lastTouchTag.equals(D0().toString())) {
                        ScrollTouchListener.dragStartX = yearPage.Z();
                        scrollByYears(1);
                        return true;
                    }
                }

                return false;
            }
        }).D1(20);
        res.pageBackwardButton.W0("PageBackwardButton");
        m0(res.pageBackwardButton);
        h1(res.pageBackwardButton);
    }

    /**
     * Sets the page to dragStartX plus whole slots, clamped to [originX - yearCount * yearSpacing,
     * originX]. Negative slots move the page left, toward older years. Example: a width of 1080
     * gives 216 px slots, so -3 from the origin lands at originX - 648 and selects index 3.
     */
    static void scrollByYearSlots(int yearSlots, boolean checkStartYear)
    {
        float targetY = ScrollTouchListener.dragStartX + (yearSlots * yearSpacing);
        if (targetY < originX - yearCount * yearSpacing)
            targetY = originX - yearCount * yearSpacing;

        if (targetY > originX) targetY = originX;
        yearPage.Y(targetY);
        selectedIndex = Math.round((originX - targetY) / yearSpacing);
    }

    static void scrollByPixels(float pixelDelta)
    {
        // One slot per twelfth of the screen width, truncated toward zero. At width 1080, 200 px
        // gives 2 slots and anything under 90 px gives none. The delta is measured from the drag
        // anchor, so the result is an offset from dragStartX, not a step.
        int yearSlots = (int) (pixelDelta / (GameGlobals.screenWidth / 12f));
        scrollByYearSlots(yearSlots, false);
    }
    
    private void confirmSelection()
    {
        // The "????" entry cannot be chosen
        if (selectedIndex == dividerIndex) {
            SoundManager.playSound(GameResources.getInstance().clickSound);
        }
        else {
            // Fallback year used when selectedIndex lies beyond the list.
            int selectedYear = 2020;
            if (selectedIndex < yearValues.size()) selectedYear = yearValues.get(selectedIndex);

            // The year is saved before ads are configured and the menu scene is rebuilt and shown.
            GamePrefs.getInstance().setYearOfBirth(selectedYear);

            AdManager.configureAds();
            AdManager.loadBanner(GameResources.getInstance().activity);

            GameFlow.showMenu();
            GameHelper.loadSeasonMap(GameGlobals.levelCount);
            GameFlow.restartScene();
            GameResources.getInstance().engine.L(GameResources.getInstance().pendingScene);
        }
    }

    static void scrollByYears(int yearSlots)
    {
        scrollByYearSlots(yearSlots, true);
    }
}
