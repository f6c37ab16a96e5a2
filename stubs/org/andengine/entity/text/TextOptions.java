package org.andengine.entity.text;

import org.andengine.util.HorizontalAlign;

/** Stand-in for the game's engine: text options under the coded name (autoWrap, wrapWidth, align). */
public class TextOptions extends text.TextOptions {
	public TextOptions(AutoWrap autoWrap, float autoWrapWidth, HorizontalAlign align) {
		super(autoWrap, autoWrapWidth);
	}
}
