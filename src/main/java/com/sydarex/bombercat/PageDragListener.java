package com.sydarex.bombercat;

/**
 * Swipes between world pages by moving the camera. Every release while unlocked passes
 * LevelSelector.selectWorld an index one page away or unchanged.
 */
class PageDragListener implements l6.b_2 {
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
    static boolean snapToPage = true;

    private void resetPageDrag() {
        dragOffset = dragOffsetY = 0;
        GameResources.getInstance().velocityTracker.clear();
    }

    @Override
    public boolean a(l6.d_2 scene, x6.a_2 pSceneTouchEvent) {
        if (StageScreen.transitionPending) return false;
        com.sydarex.bombercat.GameResources res = com.sydarex.bombercat.GameResources.getInstance();
        res.velocityTracker.addMovement(pSceneTouchEvent.b());

        if (pSceneTouchEvent.f()) {
            isTouching = true;
            res.camera.e0(null);
            downX = pSceneTouchEvent.d();
            downY = pSceneTouchEvent.e();
            startScroll = res.camera.k();
            snapToPage = false;
            dragOffset = 0;
            dragOffsetY = 0;
        } else if (pSceneTouchEvent.g()) {
            // While isLocked is set, moves are ignored and a release keeps the current page.
            if (!isLocked && isTouching) {
                touchX = pSceneTouchEvent.d();
                touchY = pSceneTouchEvent.e();
                dragOffset = touchX - downX;
                dragOffsetY = touchY - downY;

                // The camera follows only once the finger passes 24 px across or about 33.6 px
                // vertically. After that, snapToPage stays set until the next press.
                if (Math.abs(dragOffset) > 24.0f ||
                        Math.abs(dragOffsetY) > 33.599999999999994) {
                    snapToPage = true;
                }

                if (snapToPage) res.camera.U(res.camera.k() - dragOffset, GameGlobals.screenHeight / 2);
            }
        } else if (pSceneTouchEvent.h()) {
            if (!isTouching) return false;
            isTouching = false;

            //  Keep the same world index if it can't move.
            int worldIndex = GameGlobals.currentPage;

            if (!isLocked) {
                //  Compute new world index for step and velocity cases.
                dragOffset = startScroll - res.camera.k();
                // With 1000 the velocity is in pixels per second, which is compared against the
                // 1100 flick limit.
                res.velocityTracker.computeCurrentVelocity(1000);
                float xVelocity = res.velocityTracker.getXVelocity();
                float velocityX = Math.abs(xVelocity);

                if (Math.abs(dragOffset) > Math.abs(LevelScrollListener.dragThreshold) || velocityX > 1100) {
                    snapToPage = true;

                    if (dragOffset > 0 && GameGlobals.currentPage > 0) {
                        worldIndex = GameGlobals.currentPage - 1; resetPageDrag();
                    } else if (dragOffset < 0 && GameGlobals.currentPage < GameGlobals.pageTotal - 1) {
                        worldIndex = GameGlobals.currentPage + 1; resetPageDrag();
                    }
                }

                res.velocityTracker.clear();
                LevelSelector.selectWorld(worldIndex);
            }
        }

        //  Free the event.
        return false;
    }
}
