package particlefx;

/**
 * Stand-in for the game's engine: particle alpha modifier (from/to time in a particle's life,
 * from/to alpha). It holds what the game sets; no particles are made.
 */
public class AlphaModifier<T> implements particle.ParticleModifier<T> {

    private final float fromTime;
    private final float toTime;
    private final float fromAlpha;
    private final float toAlpha;

    public AlphaModifier(float fromTime, float toTime, float fromAlpha, float toAlpha) {
        this.fromTime = fromTime;
        this.toTime = toTime;
        this.fromAlpha = fromAlpha;
        this.toAlpha = toAlpha;
    }
}
