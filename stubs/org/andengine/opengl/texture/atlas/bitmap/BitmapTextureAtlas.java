package org.andengine.opengl.texture.atlas.bitmap;

import org.andengine.opengl.texture.TextureManager;
import org.andengine.opengl.texture.TextureOptions;
import org.andengine.opengl.texture.bitmap.BitmapTextureFormat;

/**
 * Stand-in for the game's engine: a bitmap texture atlas of a given size. It holds its size (format
 * and options carry nothing, since nothing is drawn); load() loads it through its texture manager and
 * unload() unloads it there.
 */
public class BitmapTextureAtlas {

    private final TextureManager textureManager;
    private final int width;
    private final int height;

    public BitmapTextureAtlas(TextureManager textureManager, int width, int height, TextureOptions options) {
        this(textureManager, width, height, null, options);
    }

    public BitmapTextureAtlas(TextureManager textureManager, int width, int height, BitmapTextureFormat format, TextureOptions options) {
        this.textureManager = textureManager;
        this.width = width;
        this.height = height;
    }

    public int getWidth() {
        return this.width;
    }

    public int getHeight() {
        return this.height;
    }

    public void load() {
        this.textureManager.loadTexture(this);
    }

    public void unload() {
        this.textureManager.unloadTexture(this);
    }
}
