package texture;

/**
 * Stand-in for the game's engine: a tiled texture region (readable name; k7.f_2 is the coded one).
 * The image is cut into cols x rows equal tiles, numbered row by row; the whole sheet is itself a
 * region, as in the engine. Nothing is drawn.
 */
public class TileSet extends k7.b_2 {

    protected final k7.b_2[] tiles;

    public TileSet(g7.a_2 texture, float x, float y, float width, float height, int cols, int rows) {
        super(texture, x, y, width, height);
        this.tiles = new k7.b_2[cols * rows];
        float tileWidth = width / cols;
        float tileHeight = height / rows;
        for (int row = 0; row < rows; row++) {
            for (int col = 0; col < cols; col++) {
                this.tiles[row * cols + col] = new k7.b_2(texture, x + col * tileWidth, y + row * tileHeight, tileWidth, tileHeight);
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
