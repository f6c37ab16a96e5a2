package text;

import org.andengine.entity.text.Text;
import org.andengine.opengl.font.Font;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

/**
 * Stand-in for the game's engine: a text (readable name; the work is done by AndEngine's Text, which it
 * extends).
 */
public class TextLabel extends Text {
	public TextLabel(float x, float y, Font font, String text, int maxChars, TextOptions options, VertexBufferObjectManager vbom) {
		super(x, y, font, text, maxChars, options, vbom);
	}
}
