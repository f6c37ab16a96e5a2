package text;

/** Stand-in for the game's engine: text options (readable name of s6.c_2): wrap mode, wrap width, alignment. */
public class TextOptions {
	private final s6.a_2 autoWrap;
	private final float autoWrapWidth;
	private final q7.b_2 align;

	public TextOptions() {
		this(s6.a_2.NONE, 0, q7.b_2.LEFT);
	}

	protected TextOptions(s6.a_2 autoWrap, float autoWrapWidth, q7.b_2 align) {
		this.autoWrap = autoWrap;
		this.autoWrapWidth = autoWrapWidth;
		this.align = align;
	}

	public s6.a_2 getAutoWrap() {
		return autoWrap;
	}

	public float getAutoWrapWidth() {
		return autoWrapWidth;
	}

	public q7.b_2 getAlign() {
		return align;
	}
}
