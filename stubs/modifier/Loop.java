package modifier;

import entity.Node;

/** Stand-in for the game's engine: runs its part again and again; never finishes. */
public class Loop extends Modifier {
	private final Modifier part;

	public Loop(Modifier part) {
		super(0);
		this.part = part;
	}

	@Override
	protected float step(float secondsElapsed, Node item) {
		float left = secondsElapsed;
		while (left > 0) {
			float used = part.onUpdate(left, item);
			left -= used;
			if (!part.isFinished()) {
				break;
			}
			part.reset();
			if (used <= 0) {
				break;
			}
		}
		return secondsElapsed;
	}

	@Override
	protected boolean isDone() {
		return false;
	}

	@Override
	public void reset() {
		super.reset();
		part.reset();
	}
}
