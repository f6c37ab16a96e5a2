package org.andengine.entity.modifier;

/** Stand-in for the game's engine: delay modifier (changes nothing for its duration). */
public class DelayModifier extends modifier.Tween {
	public DelayModifier(float duration) {
		super(duration, DELAY, 0, 0, 0, 0, null);
	}
}
