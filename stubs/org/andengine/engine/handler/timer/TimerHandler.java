package org.andengine.engine.handler.timer;

/** Stand-in for the game's engine: timer handler (coded name of timer.Action) calling an a6.a_2 back. */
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
