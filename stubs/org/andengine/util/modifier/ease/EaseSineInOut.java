package org.andengine.util.modifier.ease;

/** Stand-in for the game's engine: the sine ease-in-out. */
public class EaseSineInOut implements easing.Ease {
	private static final EaseSineInOut INSTANCE = new EaseSineInOut();

	public static EaseSineInOut getInstance() {
		return INSTANCE;
	}

	@Override
	public float apply(float t) {
		return (float) (0.5 - 0.5 * Math.cos(Math.PI * t));
	}
}
