package org.andengine.input.touch;

import android.view.MotionEvent;

/** Stand-in for the game's engine: a scene touch event under its coded name. */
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
