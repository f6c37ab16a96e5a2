package b6;

/** Stand-in for the game's engine: the audio switches of the engine options (b6.b_2.d()): music, sound; nothing reads them. */
public class AudioOptions {
	public void c(boolean needsMusic) {
	}

	public void d(boolean needsSound) {
	}
}
