package org.andengine.entity.text;

import org.andengine.util.HorizontalAlign;

/**
 * Stand-in for the game's engine: AndEngine's TextOptions (autoWrap, wrapWidth, align); it extends the
 * readable text.TextOptions.
 */
public class TextOptions extends text.TextOptions {
	/**
	 * The alignment is dropped here, whereas AndEngine's TextOptions keeps it to align the lines.
	 */
	public TextOptions(AutoWrap autoWrap, float autoWrapWidth, HorizontalAlign align) {
		super(autoWrap, autoWrapWidth);
	}
}
