package effect;

/**
 * Stand-in for the game's engine: a pulse (duration, from, to). Its values run past 1 (0.8 .. 1.25), which
 * no colour channel takes, so the stand-in applies them as a uniform scale.
 */
public class ColorTween extends Effect {
	public ColorTween(float duration, float from, float to) {
		super(duration, SCALE, from, to, from, to);
	}
}
