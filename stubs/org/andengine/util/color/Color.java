package org.andengine.util.color;

/** Stand-in for the game's engine: a colour (red, green, blue[, alpha], each 0..1). */
public class Color {
	/**
	 * These fields are final here, whereas AndEngine's Color can be changed through setters.
	 */
	private final float red, green, blue, alpha;

	public Color(float red, float green, float blue) {
		this(red, green, blue, 1);
	}

	public Color(float red, float green, float blue, float alpha) {
		this.red = red;
		this.green = green;
		this.blue = blue;
		this.alpha = alpha;
	}

	public float getRed() {
		return red;
	}

	public float getGreen() {
		return green;
	}

	public float getBlue() {
		return blue;
	}

	public float getAlpha() {
		return alpha;
	}
}
