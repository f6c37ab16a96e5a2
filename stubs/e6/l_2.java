package e6;

/** Stand-in for the game's engine: move-x modifier (duration, fromX, toX[, listener, ease]). */
public class l_2 extends modifier.Tween {
	public l_2(float duration, float fromX, float toX) {
		super(duration, X, fromX, toX, 0, 0, null);
	}

	public l_2(float duration, float fromX, float toX, g_2.a_2 listener, easing.Ease ease) {
		super(duration, X, fromX, toX, 0, 0, listener, ease);
	}
}
