package org.andengine.opengl.texture.atlas.bitmap.source;

/**
 * Stand-in for the game's engine: an empty bitmap texture-atlas source of a given size (the second
 * argument of BitmapTextureAtlasTextureRegionFactory.createFromSource). It holds its size only.
 */
public class EmptyBitmapTextureAtlasSource {

    private final int width;
    private final int height;

    public EmptyBitmapTextureAtlasSource(int width, int height) {
        this.width = width;
        this.height = height;
    }

    public int getWidth() {
        return this.width;
    }

    public int getHeight() {
        return this.height;
    }
}
