package org.andengine.opengl.texture.region;

import org.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlas;

/**
 * Stand-in for the game's engine: AndEngine's ITextureRegion (an interface there, a class here); it extends
 * the readable texture.TextureRegion. Nothing is drawn.
 */
public class ITextureRegion extends texture.TextureRegion {

    public ITextureRegion(BitmapTextureAtlas texture, float x, float y, float width, float height) {
        super(texture, x, y, width, height);
    }
}
