package particleinit;

/**
 * Stand-in for the game's engine: particle scale initializer (a range). No particles are made, so
 * it keeps nothing.
 */
public class ScaleInitializer<T> implements particle.ParticleInitializer<T> {

    public ScaleInitializer(float minScale, float maxScale) {
    }
}
