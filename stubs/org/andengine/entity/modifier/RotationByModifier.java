package org.andengine.entity.modifier;

/** Stand-in for the game's engine: rotate-by modifier (duration, degrees). */
public class RotationByModifier extends modifier.Tween {
	public RotationByModifier(float duration, float degrees) {
		super(duration, ROTATE_BY, 0, degrees, 0, 0, null);
	}
}
