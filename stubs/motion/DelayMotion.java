package motion;

/** Stand-in for the game's engine: waits for the duration. */
public class DelayMotion extends modifier.Tween implements Motion {
	public DelayMotion(float duration) {
		super(duration, DELAY, 0, 0, 0, 0, null);
	}
}
