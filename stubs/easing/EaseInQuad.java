package easing;

/** Stand-in for the game's engine: quadratic ease-in ease. */
public class EaseInQuad implements easing.Ease {
	private static final EaseInQuad INSTANCE = new EaseInQuad();

	public static EaseInQuad getInstance() {
		return INSTANCE;
	}

	@Override
	public float apply(float t) {
		return t * t;
	}
}
