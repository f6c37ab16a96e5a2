package e6;

/** Stand-in for the game's engine: alpha modifier (duration, from, to, ease). */
public class a_2 extends modifier.Tween {
	public a_2(float duration, float from, float to, easing.Ease ease) {
		super(duration, ALPHA, from, to, 0, 0, ease);
	}
}
