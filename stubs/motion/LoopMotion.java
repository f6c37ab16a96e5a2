package motion;

/** Stand-in for the game's engine: repeats its motion forever (never finishes). */
public class LoopMotion extends modifier.Loop implements Motion {
	public LoopMotion(Motion part) {
		super((modifier.Modifier) part);
	}
}
