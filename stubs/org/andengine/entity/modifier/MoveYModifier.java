package org.andengine.entity.modifier;

/** Stand-in for the game's engine: move-y modifier (duration, fromY, toY, ease). */
public class MoveYModifier extends modifier.Tween {
	public MoveYModifier(float duration, float fromY, float toY, easing.Ease ease) {
		super(duration, MOVE_Y, fromY, toY, 0, 0, ease);
	}
}
