/*
 * The constructor builds the labels, the two badges and one page dot per page of levels, and
 * stores the dots and the page count in shared statics that other classes read. Every position is
 * derived from GameGlobals.tileUnit and the screen size, so those must be set before this panel is
 * built. refreshScore hands the work to BoardScreen.refreshStats.
 */
package com.sydarex.bombercat;

import org.andengine.engine.camera.hud.HUD;
import org.andengine.entity.sprite.TiledSprite;
import org.andengine.entity.text.Text;

/**
 * The HUD over the level pages of a season (GameResources.levelScreen, shown as menuScreen by
 * GameFlow.showLevelGrid). BoardScreen.refreshStats writes the totals into its labels: the season
 * letters, stars "x / 135", diamonds "y / 75", secrets found next to tagBadge and the sum of the
 * best scores next to bestBadge. Below them are the page dots (GameResources.pageDots, which
 * LevelChooser moves as levelPageDots), one per page of BoardScreen; their count is
 * GameGlobals.pageTotal, which bounds the page PageDragListener turns to.
 */
class LevelInfoPanel extends HUD {
    Text titleLabel;
    Text levelLabel;
    Text ratingLabel;
    Text tagLabel;
    Text bestLabel;
    TiledSprite tagBadge;
    TiledSprite bestBadge;
    float buttonSize;
    float buttonGap;

    LevelInfoPanel() {
        GameResources res = GameResources.getInstance();
        // With tileUnit 96, buttonSize is 48, buttonGap is 12 and rowHeight is 60, so the title
        // sits 12 below the top and the second row sits at 72.
        buttonSize = GameGlobals.tileUnit / 2.0f;
        buttonGap = buttonSize / 4.0f;
        float rowHeight = buttonSize + buttonGap;

        // The title starts buttonSize left of the screen centre. The 10 is the text's character
        // capacity; the level and rating labels get 20.
        titleLabel = new Text(GameGlobals.screenWidth / 2.0f - buttonSize, buttonGap, res.font, "", 10, res.getRenderer());
        attachChild(titleLabel);
        levelLabel = new Text(buttonGap, buttonGap + rowHeight, res.font, "", 20, res.getRenderer());
        attachChild(levelLabel);
        ratingLabel = new Text(GameGlobals.screenWidth / 2.0f + buttonGap, buttonGap + rowHeight, res.font, "", 20, res.getRenderer());
        attachChild(ratingLabel);

        // Each label sits right of its badge, so moving the badge moves the pair.
        tagBadge = new TiledSprite(buttonGap, GameGlobals.screenHeight - rowHeight * 3, buttonSize, buttonSize, res.iconRegion, res.getRenderer());
        tagBadge.setCurrentTileIndex(29);
        tagLabel = new Text(buttonSize + buttonGap, 0, res.font, "", 10, res.getRenderer());
        tagBadge.attachChild(tagLabel);
        // The tag badge and its label both start hidden, while the best badge stays visible.
        tagBadge.setVisible(false);
        tagLabel.setVisible(false);
        attachChild(tagBadge);
        bestBadge = new TiledSprite(buttonGap, GameGlobals.screenHeight - rowHeight * 2, buttonSize, buttonSize, res.iconRegion, res.getRenderer());
        bestBadge.setCurrentTileIndex(28);
        bestLabel = new Text(buttonSize + buttonGap, 0, res.font, "", 10, res.getRenderer());
        bestBadge.attachChild(bestLabel);
        attachChild(bestBadge);

        // Ceiling division: with 150 tiles and 20 cells per page, (150 + 19) / 20 gives 8 pages,
        // so a partly filled last page still gets a dot.
        int pages = (res.tiles.length + BoardScreen.columns * BoardScreen.rows - 1) / (BoardScreen.columns * BoardScreen.rows);
        res.pageDots = new TiledSprite[pages];
        float dotSize = GameGlobals.tileUnit / 4.0f;
        // Dots stand two widths apart, so n dots span 2n - 1 widths. Eight 24 px dots on a 480 px
        // screen start at (480 - 360) / 2 = 60.
        float dotX = (GameGlobals.screenWidth - dotSize * (pages * 2 - 1)) / 2.0f;
        for (int i = 0; i < pages; i++) {
            res.pageDots[i] = new TiledSprite(dotX + dotSize * 2 * i, GameGlobals.screenHeight - dotSize * 2, dotSize, dotSize, res.pageButtonsRegion, res.getRenderer());
            // Frame 1 marks the page held in levelGridPage and frame 0 marks the others.
            res.pageDots[i].setCurrentTileIndex(GameGlobals.levelGridPage == i ? 1 : 0);
            attachChild(res.pageDots[i]);
        }
        res.levelPageDots = res.pageDots;
        GameGlobals.pageTotal = pages;
    }

    /**
     * After a reward the board and these totals are drawn again.
     */
    void refreshScore() {
        BoardScreen.refreshStats();
    }
}
