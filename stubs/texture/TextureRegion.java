package texture;

/**
 * Stand-in for the game's engine: a texture region (readable name; k7.b_2 is the coded one).
 * It holds the atlas and the rectangle the image covers in it; nothing is drawn.
 */
public class TextureRegion {

    protected final g7.a_2 texture;
    protected final float x;
    protected final float y;
    protected final float width;
    protected final float height;

    public TextureRegion(g7.a_2 texture, float x, float y, float width, float height) {
        this.texture = texture;
        this.x = x;
        this.y = y;
        this.width = width;
        this.height = height;
    }
}
