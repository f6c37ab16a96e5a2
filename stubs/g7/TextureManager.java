package g7;

/**
 * Stand-in for the game's engine: the texture manager (engine.u()). Without GL there is nothing to
 * load, so it keeps nothing.
 */
public class TextureManager {

    public TextureManager() {
    }

    /** loadTexture */
    public void a(a_2 texture) {
    }
}
