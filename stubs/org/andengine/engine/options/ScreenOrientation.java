package org.andengine.engine.options;

/** Stand-in for the game's engine: screen orientation. */
public enum ScreenOrientation {
	/**
	 * Only the fixed kinds exist here; AndEngine also has LANDSCAPE_SENSOR and PORTRAIT_SENSOR.
	 */
	PORTRAIT_FIXED, LANDSCAPE_FIXED
}
