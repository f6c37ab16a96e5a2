package particlefx;

/**
 * Stand-in for the game's engine: particle alpha modifier (from/to time in a particle's life,
 * from/to alpha). No particles are made, so it keeps nothing.
 */
public class AlphaModifier<T> implements particle.ParticleModifier<T> {

    public AlphaModifier(float fromTime, float toTime, float fromAlpha, float toAlpha) {
    }
}
