package motion;

/** Stand-in for the game's engine: moves by (dx, dy) over the duration. */
public class MoveByMotion extends modifier.Tween implements Motion {
	public MoveByMotion(float duration, float dx, float dy) {
		super(duration, MOVE_BY, 0, dx, 0, dy, null);
	}
}
