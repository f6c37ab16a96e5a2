/*
 * Turns scene touches on the year picker into scrolling. A press records its point and time, and
 * moving beyond GameHelper.isWithinRadius starts a drag that scrolls by pixels. A short tap steps
 * one year toward the tapped side. dragStartX is shared with YearPickerScreen, whose scroll
 * offsets are measured from it. Drags and taps are skipped while a button has set
 * GameGlobals.lastTouchTag.
 */
package com.sydarex.bombercat;

import org.andengine.entity.scene.IOnSceneTouchListener;
import org.andengine.entity.scene.Scene;
import org.andengine.input.touch.TouchEvent;

public class ScrollTouchListener implements IOnSceneTouchListener
{
    static Pair<Float> pressPoint;
    static Pair<Float> lastPoint;
    private Pair<Long> pressTime;
    static float dragStartX;
    private float startScrollX;
    private float startScrollY;

    private void stepYear(Pair<Float> pressPoint)
    {
        // A tap right of centre moves the page one slot left, to the next older entry. A tap left
        // of centre moves it one slot toward newer entries.
        if (pressPoint.getFirst() > (GameGlobals.screenWidth / 2f))
            YearPickerScreen.scrollByYears(-1);
        else
            YearPickerScreen.scrollByYears(1);
    }
 
    @Override
    public boolean onSceneTouchEvent(Scene scene, TouchEvent touchEvent)
    {
        if (StageScreen.dialogShown) return false;
        if (touchEvent.isActionDown()) {
            GameGlobals.lastTouchTag = "";
            pressPoint = new Pair<Float>(touchEvent.getX(), touchEvent.getY());
            lastPoint = null;
            pressTime = new Pair<Long>(System.currentTimeMillis(), (long) 0);
            // Scroll offsets during this gesture are added to this starting position, not to the
            // current one.
            dragStartX = YearPickerScreen.yearPage.getX();
            return true;
        }
        else if (touchEvent.isActionMove()) {
            if (pressPoint == null) return true;
            if (lastPoint == null) {
                Pair<Float> touchDistance = new Pair<Float>(touchEvent.getX() - pressPoint.getFirst(), touchEvent.getY() - pressPoint.getSecond());
                if (!GameHelper.isWithinRadius(touchDistance)) {
                    // The drag anchor is set only once. Later moves measure from it, so the scroll
                    // offset is cumulative from here.
                    lastPoint = new Pair<Float>(touchEvent.getX(), touchEvent.getY()); 
                    startScrollX = GameResources.getInstance().camera.getCenterX();
                    startScrollY = GameResources.getInstance().camera.getCenterY();
                }
            }
            else {
                if (GameGlobals.lastTouchTag.isEmpty()) {
                    // Only handling x axis 
                    YearPickerScreen.scrollByPixels(touchEvent.getX() - lastPoint.getFirst());
                }
            }
            return true;
        }
        else if (touchEvent.isActionUp()) {
            if (!GameGlobals.lastTouchTag.isEmpty()) return true;

            if (pressPoint == null) return true;
            Pair<Float> releasePoint = new Pair<Float>(touchEvent.getX(), touchEvent.getY());
            Pair<Float> touchDistance = new Pair<Float>(releasePoint.getFirst() - pressPoint.getFirst(), releasePoint.getSecond() - pressPoint.getSecond());
            long touchTime = System.currentTimeMillis() - pressTime.getFirst();
            // It counts as a tap only if released within the radius and under 500 ms after the
            // press.
            if (GameHelper.isWithinRadius(touchDistance) && touchTime < 500) {
                stepYear(pressPoint);
            }

            return true;
        }
        else
        {
            return false;
        }
    }

}
