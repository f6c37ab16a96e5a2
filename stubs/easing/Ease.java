package easing;

/** Stand-in for the game's engine: an ease, a plain function of the progress (0..1, with 1 -> 1). */
public interface Ease {
	float apply(float t);
}
