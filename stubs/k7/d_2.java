package k7;

/**
 * Stand-in for the game's engine: the texture region that the region factory (g7.b_2) returns.
 */
public class d_2 extends b_2 {

    public d_2(g7.a_2 texture, float x, float y, float width, float height) {
        super(texture, x, y, width, height);
    }
}
