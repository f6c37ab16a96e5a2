/*
 * Pages the shop camera horizontally by touch. A press records the start point and camera center,
 * and moves pan the camera once they pass a small threshold. A release picks the previous or next
 * page from the drag distance or fling speed, then hands it to LevelSelector.selectShopPage. The
 * static drag deltas and flags are shared with other classes and are reset on each press.
 */
package com.sydarex.bombercat;

import android.view.VelocityTracker;
import org.andengine.entity.scene.IOnSceneTouchListener;
import org.andengine.entity.scene.Scene;
import org.andengine.input.touch.TouchEvent;

class DragScrollController implements IOnSceneTouchListener {

    public static float dragDeltaX, dragDeltaY;
    /**
     * moved starts true and is cleared on each press; locked blocks both panning and paging;
     * dragging is true only between a press and its release.
     */
    static boolean moved = true, locked, dragging;
    private float startCameraX, lastTouchX, lastTouchY;
    private float touchDownX, touchDownY;

    private void resetDragState() {
        dragDeltaX = 0;
        dragDeltaY = 0;
        GameResources r = GameResources.getInstance();
        r.velocityTracker.clear();
    }

    @Override
    public boolean onSceneTouchEvent(Scene panel, TouchEvent evt) {
        if (StageScreen.dialogShown) return false;
        GameResources r = GameResources.getInstance();
        VelocityTracker vt = r.velocityTracker;
        vt.addMovement(evt.getMotionEvent());
        if (evt.isActionDown()) {
            dragging = true;
            // Chasing stops so the manual camera moves below are not overridden by a followed
            // entity.
            r.cameraController.setChaseEntity(null);
            touchDownX = evt.getX();
            touchDownY = evt.getY();
            startCameraX = r.cameraController.getCenterX();
            moved = false;
            dragDeltaX = 0;
            dragDeltaY = 0;
            return false;
        } else if (evt.isActionMove()) {
            if (!locked && dragging) {
                lastTouchX = evt.getX();
                lastTouchY = evt.getY();
                dragDeltaX = lastTouchX - touchDownX;
                dragDeltaY = lastTouchY - touchDownY;
                // The camera follows only after 24 px horizontal or about 33.6 px vertical
                // movement. moved then stays true until the next press.
                if (Math.abs(dragDeltaX) > 24.0F ||
                        Math.abs(dragDeltaY) > 33.599999999999994) {
                    moved = true;
                }
                if (moved) {
                    // The vertical center is fixed at half the screen height, so only x pans.
                    r.cameraController.setCenter(r.cameraController.getCenterX() - dragDeltaX, GameGlobals.screenHeight / 2);
                }
            }
            return false;
        } else if (evt.isActionUp()) {
            // A release without a matching press is ignored.
            if (!dragging) {
                return false;
            }
            dragging = false;
            int targetPage = GameGlobals.shopPage;

            if (!locked) {
                // Here the delta comes from the camera's own movement: a positive value means the
                // center moved left of where it started, which selects the previous page.
                dragDeltaX = startCameraX - r.cameraController.getCenterX();
                // Units of 1000 give the velocity in pixels per second, which is compared with
                // 1100 below.
                vt.computeCurrentVelocity(1000);
                float velocityAbs = Math.abs(vt.getXVelocity());

                // a long enough drag or a fast fling turns the page
                if (Math.abs(dragDeltaX) > Math.abs(LevelScrollListener.dragThreshold) || velocityAbs > 1100) {
                    moved = true;
                    // Pages run from 0 to 4, and at either end the page stays: page 0 with a
                    // positive delta keeps targetPage 0.
                    if (dragDeltaX > 0 && GameGlobals.shopPage > 0) {
                        targetPage = GameGlobals.shopPage - 1;
                        resetDragState();
                    } else if (dragDeltaX < 0 && GameGlobals.shopPage < 4) {
                        targetPage = GameGlobals.shopPage + 1;
                        resetDragState();
                    }
                }
                vt.clear();
                // This is called even when the page is unchanged, which brings the camera back to
                // the current page.
                LevelSelector.selectShopPage(targetPage);
            }
        }
        return false;
    }
}
