package k7;

/**
 * Stand-in for the game's engine: texture region under its coded name (texture.TextureRegion is the
 * readable one). Nothing is drawn.
 */
public class b_2 extends texture.TextureRegion {

    public b_2(g7.a_2 texture, float x, float y, float width, float height) {
        super(texture, x, y, width, height);
    }
}
