package effect;

/** Stand-in for the game's engine: a scale effect given only a duration; it keeps the entity's scale meanwhile. */
public class ScaleEffect extends Effect {
	public ScaleEffect(float duration) {
		super(duration, DELAY, 0, 0, 0, 0);
	}
}
