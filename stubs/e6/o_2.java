package e6;

/** Stand-in for the game's engine: rotate-by modifier (duration, degrees). */
public class o_2 extends modifier.Tween {
	public o_2(float duration, float degrees) {
		super(duration, ROTATE_BY, 0, degrees, 0, 0, null);
	}
}
