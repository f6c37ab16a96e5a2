package particle;

/**
 * Stand-in for the game's engine: a sprite particle system, an entity that is attached to the
 * scene. No particles are made and nothing is drawn, so it keeps nothing of what the game sets.
 */
public class ParticleSystem extends d6.a_2 {

    public ParticleSystem(emitter.RectangleEmitter emitter, float minRate, float maxRate, int maxParticles,
            texture.TextureRegion region, m7.e_2 vertexBufferManager) {
        super();
    }

    public void addInitializer(ParticleInitializer<sprite.Sprite> initializer) {
    }

    public void addModifier(ParticleModifier<sprite.Sprite> modifier) {
    }

    public void setBlendFunction(int source, int destination) {
    }
}
