package particleinit;

/**
 * Stand-in for the game's engine: particle initializer (VelocityInitializer) with x and y ranges. No
 * particles are made, so it keeps nothing.
 */
public class VelocityInitializer<T> implements particle.ParticleInitializer<T> {

    public VelocityInitializer(float minX, float maxX, float minY, float maxY) {
    }
}
