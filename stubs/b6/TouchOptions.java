package b6;

/** Stand-in for the game's engine: the touch/render switches of the engine options (b6.b_2.a()); nothing reads them. */
public class TouchOptions {
	public void d(boolean value) {
	}

	public void e(boolean value) {
	}
}
