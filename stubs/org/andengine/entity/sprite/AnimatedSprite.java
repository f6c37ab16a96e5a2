package org.andengine.entity.sprite;

import org.andengine.opengl.texture.region.TiledTextureRegion;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

/** Stand-in for the game's engine: the animated sprite under its coded name (x, y, w, h, tiles, vbom). */
public class AnimatedSprite extends sprite.Overlay {
	public AnimatedSprite(float x, float y, float width, float height, TiledTextureRegion tiles, VertexBufferObjectManager vbom) {
		super(x, y, width, height, tiles, vbom);
	}

	/** animate(durations, frames, loop) (coded name). */
	public void animate(long[] durations, int[] frames, boolean loop) {
		animateFrames(durations, frames, loop);
	}
}
