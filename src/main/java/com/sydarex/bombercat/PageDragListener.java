package com.sydarex.bombercat;

import org.andengine.entity.scene.IOnSceneTouchListener;
import org.andengine.entity.scene.Scene;
import org.andengine.input.touch.TouchEvent;

/**
 * Swipes between the level grid's pages by moving the camera. Every release while unlocked passes
 * LevelSelector.selectLevelPage a page one away or unchanged.
 */
class PageDragListener implements IOnSceneTouchListener {
    static boolean pendingTurn;
    static boolean isLocked;
    static boolean isTouching;
    private float downY;
    private float startScroll;
    private float downX;
    public static float dragOffset;
    public static float dragOffsetY;
    private float touchY;
    private float touchX;
    static boolean moved = true;

    private void resetPageDrag() {
        dragOffset = dragOffsetY = 0;
        GameResources.getInstance().velocityTracker.clear();
    }

    @Override
    public boolean onSceneTouchEvent(Scene scene, TouchEvent pSceneTouchEvent) {
        if (StageScreen.dialogShown) return false;
        GameResources res = GameResources.getInstance();
        res.velocityTracker.addMovement(pSceneTouchEvent.getMotionEvent());

        if (pSceneTouchEvent.isActionDown()) {
            isTouching = true;
            res.camera.setChaseEntity(null);
            downX = pSceneTouchEvent.getX();
            downY = pSceneTouchEvent.getY();
            startScroll = res.camera.getCenterX();
            moved = false;
            dragOffset = 0;
            dragOffsetY = 0;
        } else if (pSceneTouchEvent.isActionMove()) {
            // While isLocked is set, moves are ignored and a release keeps the current page.
            if (!isLocked && isTouching) {
                touchX = pSceneTouchEvent.getX();
                touchY = pSceneTouchEvent.getY();
                dragOffset = touchX - downX;
                dragOffsetY = touchY - downY;

                // The camera follows only once the finger passes 24 px across or about 33.6 px
                // vertically. After that, moved stays set until the next press.
                if (Math.abs(dragOffset) > 24.0f ||
                        Math.abs(dragOffsetY) > 33.599999999999994) {
                    moved = true;
                }

                if (moved) res.camera.setCenter(res.camera.getCenterX() - dragOffset, GameGlobals.screenHeight / 2);
            }
        } else if (pSceneTouchEvent.isActionUp()) {
            if (!isTouching) return false;
            isTouching = false;

            //  Keep the same page if it can't move.
            int page = GameGlobals.levelGridPage;

            if (!isLocked) {
                //  Compute the new page for step and velocity cases.
                dragOffset = startScroll - res.camera.getCenterX();
                // With 1000 the velocity is in pixels per second, which is compared against the
                // 1100 flick limit.
                res.velocityTracker.computeCurrentVelocity(1000);
                float velocityAbs = Math.abs(res.velocityTracker.getXVelocity());

                if (Math.abs(dragOffset) > Math.abs(LevelScrollListener.dragThreshold) || velocityAbs > 1100) {
                    moved = true;

                    if (dragOffset > 0 && GameGlobals.levelGridPage > 0) {
                        page = GameGlobals.levelGridPage - 1; resetPageDrag();
                    } else if (dragOffset < 0 && GameGlobals.levelGridPage < GameGlobals.pageTotal - 1) {
                        page = GameGlobals.levelGridPage + 1; resetPageDrag();
                    }
                }

                res.velocityTracker.clear();
                LevelSelector.selectLevelPage(page);
            }
        }

        //  Free the event.
        return false;
    }
}
