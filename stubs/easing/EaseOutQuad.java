package easing;

/** Stand-in for the game's engine: quadratic ease-out ease. */
public class EaseOutQuad implements easing.Ease {
	private static final EaseOutQuad INSTANCE = new EaseOutQuad();

	public static EaseOutQuad getInstance() {
		return INSTANCE;
	}

	@Override
	public float apply(float t) {
		return t * (2 - t);
	}
}
