package s6;

/** Stand-in for the game's engine: text auto-wrap mode. */
public enum a_2 {
	NONE, WORDS
}
