package e6;

/** Stand-in for the game's engine: loop modifier (never finishes). */
public class i_2 extends modifier.Loop {
	public i_2(g_2 part) {
		super((modifier.Modifier) part);
	}
}
