package org.andengine.opengl.font;

import android.graphics.Typeface;
import org.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlas;

/**
 * Stand-in for the game's engine: a font. It holds its size and texture; no glyphs are rendered.
 * getSize() is its pixel size, from which a text's size is estimated.
 */
public class Font {

    private final BitmapTextureAtlas texture;
    private final float size;

    /**
     * The typeface, anti-aliasing and colour are dropped, whereas AndEngine's Font renders its
     * glyphs with them.
     */
    public Font(FontManager fontManager, BitmapTextureAtlas texture, Typeface typeface, float size, boolean antiAlias, int color) {
        this.texture = texture;
        this.size = size;
    }

    public float getSize() {
        return this.size;
    }

    /** Loads its texture. */
    public void load() {
        this.texture.load();
    }
}
