package com.sydarex.bombercat;

/**
 * The HUD over the level pages of a season (GameResources.levelScreen, shown as menuScreen by
 * GameFlow.startLevel). BoardScreen.refreshStats writes the totals into its labels: the season
 * letters, stars "x / 135", diamonds "y / 75", secrets found next to tagBadge and the sum of the
 * best scores next to bestBadge. Below them are the page dots (GameResources.pageDots, which
 * LevelChooser moves as worldButtons), one per page of BoardScreen; their count is
 * GameGlobals.pageTotal, which bounds the page PageDragListener turns to.
 */
class LevelInfoPanel extends w5.a_2 {
    s6.b_2 titleLabel;
    s6.b_2 levelLabel;
    s6.b_2 ratingLabel;
    s6.b_2 tagLabel;
    s6.b_2 bestLabel;
    o6.e_2 tagBadge;
    o6.e_2 bestBadge;
    float buttonSize;
    float buttonGap;

    LevelInfoPanel() {
        GameResources res = GameResources.getInstance();
        buttonSize = GameGlobals.tileUnit / 2.0f;
        buttonGap = buttonSize / 4.0f;
        float rowHeight = buttonSize + buttonGap;

        titleLabel = new s6.b_2(GameGlobals.screenWidth / 2.0f - buttonSize, buttonGap, res.font, "", 10, res.getRenderer());
        m0(titleLabel);
        levelLabel = new s6.b_2(buttonGap, buttonGap + rowHeight, res.font, "", 20, res.getRenderer());
        m0(levelLabel);
        ratingLabel = new s6.b_2(GameGlobals.screenWidth / 2.0f + buttonGap, buttonGap + rowHeight, res.font, "", 20, res.getRenderer());
        m0(ratingLabel);

        // Each label sits right of its badge, so moving the badge moves the pair.
        tagBadge = new o6.e_2(buttonGap, GameGlobals.screenHeight - rowHeight * 3, buttonSize, buttonSize, res.iconRegion, res.getRenderer());
        tagBadge.D1(29);
        tagLabel = new s6.b_2(buttonSize + buttonGap, 0, res.font, "", 10, res.getRenderer());
        tagBadge.m0(tagLabel);
        tagBadge.X0(false);
        tagLabel.X0(false);
        m0(tagBadge);
        bestBadge = new o6.e_2(buttonGap, GameGlobals.screenHeight - rowHeight * 2, buttonSize, buttonSize, res.iconRegion, res.getRenderer());
        bestBadge.D1(28);
        bestLabel = new s6.b_2(buttonSize + buttonGap, 0, res.font, "", 10, res.getRenderer());
        bestBadge.m0(bestLabel);
        m0(bestBadge);

        int pages = (res.tiles.length + BoardScreen.columns * BoardScreen.rows - 1) / (BoardScreen.columns * BoardScreen.rows);
        res.pageDots = new o6.e_2[pages];
        float dotSize = GameGlobals.tileUnit / 4.0f;
        float dotX = (GameGlobals.screenWidth - dotSize * (pages * 2 - 1)) / 2.0f;
        for (int i = 0; i < pages; i++) {
            res.pageDots[i] = new o6.e_2(dotX + dotSize * 2 * i, GameGlobals.screenHeight - dotSize * 2, dotSize, dotSize, res.pageButtonsRegion, res.getRenderer());
            res.pageDots[i].D1(GameGlobals.currentPage == i ? 1 : 0);
            m0(res.pageDots[i]);
        }
        res.worldButtons = res.pageDots;
        GameGlobals.pageTotal = pages;
    }

    /**
     * After a reward the board and these totals are drawn again.
     */
    void refreshScore() {
        BoardScreen.refreshStats();
    }
}
