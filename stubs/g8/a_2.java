package g8;

/** Stand-in for the game's engine: linear ease. */
public class a_2 implements easing.Ease {
	private static final a_2 INSTANCE = new a_2();

	public static a_2 b() {
		return INSTANCE;
	}

	@Override
	public float apply(float t) {
		return t;
	}
}
