package text;

/**
 * Stand-in for the game's engine: text options (readable name of s6.c_2): wrap mode and wrap width (the
 * alignment only matters for drawing; nothing is drawn).
 */
public class TextOptions {
	private final s6.a_2 autoWrap;
	private final float autoWrapWidth;

	public TextOptions() {
		this(s6.a_2.NONE, 0);
	}

	protected TextOptions(s6.a_2 autoWrap, float autoWrapWidth) {
		this.autoWrap = autoWrap;
		this.autoWrapWidth = autoWrapWidth;
	}

	public s6.a_2 getAutoWrap() {
		return autoWrap;
	}

	public float getAutoWrapWidth() {
		return autoWrapWidth;
	}
}
