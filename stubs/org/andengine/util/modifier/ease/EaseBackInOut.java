package org.andengine.util.modifier.ease;

/** Stand-in for the game's engine: the back-in-out ease (pulls back at the start and overshoots at the end). */
public class EaseBackInOut implements easing.Ease {
	private static final EaseBackInOut INSTANCE = new EaseBackInOut();

	public static EaseBackInOut getInstance() {
		return INSTANCE;
	}

	@Override
	public float apply(float t) {
		float s = 1.70158f * 1.525f;
		if (t < 0.5f) {
			float u = 2 * t;
			return 0.5f * u * u * ((s + 1) * u - s);
		}
		float u = 2 * t - 2;
		return 0.5f * (u * u * ((s + 1) * u + s) + 2);
	}
}
