package org.andengine.util;

/** Stand-in for the game's engine: horizontal text alignment. */
public enum HorizontalAlign {
	/**
	 * Only CENTER here; AndEngine's HorizontalAlign also has LEFT and RIGHT.
	 */
	CENTER
}
