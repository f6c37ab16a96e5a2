package e6;

/** Stand-in for the game's engine: move-y modifier (duration, fromY, toY, ease). */
public class m_2 extends modifier.Tween {
	public m_2(float duration, float fromY, float toY, easing.Ease ease) {
		super(duration, Y, fromY, toY, 0, 0, ease);
	}
}
