package particle;

/**
 * Stand-in for the game's engine: what a particle system applies to each new particle (the common
 * type of the particleinit and particlefx classes). A plain marker; no particles are made.
 */
public interface ParticleInitializer<T> {
}
