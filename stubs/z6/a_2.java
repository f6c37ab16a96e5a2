package z6;

import android.graphics.Typeface;

/**
 * Stand-in for the game's engine: a font. It holds its size and texture; no glyphs are rendered.
 * getSize() is its pixel size, from which a text's size is estimated.
 */
public class a_2 {

    private final g7.a_2 texture;
    private final float size;

    public a_2(FontManager fontManager, g7.a_2 texture, Typeface typeface, float size, boolean antiAlias, int color) {
        this.texture = texture;
        this.size = size;
    }

    public float getSize() {
        return this.size;
    }

    /** load(): loads its texture. */
    public void k() {
        this.texture.i();
    }
}
