package motion;

/** Stand-in for the game's engine: scales (uniformly, or x and y apart) over the duration. */
public class ScaleMotion extends modifier.Tween implements Motion {
	public ScaleMotion(float duration, float from, float to) {
		this(duration, from, to, from, to, null);
	}

	public ScaleMotion(float duration, float from, float to, easing.Ease ease) {
		this(duration, from, to, from, to, ease);
	}

	public ScaleMotion(float duration, float fromX, float toX, float fromY, float toY) {
		this(duration, fromX, toX, fromY, toY, null);
	}

	public ScaleMotion(float duration, float fromX, float toX, float fromY, float toY, easing.Ease ease) {
		super(duration, SCALE, fromX, toX, fromY, toY, ease);
	}
}
