/*
 * Moves the selection on three rows of page dots: level pages, seasons and shop pages. Each select
 * method swaps the frame on the old and new dot, stores the new index in GameConfig, and hands the
 * indicator entity to animateSelection. animateSelection slides the indicator while the camera
 * chases it. When the slide ends, it clears the drag and menu locks. On screen id 3 it also moves
 * the play button to the chosen page panel through refreshLevelButton, which does the work on the
 * engine's update thread. selectSeason sets sameSeason, which the end-of-slide callback reads.
 */
package com.sydarex.bombercat;

import org.andengine.entity.Entity;
import org.andengine.entity.IEntity;
import org.andengine.entity.modifier.IEntityModifier;
import org.andengine.entity.modifier.MoveXModifier;
import org.andengine.util.modifier.IModifier;
import org.andengine.util.modifier.ease.EaseSineOut;

/**
 * Moves the highlight and indicator between the level-page dots, the season dots and the
 * shop-page dots.
 */
class LevelChooser {
    /**
     * Set by every selectSeason call and read when its slide finishes. It is true when the season
     * tapped equals the stored one, and then the play button is not moved again if it already sits
     * on that page panel.
     */
    static boolean sameSeason;

    static void selectLevelPage(final int page)
    {
        GameContext ctx = GameContext.getInstance();
        // The old index is read and reset before levelGridPage is overwritten.
        ctx.levelPageDots[GameConfig.levelGridPage].setCurrentTileIndex(0);
        ctx.levelPageDots[page].setCurrentTileIndex(1);
        GameConfig.levelGridPage = page;
        animateSelection(ctx.levelPageIndicator, page, GameConfig.screenWidth);
    }
    
    private static void animateSelection(final Entity circle, final int page, final float pagePitch) {
        final GameContext ctx = GameContext.getInstance();
        // The indicator slides for 0.4 to pagePitch * page + screenWidth / 2. For example, width
        // 720 and page 2 give 1440 + 360 = 1800.
        MoveXModifier move = new MoveXModifier(0.4f, ctx.camera.getCenterX(), pagePitch * page + GameConfig.screenWidth / 2.0f, new IEntityModifier.IEntityModifierListener() {
            @Override
            public void onModifierStarted(IModifier<IEntity> arg0, IEntity arg1) {                
                // The camera chases the indicator for the whole slide, so the view scrolls with it
                // to the chosen page.
                ctx.camera.setChaseEntity(circle);
            }
            
            @Override
            public void onModifierFinished(IModifier<IEntity> arg0, IEntity arg1) {
            	// These locks are cleared only once the slide has finished.
            	LevelScrollListener.dragDisabled = false;
            	MenuState.isLocked = false;
                DragScrollController.locked = false;
                if (GameConfig.screenId == 3) {                	
                    // Here page is whichever index the caller passed; on this screen it is a
                    // season index into pagePanels.
                    if (sameSeason? ctx.pagePanels[page] == ctx.playButton.getParent() : false) {                        
                        return;
                    }
                    refreshLevelButton(page);
                }
            }
            
        }, EaseSineOut.getInstance());
        move.setAutoUnregisterWhenFinished(true);
        // Clearing first cancels a slide that is still running, so two MoveX modifiers never pull
        // the same indicator at once.
        circle.clearEntityModifiers();
        circle.registerEntityModifier(move);
    }

    static void selectSeason(final int season) {
        GameContext ctx = GameContext.getInstance();
        // Frame 2 marks an unselected season dot and frame 3 the selected one, the same pair
        // MainMenuScreen uses.
        ctx.seasonButtons[GameConfig.seasonPage].setCurrentTileIndex(2);
        ctx.seasonButtons[season].setCurrentTileIndex(3);
        if (GameConfig.seasonPage == season) {
            sameSeason = true;
        }
        else {
            sameSeason = false;
            GameConfig.seasonPage = season;
        }
        // Season pages are one tile plus one gap apart, not a whole screen. For example, tile 300,
        // gap 20 and season 2 give a target of 640 + screenWidth / 2.
        animateSelection(ctx.seasonIndicator, season, GameConfig.seasonTileWidth + GameConfig.seasonTileGap);
    }

    public static void selectShopPage(final int page)
    {
        GameContext ctx = GameContext.getInstance();
        // Shop dots use frame 4 for unselected and frame 5 for selected.
        ctx.shopPageDots[GameConfig.shopPage].setCurrentTileIndex(4);
        ctx.shopPageDots[page].setCurrentTileIndex(5);
        GameConfig.shopPage = page;       
        animateSelection(ctx.shopPageIndicator, page, GameConfig.screenWidth);
    }
    
    static void refreshLevelButton(final int season)
    {
        final GameContext ctx  = GameContext.getInstance();
        // Detaching and reattaching the play button is posted to the update thread, so the scene
        // graph is changed there and not in the caller's thread.
        ctx.engine.runOnUpdateThread(new Runnable() {       
			@Override
            public void run() {
                ctx.playButton.detachSelf();
                // The play button frame depends on whether season + 1 is locked.
                if (LevelProgress.isWorldLocked(season+1)) {
                    ctx.playButton.setCurrentTileIndex(22);
                }
                else {
                    ctx.playButton.setCurrentTileIndex(19);
                }                
                // The button moves from its old panel to the panel for this index, so it appears
                // on only one page at a time.
                ctx.pagePanels[season].attachChild(ctx.playButton);
                ctx.playButton.reset();
            }
        });
        
    }
}
