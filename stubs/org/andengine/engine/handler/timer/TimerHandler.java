package org.andengine.engine.handler.timer;

/**
 * Stand-in for the game's engine: AndEngine's TimerHandler, a timer (it extends the readable timer.Action)
 * calling an ITimerCallback back.
 */
public class TimerHandler extends timer.Action {
	private final ITimerCallback callback;

	public TimerHandler(float seconds, boolean repeat, ITimerCallback callback) {
		super(seconds, repeat, null);
		this.callback = callback;
	}

	@Override
	protected void fire() {
		callback.onTimePassed(this);
	}
}
