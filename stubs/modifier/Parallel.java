package modifier;

import entity.Node;

/** Stand-in for the game's engine: runs its parts side by side; finishes when all have. */
public class Parallel extends Modifier {
	private final Modifier[] parts;

	public Parallel(Modifier... parts) {
		super(0);
		this.parts = parts;
	}

	@Override
	protected float step(float secondsElapsed, Node item) {
		float used = 0;
		for (Modifier part : parts) {
			used = Math.max(used, part.onUpdate(secondsElapsed, item));
		}
		return used;
	}

	@Override
	protected boolean isDone() {
		for (Modifier part : parts) {
			if (!part.isFinished()) {
				return false;
			}
		}
		return true;
	}

	@Override
	public void reset() {
		super.reset();
		for (Modifier part : parts) {
			part.reset();
		}
	}
}
