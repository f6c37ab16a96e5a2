package k7;

/**
 * Stand-in for the game's engine: tiled texture region under its coded name (texture.TileSet is the
 * readable one). e(i) is getTile(i).
 */
public class f_2 extends texture.TileSet {

    public f_2(g7.a_2 texture, float x, float y, float width, float height, int cols, int rows) {
        super(texture, x, y, width, height, cols, rows);
    }

    public b_2 e(int index) {
        return this.tiles[index];
    }
}
