package easing;

/** Stand-in for the game's engine: back-out (overshoots, then settles) ease. */
public class EaseOutBack implements easing.Ease {
	private static final EaseOutBack INSTANCE = new EaseOutBack();

	public static EaseOutBack getInstance() {
		return INSTANCE;
	}

	@Override
	public float apply(float t) {
		float u = t - 1;
		return 1 + u * u * (2.70158f * u + 1.70158f);
	}
}
