package particlefx;

/**
 * Stand-in for the game's engine: particle lifetime initializer (seconds). It holds what the game
 * sets; no particles are made.
 */
public class LifetimeInitializer<T> implements particle.ParticleInitializer<T> {

    private final float lifetime;

    public LifetimeInitializer(float lifetime) {
        this.lifetime = lifetime;
    }
}
