package z6;

import android.graphics.Typeface;

/**
 * Stand-in for the game's engine: a font. It holds its size, colour and texture; no glyphs are
 * rendered. getSize() is its pixel size, from which a text's size is estimated.
 */
public class a_2 {

    private final FontManager fontManager;
    private final g7.a_2 texture;
    private final Typeface typeface;
    private final float size;
    private final boolean antiAlias;
    private final int color;

    public a_2(FontManager fontManager, g7.a_2 texture, Typeface typeface, float size, boolean antiAlias, int color) {
        this.fontManager = fontManager;
        this.texture = texture;
        this.typeface = typeface;
        this.size = size;
        this.antiAlias = antiAlias;
        this.color = color;
    }

    public float getSize() {
        return this.size;
    }

    /** load(): loads its texture. */
    public void k() {
        this.texture.i();
    }
}
