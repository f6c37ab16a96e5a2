package org.andengine.util.modifier.ease;

/** Stand-in for the game's engine: the sine ease-out. */
public class EaseSineOut implements easing.Ease {
	private static final EaseSineOut INSTANCE = new EaseSineOut();

	public static EaseSineOut getInstance() {
		return INSTANCE;
	}

	@Override
	public float apply(float t) {
		return (float) Math.sin(Math.PI / 2 * t);
	}
}
