package com.sydarex.bombercat;

/**
 * Drag and tap handling for the year strip in YearPickerScreen.
 */
public class ScrollTouchListener implements l6.b_2
{
    static Pair<Float> pressPoint;
    static Pair<Float> lastPoint;
    private Pair<Long> pressTime;
    static float dragStartX;
    private float startScrollX;
    private float startScrollY;

    private void flickPage(Pair<Float> pressPoint)
    {
        // A quick tap on the right half steps to an older year; a tap on the left half steps to a
        // newer one.
        if (pressPoint.getFirst() > (GameGlobals.screenWidth / 2f))
            YearPickerScreen.scrollByYears(-1);
        else
            YearPickerScreen.scrollByYears(1);
    }
 
    @Override
    public boolean a(l6.d_2 scene, x6.a_2 touchEvent)
    {
        if (StageScreen.transitionPending) return false;
        if (touchEvent.f()) {
            // Cleared on every press. Buttons set the tag on their own press, and a non-empty tag
            // stops this listener from scrolling or stepping.
            GameGlobals.lastTouchTag = "";
            Pair<Float> touchPoint = new Pair<Float>(touchEvent.d(), touchEvent.e());
            pressPoint = touchPoint; 
            lastPoint = null;
            pressTime = new Pair<Long>(System.currentTimeMillis(), (long) 0);
            dragStartX = YearPickerScreen.yearPage.Z();
            return true;
        }
        else if (touchEvent.g()) {
            // A move or release with no recorded press is ignored.
            if (pressPoint == null) return true;
            // Dragging starts only once the finger leaves the tap radius. That point becomes the
            // fixed anchor for the rest of the gesture.
            if (lastPoint == null) {
                Pair<Float> touchDistance = new Pair<Float>(touchEvent.d() - pressPoint.getFirst(), touchEvent.e() - pressPoint.getSecond());
                if (!GameHelper.isWithinRadius(touchDistance)) {
                    lastPoint = new Pair<Float>(touchEvent.d(), touchEvent.e()); 
                    startScrollX = GameResources.getInstance().camera.k();
                    startScrollY = GameResources.getInstance().camera.m();
                }
            }
            else {
                Pair<Float> moveDistance = new Pair<Float>(touchEvent.d() - lastPoint.getFirst(), touchEvent.e() - lastPoint.getSecond());
                if (GameGlobals.lastTouchTag.isEmpty()) {
                    // Only handling x axis 
                    YearPickerScreen.scrollByPixels(touchEvent.d() - lastPoint.getFirst());
                }
            }
            return true;
        }
        else if (touchEvent.h()) {
            if (!GameGlobals.lastTouchTag.isEmpty()) return true;

            if (pressPoint == null) return true;
            Pair<Float> releasePoint = new Pair<Float>(touchEvent.d(), touchEvent.e());
            Pair<Float> touchDistance = new Pair<Float>(releasePoint.getFirst() - pressPoint.getFirst(), releasePoint.getSecond() - pressPoint.getSecond());
            long touchTime = System.currentTimeMillis() - pressTime.getFirst();
            // Counts as a tap only when released inside the radius within 500 ms.
            if (GameHelper.isWithinRadius(touchDistance) && touchTime < 500) {
                flickPage(pressPoint);
            }

            return true;
        }
        else
        {
            return false;
        }
    }

}
