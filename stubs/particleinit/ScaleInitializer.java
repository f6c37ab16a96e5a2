package particleinit;

/**
 * Stand-in for the game's engine: particle scale initializer (a range). It holds what the game
 * sets; no particles are made.
 */
public class ScaleInitializer<T> implements particle.ParticleInitializer<T> {

    private final float minScale;
    private final float maxScale;

    public ScaleInitializer(float minScale, float maxScale) {
        this.minScale = minScale;
        this.maxScale = maxScale;
    }
}
