package g8;

/** Stand-in for the game's engine: quadratic ease-out ease. */
public class f_2 implements easing.Ease {
	private static final f_2 INSTANCE = new f_2();

	public static f_2 b() {
		return INSTANCE;
	}

	@Override
	public float apply(float t) {
		return t * (2 - t);
	}
}
