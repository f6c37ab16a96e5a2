package g8;

/** Stand-in for the game's engine: back-out ease. */
public class l_2 implements easing.Ease {
	private static final l_2 INSTANCE = new l_2();

	public static l_2 b() {
		return INSTANCE;
	}

	@Override
	public float apply(float t) {
		float u = t - 1;
		return 1 + u * u * (2.70158f * u + 1.70158f);
	}
}
