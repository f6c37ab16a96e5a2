package s4;

/**
 * Stand-in for the game's engine: an empty bitmap texture-atlas source of a given size (the second
 * argument of g7.b_2.c). It holds its size only.
 */
public class d_2 {

    private final int width;
    private final int height;

    public d_2(int width, int height) {
        this.width = width;
        this.height = height;
    }

    public int getWidth() {
        return this.width;
    }

    public int getHeight() {
        return this.height;
    }
}
