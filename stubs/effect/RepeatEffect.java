package effect;

/** Stand-in for the game's engine: a repeat given no count; it runs its effect once. */
public class RepeatEffect extends Effect {
	public RepeatEffect(Effect effect) {
		super(new modifier.Sequence(effect));
	}
}
