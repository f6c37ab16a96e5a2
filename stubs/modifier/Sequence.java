package modifier;

import entity.Node;

/** Stand-in for the game's engine: runs its parts one after the other, then finishes. */
public class Sequence extends Modifier {
	private final Modifier[] parts;
	private int index;

	public Sequence(Modifier... parts) {
		super(0);
		this.parts = parts;
	}

	@Override
	protected float step(float secondsElapsed, Node item) {
		float left = secondsElapsed;
		while (index < parts.length) {
			left -= parts[index].onUpdate(left, item);
			if (!parts[index].isFinished()) {
				break;
			}
			index++;
		}
		return secondsElapsed - left;
	}

	@Override
	protected boolean isDone() {
		return index >= parts.length;
	}

	@Override
	public void reset() {
		super.reset();
		index = 0;
		for (Modifier part : parts) {
			part.reset();
		}
	}
}
