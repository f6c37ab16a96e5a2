package motion;

/** Stand-in for the game's engine: moves y from one value to another over the duration. */
public class MoveYMotion extends modifier.Tween implements Motion {
	public MoveYMotion(float duration, float fromY, float toY, easing.Ease ease) {
		super(duration, MOVE_Y, fromY, toY, 0, 0, ease);
	}
}
