package g8;

/** Stand-in for the game's engine: back-in ease. */
public class k_2 implements easing.Ease {
	private static final k_2 INSTANCE = new k_2();

	public static k_2 b() {
		return INSTANCE;
	}

	@Override
	public float apply(float t) {
		return t * t * (2.70158f * t - 1.70158f);
	}
}
