package org.andengine.entity.text;

import java.util.ArrayList;
import java.util.List;
import org.andengine.entity.Entity;
import org.andengine.opengl.font.Font;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

/**
 * Stand-in for the game's engine: AndEngine's Text (text.TextLabel is its readable subclass). The content
 * round-trips; its size is estimated from the font size: each character 0.6 x size wide, each line size high,
 * lines wrapped at the wrap width when the options ask for it.
 */
public class Text extends Entity {
	private static final text.TextOptions DEFAULT_OPTIONS = new text.TextOptions();

	private static final float CHAR_WIDTH = 0.6f;

	private final Font font;
	private final text.TextOptions options;
	private CharSequence text = "";

	public Text(float x, float y, Font font, CharSequence text, int maxChars, VertexBufferObjectManager vbom) {
		this(x, y, font, text, maxChars, DEFAULT_OPTIONS, vbom);
	}

	public Text(float x, float y, Font font, CharSequence text, int maxChars, text.TextOptions options,
			VertexBufferObjectManager vbom) {
		super(x, y, 0, 0);
		this.font = font;
		this.options = options;
		setText(text);
		setScaleCenterX(getWidth() / 2);
		setScaleCenterY(getHeight() / 2);
	}

	/**
	 * Text of any length is taken because maxChars is never checked, whereas AndEngine's setText
	 * throws an OutOfCharactersException when the text is longer than the maximum given at
	 * construction.
	 */
	public void setText(CharSequence text) {
		this.text = text;
		float size = font.getSize();
		float lineWidth = 0;
		List<String> lines = lines(text.toString(), size);
		for (String line : lines) {
			lineWidth = Math.max(lineWidth, line.length() * CHAR_WIDTH * size);
		}
		setWidth(options.getAutoWrap() != AutoWrap.NONE && options.getAutoWrapWidth() > 0 ? options.getAutoWrapWidth()
				: lineWidth);
		setHeight(lines.size() * size);
	}

	public CharSequence getText() {
		return text;
	}

	public void setTextScale(float scale) {
		setScale(scale);
	}

	/** The text's lines: its own line breaks, and word wrapping at the wrap width if the options ask for it. */
	private List<String> lines(String content, float size) {
		List<String> lines = new ArrayList<>();
		int perLine = options.getAutoWrap() == AutoWrap.NONE || options.getAutoWrapWidth() <= 0 ? Integer.MAX_VALUE
				: Math.max(1, (int) (options.getAutoWrapWidth() / (CHAR_WIDTH * size)));
		for (String paragraph : content.split("\n", -1)) {
			String line = "";
			for (String word : paragraph.split(" ")) {
				String joined = line.isEmpty() ? word : line + " " + word;
				if (joined.length() > perLine && !line.isEmpty()) {
					lines.add(line);
					line = word;
				} else {
					line = joined;
				}
			}
			lines.add(line);
		}
		return lines;
	}
}
