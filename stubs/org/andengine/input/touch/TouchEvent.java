package org.andengine.input.touch;

import android.view.MotionEvent;

/**
 * Stand-in for the game's engine: AndEngine's TouchEvent, a scene touch event; it extends the readable
 * input.TouchEvent.
 */
public class TouchEvent extends input.TouchEvent {
	public TouchEvent(float x, float y, int action, MotionEvent motionEvent) {
		super(x, y, action, motionEvent);
	}

	public boolean isActionDown() {
		return isDown();
	}

	public boolean isActionMove() {
		return isMove();
	}

	public boolean isActionUp() {
		return isUp();
	}
}
