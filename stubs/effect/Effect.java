package effect;

import entity.Node;
import modifier.Modifier;
import modifier.Tween;

/**
 * Stand-in for the game's engine: an effect set with Node.setEffect. Made with (d, x0, x1, y0, y1) it moves
 * its entity; the subclasses change another property, or wrap other effects (they then run a composite).
 */
public class Effect extends Tween {
	private final Modifier inner;

	public Effect(float duration, float fromX, float toX, float fromY, float toY) {
		this(duration, MOVE, fromX, toX, fromY, toY);
	}

	protected Effect(float duration, int kind, float from1, float to1, float from2, float to2) {
		super(duration, kind, from1, to1, from2, to2, null);
		inner = null;
	}

	/** An effect that runs the given composite (loop, sequence or parallel of effects). */
	protected Effect(Modifier inner) {
		super(0, DELAY, 0, 0, 0, 0, null);
		this.inner = inner;
	}

	@Override
	protected float step(float secondsElapsed, Node item) {
		return inner == null ? super.step(secondsElapsed, item) : inner.onUpdate(secondsElapsed, item);
	}

	@Override
	protected boolean isDone() {
		return inner == null ? super.isDone() : inner.isFinished();
	}

	@Override
	public void reset() {
		super.reset();
		if (inner != null) {
			inner.reset();
		}
	}
}
