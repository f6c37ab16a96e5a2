package org.andengine.opengl.texture.region;

import org.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlas;

/**
 * Stand-in for the game's engine: AndEngine's TextureRegion, the one that the region factory
 * (BitmapTextureAtlasTextureRegionFactory) returns.
 */
public class TextureRegion extends ITextureRegion {

    public TextureRegion(BitmapTextureAtlas texture, float x, float y, float width, float height) {
        super(texture, x, y, width, height);
    }
}
