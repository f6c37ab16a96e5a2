package org.andengine.engine.handler.timer;

/** Stand-in for the game's engine: timer callback (coded name). */
public interface ITimerCallback {
	void onTimePassed(TimerHandler timer);
}
