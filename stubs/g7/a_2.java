package g7;

/**
 * Stand-in for the game's engine: a bitmap texture atlas of a given size. It holds its size (format
 * and options carry nothing, since nothing is drawn); i() loads it through its texture manager and
 * unload() unloads it there.
 */
public class a_2 {

    private final TextureManager textureManager;
    private final int width;
    private final int height;

    public a_2(TextureManager textureManager, int width, int height, e7.f_2 options) {
        this(textureManager, width, height, null, options);
    }

    public a_2(TextureManager textureManager, int width, int height, j7.a_2 format, e7.f_2 options) {
        this.textureManager = textureManager;
        this.width = width;
        this.height = height;
    }

    public int getWidth() {
        return this.width;
    }

    public int getHeight() {
        return this.height;
    }

    /** load() */
    public void i() {
        this.textureManager.a(this);
    }

    /** unload() */
    public void unload() {
        this.textureManager.unload(this);
    }
}
