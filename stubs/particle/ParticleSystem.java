package particle;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the game's engine: a sprite particle system, an entity that is attached to the
 * scene. It holds its emitter, rates, region, blend function, initializers and modifiers; no
 * particles are made and nothing is drawn.
 */
public class ParticleSystem extends d6.a_2 {

    private final emitter.RectangleEmitter emitter;
    private final float minRate;
    private final float maxRate;
    private final int maxParticles;
    private final texture.TextureRegion region;
    private final m7.e_2 vertexBufferManager;
    private final List<ParticleInitializer<sprite.Sprite>> initializers = new ArrayList<ParticleInitializer<sprite.Sprite>>();
    private final List<ParticleModifier<sprite.Sprite>> modifiers = new ArrayList<ParticleModifier<sprite.Sprite>>();
    private int blendSource;
    private int blendDestination;

    public ParticleSystem(emitter.RectangleEmitter emitter, float minRate, float maxRate, int maxParticles,
            texture.TextureRegion region, m7.e_2 vertexBufferManager) {
        super();
        this.emitter = emitter;
        this.minRate = minRate;
        this.maxRate = maxRate;
        this.maxParticles = maxParticles;
        this.region = region;
        this.vertexBufferManager = vertexBufferManager;
    }

    public void addInitializer(ParticleInitializer<sprite.Sprite> initializer) {
        this.initializers.add(initializer);
    }

    public void addModifier(ParticleModifier<sprite.Sprite> modifier) {
        this.modifiers.add(modifier);
    }

    public void setBlendFunction(int source, int destination) {
        this.blendSource = source;
        this.blendDestination = destination;
    }
}
