package org.andengine.opengl.texture.region;

import org.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlas;

/**
 * Stand-in for the game's engine: texture region under its coded name (texture.TextureRegion is the
 * readable one). Nothing is drawn.
 */
public class ITextureRegion extends texture.TextureRegion {

    public ITextureRegion(BitmapTextureAtlas texture, float x, float y, float width, float height) {
        super(texture, x, y, width, height);
    }
}
