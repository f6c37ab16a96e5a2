/*
 * Turns horizontal drags on the season screen into camera scrolling and, on release, settles on
 * one of six season pages, 0 to 5. Static flags are shared with the season tiles: moved blocks
 * tile taps after a drag, pressArmed pairs a tile's down with its up, and dragDisabled stops
 * scrolling once a season is opened. Events are ignored while StageScreen.dialogShown is set.
 * Every return is false, so the touch is never marked as consumed.
 */
package com.sydarex.bombercat;

import org.andengine.entity.scene.IOnSceneTouchListener;
import org.andengine.entity.scene.Scene;
import org.andengine.input.touch.TouchEvent;

class LevelScrollListener implements IOnSceneTouchListener {
    /**
     * Integer division: a screen width of 800 gives a 200 px swipe threshold.
     */
    static final int dragThreshold = GameGlobals.screenWidth / 4;
    /**
     * Starts true, so no tile tap counts until a down has passed through here and reset it.
     */
    static boolean moved = true;
    static boolean dragDisabled = false;
    static boolean pressArmed = false;
    private float downX, downY, lastX, lastY, startScrollX;
    private float offsetX = 0, offsetY = 0;
    static boolean  touchActive = false;

    @Override
    public boolean onSceneTouchEvent(Scene pScene, TouchEvent pSceneTouchEvent) {
        if (StageScreen.dialogShown) {
            return false;
        }
        GameContext ctx = GameContext.getInstance();
        // Every event reaches the velocity tracker, including moves while dragging is disabled.
        ctx.velocityTracker.addMovement(pSceneTouchEvent.getMotionEvent());
        if (pSceneTouchEvent.isActionDown()) {

            touchActive = true;
            // Chasing is cleared so the camera does not override the manual centering below.
            ctx.camera.setChaseEntity(null);
            downX = pSceneTouchEvent.getX();
            downY = pSceneTouchEvent.getY();
            // The camera center at the down lets the release measure how far the camera travelled
            // in total.
            startScrollX = ctx.camera.getCenterX();
            moved = false;
            offsetX = 0;
            offsetY = 0;
        } else if (pSceneTouchEvent.isActionMove()) {

            if (!dragDisabled && touchActive) {
                lastX = pSceneTouchEvent.getX();
                lastY = pSceneTouchEvent.getY();
                offsetX = lastX - downX;
                offsetY = lastY - downY;
                // Until the touch moves 24 px horizontally or about 33.6 px vertically it still
                // counts as a tap; past that it becomes a drag for the rest of the gesture.
                if (Math.abs(offsetX) > 24.0F || Math.abs(offsetY) > 33.599999999999994) {
                    moved = true;
                }

                if (moved) {
                    // The camera shifts by the finger's offset from the down point; y stays at
                    // half the screen height, so only horizontal scrolling happens.
                    ctx.camera.setCenter(ctx.camera.getCenterX() - offsetX,
                            GameGlobals.screenHeight / 2);
                }
            }
        } else if (pSceneTouchEvent.isActionUp()) {

            // Ignores a release whose down was never seen or came while a dialog was shown.
            if (!touchActive) {
                return false;
            }
            touchActive = false;
            int nextPage = GameGlobals.seasonPage;
            if (!dragDisabled) {
                // Positive when the camera center moved left: starting at 1200 and ending at 1000
                // gives 200, which turns to the previous page.
                offsetX = startScrollX - ctx.camera.getCenterX();
                // Units of 1000 give pixels per second, so the fling limit is 1500 px/s in either
                // direction.
                ctx.velocityTracker.computeCurrentVelocity(1000);
                float vx = Math.abs(ctx.velocityTracker.getXVelocity());
                // A long or fast enough swipe moves to the neighbouring season
                if (Math.abs(offsetX) > Math.abs(dragThreshold) || vx > 3  * 500) {
                    moved = true;
                    if (offsetX > 0 && GameGlobals.seasonPage > 0) {
                        nextPage = GameGlobals.seasonPage - 1;
                        resetDrag();
                    } else if (offsetX < 0 && GameGlobals.seasonPage < 5) {
                        nextPage = GameGlobals.seasonPage + 1;
                        resetDrag();
                    }
                }
                ctx.velocityTracker.clear();
                // Runs even when nextPage is unchanged, so a short, slow drag settles back on the
                // current page.
                LevelSelector.selectSeason(nextPage);
            }
        }
        return false;
    }

    void resetDrag() {
        GameContext ctx = GameContext.getInstance();
        ctx.velocityTracker.clear();
        offsetX = 0;
        offsetY = 0;
        // Puts the level strip back at half the screen width.
        ctx.levelStrip.setX(GameGlobals.screenWidth / 2);
    }

}
