package org.andengine.entity.modifier;

/** Stand-in for the game's engine: scale modifier (duration, from, to) or (duration, fromX, toX, fromY, toY), with an optional ease. */
public class ScaleModifier extends modifier.Tween {
	public ScaleModifier(float duration, float from, float to) {
		this(duration, from, to, from, to, null);
	}

	public ScaleModifier(float duration, float from, float to, easing.Ease ease) {
		this(duration, from, to, from, to, ease);
	}

	public ScaleModifier(float duration, float fromX, float toX, float fromY, float toY) {
		this(duration, fromX, toX, fromY, toY, null);
	}

	public ScaleModifier(float duration, float fromX, float toX, float fromY, float toY, easing.Ease ease) {
		super(duration, SCALE, fromX, toX, fromY, toY, ease);
	}
}
