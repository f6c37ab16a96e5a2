package org.andengine.entity.scene;

import org.andengine.input.touch.TouchEvent;

/** Stand-in for the game's engine: scene touch listener, called when no touch area took the event. */
public interface IOnSceneTouchListener {
	boolean onSceneTouchEvent(Scene scene, TouchEvent event);
}
