package text;

import org.andengine.opengl.font.Font;

/** Stand-in for the game's engine: a text (readable name; the work is done by s6.b_2). */
public class TextLabel extends s6.b_2 {
	public TextLabel(float x, float y, Font font, String text, int maxChars, TextOptions options, m7.e_2 vbom) {
		super(x, y, font, text, maxChars, options, vbom);
	}
}
