package org.andengine.util.modifier.ease;

/** Stand-in for the game's engine: the quadratic ease-in-out. */
public class EaseQuadInOut implements easing.Ease {
	private static final EaseQuadInOut INSTANCE = new EaseQuadInOut();

	public static EaseQuadInOut getInstance() {
		return INSTANCE;
	}

	@Override
	public float apply(float t) {
		return t < 0.5f ? 2 * t * t : 1 - 2 * (1 - t) * (1 - t);
	}
}
