package motion;

/** Stand-in for the game's engine: rotates from one angle to another over the duration. */
public class RotateMotion extends modifier.Tween implements Motion {
	public RotateMotion(float duration, float from, float to) {
		super(duration, ROTATE, from, to, 0, 0, null);
	}
}
