package org.andengine.entity.sprite;

import org.andengine.opengl.texture.region.ITextureRegion;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

/**
 * Stand-in for the game's engine: AndEngine's Sprite (x, y, w, h, region, vbom); it extends the readable
 * sprite.RotatableButtonSprite.
 */
public class Sprite extends sprite.RotatableButtonSprite {
	public Sprite(float x, float y, float width, float height, ITextureRegion region, VertexBufferObjectManager vbom) {
		super(x, y, width, height, region, vbom);
	}

	protected Sprite(float x, float y, float width, float height, VertexBufferObjectManager vbom) {
		super(x, y, width, height, vbom);
	}
}
