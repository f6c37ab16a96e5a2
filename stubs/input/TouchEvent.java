package input;

import android.view.MotionEvent;

/**
 * Stand-in for the game's engine: a scene touch event (readable name; the engine makes AndEngine's TouchEvent
 * ones, which extend it).
 */
public class TouchEvent {
	private final float x, y;
	private final int action;
	private final MotionEvent motionEvent;

	/** x, y in scene (camera) coordinates; action is the MotionEvent's masked action. */
	public TouchEvent(float x, float y, int action, MotionEvent motionEvent) {
		this.x = x;
		this.y = y;
		this.action = action;
		this.motionEvent = motionEvent;
	}

	public float getX() {
		return x;
	}

	public float getY() {
		return y;
	}

	public MotionEvent getMotionEvent() {
		return motionEvent;
	}

	public boolean isDown() {
		return action == MotionEvent.ACTION_DOWN;
	}

	public boolean isMove() {
		return action == MotionEvent.ACTION_MOVE;
	}

	public boolean isUp() {
		return action == MotionEvent.ACTION_UP;
	}
}
