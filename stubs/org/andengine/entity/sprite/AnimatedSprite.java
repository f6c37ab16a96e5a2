package org.andengine.entity.sprite;

import org.andengine.opengl.texture.region.TiledTextureRegion;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

/**
 * Stand-in for the game's engine: AndEngine's AnimatedSprite (x, y, w, h, tiles, vbom); the work is done by
 * sprite.Overlay, which it extends.
 */
public class AnimatedSprite extends sprite.Overlay {
	public AnimatedSprite(float x, float y, float width, float height, TiledTextureRegion tiles, VertexBufferObjectManager vbom) {
		super(x, y, width, height, tiles, vbom);
	}

	public void animate(long[] durations, int[] frames, boolean loop) {
		animateFrames(durations, frames, loop);
	}
}
