package effect;

/** Stand-in for the game's engine: runs its effects side by side. */
public class ParallelEffect extends Effect {
	public ParallelEffect(Effect... effects) {
		super(new modifier.Parallel(effects));
	}
}
