package particle;

/**
 * Stand-in for the game's engine: what a particle system applies to its particles over their life.
 * A plain marker; no particles are made.
 */
public interface ParticleModifier<T> extends ParticleInitializer<T> {
}
