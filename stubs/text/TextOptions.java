package text;

import org.andengine.entity.text.AutoWrap;

/**
 * Stand-in for the game's engine: text options (readable name; AndEngine's TextOptions extends it): wrap mode
 * and wrap width (the alignment only matters for drawing; nothing is drawn).
 */
public class TextOptions {
	private final AutoWrap autoWrap;
	private final float autoWrapWidth;

	public TextOptions() {
		this(AutoWrap.NONE, 0);
	}

	protected TextOptions(AutoWrap autoWrap, float autoWrapWidth) {
		this.autoWrap = autoWrap;
		this.autoWrapWidth = autoWrapWidth;
	}

	public AutoWrap getAutoWrap() {
		return autoWrap;
	}

	public float getAutoWrapWidth() {
		return autoWrapWidth;
	}
}
