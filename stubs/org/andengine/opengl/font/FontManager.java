package org.andengine.opengl.font;

/**
 * Stand-in for the game's engine: the font manager (engine.getFontManager()). The game only hands it to the
 * font constructors; it holds nothing.
 */
public class FontManager {

    public FontManager() {
    }
}
