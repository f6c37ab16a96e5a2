package b6;

/** Stand-in for the game's engine: screen orientation. */
public enum e_2 {
	PORTRAIT_FIXED, LANDSCAPE_FIXED
}
