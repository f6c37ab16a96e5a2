package particleinit;

/**
 * Stand-in for the game's engine: particle rotation initializer (one angle). No particles are made,
 * so it keeps nothing.
 */
public class RotationInitializer<T> implements particle.ParticleInitializer<T> {

    public RotationInitializer(float rotation) {
    }
}
