package q7;

/** Stand-in for the game's engine: horizontal text alignment. */
public enum b_2 {
	CENTER
}
