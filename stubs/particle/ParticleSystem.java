package particle;

import org.andengine.entity.Entity;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

/**
 * Stand-in for the game's engine: a sprite particle system, an entity that is attached to the
 * scene. No particles are made and nothing is drawn, so it keeps nothing of what the game sets.
 */
public class ParticleSystem extends Entity {

    public ParticleSystem(emitter.RectangleEmitter emitter, float minRate, float maxRate, int maxParticles,
            texture.TextureRegion region, VertexBufferObjectManager vertexBufferManager) {
        super();
    }

    public void addInitializer(ParticleInitializer<sprite.Sprite> initializer) {
    }

    public void addModifier(ParticleModifier<sprite.Sprite> modifier) {
    }

    public void setBlendFunction(int source, int destination) {
    }
}
