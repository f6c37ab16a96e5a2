package org.andengine.util.modifier.ease;

/** Stand-in for the game's engine: the strong (fifth power) ease-in. */
public class EaseStrongIn implements easing.Ease {
	private static final EaseStrongIn INSTANCE = new EaseStrongIn();

	public static EaseStrongIn getInstance() {
		return INSTANCE;
	}

	@Override
	public float apply(float t) {
		return t * t * t * t * t;
	}
}
