package org.andengine.entity.modifier;

/** Stand-in for the game's engine: alpha modifier (duration, from, to, ease). */
public class AlphaModifier extends modifier.Tween {
	public AlphaModifier(float duration, float from, float to, easing.Ease ease) {
		super(duration, ALPHA, from, to, 0, 0, ease);
	}
}
