package org.andengine.engine.handler.timer;

/** Stand-in for the game's engine: AndEngine's ITimerCallback, the timer callback. */
public interface ITimerCallback {
	void onTimePassed(TimerHandler timer);
}
