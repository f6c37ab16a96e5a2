package org.andengine.opengl.texture.region;

import org.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlas;

/**
 * Stand-in for the game's engine: AndEngine's TiledTextureRegion; it extends the readable texture.TileSet.
 * getTextureRegion(i) is getTile(i).
 */
public class TiledTextureRegion extends texture.TileSet {

    public TiledTextureRegion(BitmapTextureAtlas texture, float x, float y, float width, float height, int cols, int rows) {
        super(texture, x, y, width, height, cols, rows);
    }

    public ITextureRegion getTextureRegion(int index) {
        return this.tiles[index];
    }
}
