package g8;

/** Stand-in for the game's engine: quadratic in-out ease. */
public class b_2 implements easing.Ease {
	private static final b_2 INSTANCE = new b_2();

	public static b_2 b() {
		return INSTANCE;
	}

	@Override
	public float apply(float t) {
		return t < 0.5f ? 2 * t * t : 1 - 2 * (1 - t) * (1 - t);
	}
}
