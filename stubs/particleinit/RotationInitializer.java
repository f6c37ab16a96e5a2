package particleinit;

/**
 * Stand-in for the game's engine: particle rotation initializer (one angle). It holds what the game
 * sets; no particles are made.
 */
public class RotationInitializer<T> implements particle.ParticleInitializer<T> {

    private final float rotation;

    public RotationInitializer(float rotation) {
        this.rotation = rotation;
    }
}
