package emitter;

/**
 * Stand-in for the game's engine: a particle emitter covering a rectangle given by its centre and
 * size. It holds what the game sets; nothing is emitted.
 */
public class RectangleEmitter {

    private final float centerX;
    private final float centerY;
    private final float width;
    private final float height;

    public RectangleEmitter(float centerX, float centerY, float width, float height) {
        this.centerX = centerX;
        this.centerY = centerY;
        this.width = width;
        this.height = height;
    }
}
