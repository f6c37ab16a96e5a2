package particleinit;

/**
 * Stand-in for the game's engine: particle initializer (VelocityInitializer) with x and y ranges. It holds
 * what the game sets; no particles are made.
 */
public class VelocityInitializer<T> implements particle.ParticleInitializer<T> {

    private final float minX;
    private final float maxX;
    private final float minY;
    private final float maxY;

    public VelocityInitializer(float minX, float maxX, float minY, float maxY) {
        this.minX = minX;
        this.maxX = maxX;
        this.minY = minY;
        this.maxY = maxY;
    }
}
