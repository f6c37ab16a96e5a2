package timer;

/**
 * Stand-in for the game's engine: a timer (readable name; AndEngine's TimerHandler is its subclass). It fires
 * once its time has passed; a repeating one re-arms by itself, a one-shot one is done after firing.
 */
public class Action {
	private final float seconds;
	private final boolean repeat;
	private final ActionCallback callback;
	private float elapsed;
	private boolean done;

	public Action(float seconds, boolean repeat, ActionCallback callback) {
		this.seconds = seconds;
		this.repeat = repeat;
		this.callback = callback;
	}

	/** Advances the timer by one frame (called by the update loop). */
	public void onUpdate(float secondsElapsed) {
		if (done) {
			return;
		}
		elapsed += secondsElapsed;
		while (!done && elapsed >= seconds) {
			if (repeat && seconds > 0) {
				elapsed -= seconds;
			} else {
				done = true;
			}
			fire();
		}
	}

	/** Calls back: onAction each time, onActionFinished when it will not fire again. */
	protected void fire() {
		callback.onAction(this);
		if (done) {
			callback.onActionFinished(this);
		}
	}

	public boolean isDone() {
		return done;
	}
}
