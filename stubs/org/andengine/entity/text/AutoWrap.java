package org.andengine.entity.text;

/** Stand-in for the game's engine: text auto-wrap mode. */
public enum AutoWrap {
	/**
	 * Only two modes here; AndEngine's AutoWrap also has LETTERS and CJK.
	 */
	NONE, WORDS
}
