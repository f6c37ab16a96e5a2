package u5;

/** Stand-in for the game's engine: an engine whose update loop runs at the given frames per second. */
public class b_2 extends a_2 {
	private final int fps;

	public b_2(b6.b_2 options, int fps) {
		super(options);
		this.fps = fps;
	}

	@Override
	public int getFps() {
		return fps;
	}
}
