package g7;

import java.util.LinkedHashSet;
import java.util.Set;

/**
 * Stand-in for the game's engine: the texture manager (engine.u()). Without GL there is nothing to
 * load; it keeps the textures loaded and not unloaded, as the engine keeps them in texture memory.
 */
public class TextureManager {

    private final Set<a_2> loaded = new LinkedHashSet<>();

    public TextureManager() {
    }

    /** loadTexture */
    public void a(a_2 texture) {
        this.loaded.add(texture);
    }

    /** unloadTexture */
    public void unload(a_2 texture) {
        this.loaded.remove(texture);
    }

    /** The textures loaded and not unloaded. */
    public Set<a_2> getLoaded() {
        return this.loaded;
    }
}
