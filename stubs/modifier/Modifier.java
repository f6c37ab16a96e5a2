package modifier;

import java.util.ArrayList;
import java.util.List;

import entity.Node;
import org.andengine.entity.IEntity;
import org.andengine.entity.modifier.IEntityModifier;

/**
 * Stand-in for the game's engine: base of every entity modifier (org.andengine.entity.modifier.*, motion.*,
 * effect.*, modifier.Effect). It changes its entity over its duration, calls the listeners' start and finish
 * methods and the onModifierFinished(item) hook. Removed from its entity when finished unless
 * setAutoUnregisterWhenFinished(false) was called.
 */
public abstract class Modifier implements IEntityModifier {
	private final float duration;
	private float elapsed;
	private boolean started, finished, autoUnregister = true;
	private final List<IEntityModifier.IEntityModifierListener> listeners = new ArrayList<>();

	protected Modifier(float duration) {
		this.duration = duration;
	}

	protected Modifier(float duration, IEntityModifier.IEntityModifierListener listener) {
		this(duration);
		if (listener != null) {
			listeners.add(listener);
		}
	}

	/** Advances by up to secondsElapsed on the item; returns the seconds used (less once it finishes). */
	public float onUpdate(float secondsElapsed, Node item) {
		if (finished) {
			return 0;
		}
		if (!started) {
			started = true;
			onStarted(item);
		}
		float used = step(secondsElapsed, item);
		if (isDone()) {
			finished = true;
			onFinished(item);
		}
		return used;
	}

	/** One step of the change itself; composites override it (and isDone). */
	protected float step(float secondsElapsed, Node item) {
		float used = Math.min(secondsElapsed, duration - elapsed);
		elapsed += used;
		apply(item, duration <= 0 ? 1 : elapsed / duration);
		return used;
	}

	protected boolean isDone() {
		return elapsed >= duration;
	}

	/** Takes the start values from the item, if the modifier needs them. */
	protected void begin(Node item) {
	}

	/** Sets the item to the state at progress t (0..1). */
	protected void apply(Node item, float t) {
	}

	protected void onStarted(Node item) {
		begin(item);
		for (IEntityModifier.IEntityModifierListener listener : new ArrayList<>(listeners)) {
			listener.onModifierStarted(this, item);
		}
	}

	protected void onFinished(Node item) {
		onModifierFinished(item);
		for (IEntityModifier.IEntityModifierListener listener : new ArrayList<>(listeners)) {
			listener.onModifierFinished(this, item);
		}
	}

	/** Finished hook; the game overrides it. */
	protected void onModifierFinished(IEntity item) {
	}

	public boolean isFinished() {
		return finished;
	}

	/** Rewinds, so that the modifier runs again from its start. */
	public void reset() {
		elapsed = 0;
		started = false;
		finished = false;
	}

	public void setAutoUnregisterWhenFinished(boolean autoUnregister) {
		this.autoUnregister = autoUnregister;
	}

	public boolean isAutoUnregister() {
		return autoUnregister;
	}
}
