package org.andengine.opengl.texture;

/**
 * Stand-in for the game's engine: texture options. The game passes the constants BILINEAR and
 * BILINEAR_PREMULTIPLYALPHA to its atlases; they carry nothing here, since nothing is drawn.
 */
public class TextureOptions {

    public static final TextureOptions BILINEAR = new TextureOptions();
    public static final TextureOptions BILINEAR_PREMULTIPLYALPHA = new TextureOptions();

    private TextureOptions() {
    }
}
