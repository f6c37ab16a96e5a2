package texture;

import org.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlas;

/**
 * Stand-in for the game's engine: a texture region (readable name; AndEngine's ITextureRegion extends it),
 * the rectangle an image covers in its atlas. The sprites get their size from the game and nothing is drawn,
 * so it keeps only its atlas.
 */
public class TextureRegion {

    private final BitmapTextureAtlas texture;

    public TextureRegion(BitmapTextureAtlas texture, float x, float y, float width, float height) {
        this.texture = texture;
    }

    /** The atlas the region lies in. */
    public BitmapTextureAtlas getTexture() {
        return this.texture;
    }
}
