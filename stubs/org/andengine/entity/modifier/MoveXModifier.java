package org.andengine.entity.modifier;

/** Stand-in for the game's engine: move-x modifier (duration, fromX, toX[, listener, ease]). */
public class MoveXModifier extends modifier.Tween {
	public MoveXModifier(float duration, float fromX, float toX) {
		super(duration, MOVE_X, fromX, toX, 0, 0, null);
	}

	public MoveXModifier(float duration, float fromX, float toX, IEntityModifier.IEntityModifierListener listener, easing.Ease ease) {
		super(duration, MOVE_X, fromX, toX, 0, 0, listener, ease);
	}
}
