package particleinit;

/**
 * Stand-in for the game's engine: particle initializer (AccelerationInitializer) with x and y ranges. No
 * particles are made, so it keeps nothing.
 */
public class AccelerationInitializer<T> implements particle.ParticleInitializer<T> {

    public AccelerationInitializer(float minX, float maxX, float minY, float maxY) {
    }
}
