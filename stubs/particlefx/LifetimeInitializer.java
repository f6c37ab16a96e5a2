package particlefx;

/**
 * Stand-in for the game's engine: particle lifetime initializer (seconds). No particles are made,
 * so it keeps nothing.
 */
public class LifetimeInitializer<T> implements particle.ParticleInitializer<T> {

    public LifetimeInitializer(float lifetime) {
    }
}
