package g8;

/** Stand-in for the game's engine: quadratic ease-out ease. */
public class j_2 implements easing.Ease {
	private static final j_2 INSTANCE = new j_2();

	public static j_2 b() {
		return INSTANCE;
	}

	@Override
	public float apply(float t) {
		return t * (2 - t);
	}
}
