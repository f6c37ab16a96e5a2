package org.andengine.entity.sprite;

import org.andengine.opengl.texture.region.ITextureRegion;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

/** Stand-in for the game's engine: the sprite under its coded name (x, y, w, h, region, vbom). */
public class Sprite extends sprite.RotatableButtonSprite {
	public Sprite(float x, float y, float width, float height, ITextureRegion region, VertexBufferObjectManager vbom) {
		super(x, y, width, height, region, vbom);
	}

	protected Sprite(float x, float y, float width, float height, VertexBufferObjectManager vbom) {
		super(x, y, width, height, vbom);
	}
}
