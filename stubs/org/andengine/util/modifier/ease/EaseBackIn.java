package org.andengine.util.modifier.ease;

/** Stand-in for the game's engine: the back-in ease (pulls back a little before it starts). */
public class EaseBackIn implements easing.Ease {
	private static final EaseBackIn INSTANCE = new EaseBackIn();

	public static EaseBackIn getInstance() {
		return INSTANCE;
	}

	@Override
	public float apply(float t) {
		return t * t * (2.70158f * t - 1.70158f);
	}
}
