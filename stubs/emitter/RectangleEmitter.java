package emitter;

/**
 * Stand-in for the game's engine: a particle emitter covering a rectangle given by its centre and
 * size. Nothing is emitted, so it keeps nothing.
 */
public class RectangleEmitter {

    public RectangleEmitter(float centerX, float centerY, float width, float height) {
    }
}
