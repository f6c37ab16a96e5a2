package org.andengine.opengl.texture;

import java.util.LinkedHashSet;
import java.util.Set;
import org.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlas;

/**
 * Stand-in for the game's engine: the texture manager (engine.getTextureManager()). Without GL there is
 * nothing to load; it keeps the textures loaded and not unloaded, as the engine keeps them in texture memory.
 */
public class TextureManager {

    private final Set<BitmapTextureAtlas> loaded = new LinkedHashSet<>();

    public TextureManager() {
    }

    /**
     * Nothing is returned, whereas AndEngine's loadTexture reports whether the texture was newly
     * queued.
     */
    public void loadTexture(BitmapTextureAtlas texture) {
        this.loaded.add(texture);
    }

    /** Unloads the texture. */
    public void unloadTexture(BitmapTextureAtlas texture) {
        this.loaded.remove(texture);
    }

    /** The textures loaded and not unloaded. */
    public Set<BitmapTextureAtlas> getLoaded() {
        return this.loaded;
    }
}
