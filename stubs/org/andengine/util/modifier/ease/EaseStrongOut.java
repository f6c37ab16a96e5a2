package org.andengine.util.modifier.ease;

/** Stand-in for the game's engine: the strong (fifth power) ease-out. */
public class EaseStrongOut implements easing.Ease {
	private static final EaseStrongOut INSTANCE = new EaseStrongOut();

	public static EaseStrongOut getInstance() {
		return INSTANCE;
	}

	@Override
	public float apply(float t) {
		float u = 1 - t;
		return 1 - u * u * u * u * u;
	}
}
