package g7;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the game's engine: the texture manager (engine.u()). It only records which atlases
 * were loaded; no GL.
 */
public class TextureManager {

    private final List<a_2> loaded = new ArrayList<a_2>();

    public TextureManager() {
    }

    /** loadTexture: true when the atlas was not loaded before. */
    public synchronized boolean a(a_2 texture) {
        if (this.loaded.contains(texture)) {
            return false;
        }
        this.loaded.add(texture);
        return true;
    }
}
