package effect;

/** Stand-in for the game's engine: repeats its effect forever (never finishes). */
public class LoopEffect extends Effect {
	public LoopEffect(Effect effect) {
		super(new modifier.Loop(effect));
	}
}
