package texture;

import org.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlas;
import org.andengine.opengl.texture.region.ITextureRegion;

/**
 * Stand-in for the game's engine: a tiled texture region (readable name; AndEngine's TiledTextureRegion
 * extends it). The image is cut into cols x rows equal tiles, numbered row by row; the whole sheet is itself
 * a region, as in the engine. Nothing is drawn.
 */
public class TileSet extends ITextureRegion {

    protected final ITextureRegion[] tiles;

    public TileSet(BitmapTextureAtlas texture, float x, float y, float width, float height, int cols, int rows) {
        super(texture, x, y, width, height);
        this.tiles = new ITextureRegion[cols * rows];
        float tileWidth = width / cols;
        float tileHeight = height / rows;
        for (int row = 0; row < rows; row++) {
            for (int col = 0; col < cols; col++) {
                this.tiles[row * cols + col] = new ITextureRegion(texture, x + col * tileWidth, y + row * tileHeight, tileWidth, tileHeight);
            }
        }
    }

    public int getTileCount() {
        return this.tiles.length;
    }

    public TextureRegion getTile(int index) {
        return this.tiles[index];
    }

    public TextureRegion getRegion(int index) {
        return getTile(index);
    }
}
