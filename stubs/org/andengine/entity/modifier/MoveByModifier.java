package org.andengine.entity.modifier;

/** Stand-in for the game's engine: move-by modifier (duration, dx, dy). */
public class MoveByModifier extends modifier.Tween {
	public MoveByModifier(float duration, float dx, float dy) {
		super(duration, MOVE_BY, 0, dx, 0, dy, null);
	}
}
