package effect;

/** Stand-in for the game's engine: fades alpha from one value to another. */
public class FadeEffect extends Effect {
	public FadeEffect(float duration, float from, float to) {
		super(duration, ALPHA, from, to, 0, 0);
	}
}
