package x6;

import android.view.MotionEvent;

/** Stand-in for the game's engine: a scene touch event under its coded name. */
public class a_2 extends input.TouchEvent {
	public a_2(float x, float y, int action, MotionEvent motionEvent) {
		super(x, y, action, motionEvent);
	}

	/** The real MotionEvent behind this event. */
	public MotionEvent b() {
		return getMotionEvent();
	}

	public float d() {
		return getX();
	}

	public float e() {
		return getY();
	}

	public boolean f() {
		return isDown();
	}

	public boolean g() {
		return isMove();
	}

	public boolean h() {
		return isUp();
	}
}
