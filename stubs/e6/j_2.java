package e6;

/** Stand-in for the game's engine: move-by modifier (duration, dx, dy). */
public class j_2 extends modifier.Tween {
	public j_2(float duration, float dx, float dy) {
		super(duration, MOVE_BY, 0, dx, 0, dy, null);
	}
}
