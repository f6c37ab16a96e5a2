package g8;

/** Stand-in for the game's engine: linear ease. */
public class i_2 implements easing.Ease {
	private static final i_2 INSTANCE = new i_2();

	public static i_2 b() {
		return INSTANCE;
	}

	@Override
	public float apply(float t) {
		return t;
	}
}
