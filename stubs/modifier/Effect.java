package modifier;

/** Stand-in for the game's engine: moves its entity from (x0, y0) to (x1, y1) over the duration. */
public class Effect extends Tween {
	public Effect(float duration, float fromX, float toX, float fromY, float toY) {
		super(duration, MOVE, fromX, toX, fromY, toY, null);
	}
}
