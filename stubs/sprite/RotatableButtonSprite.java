package sprite;

import org.andengine.opengl.vbo.VertexBufferObjectManager;

/**
 * Stand-in for the game's engine: the sprite type of the game's movable pieces; a plain sprite.Sprite here
 * (AndEngine's Sprite extends it).
 */
public class RotatableButtonSprite extends Sprite {
	public RotatableButtonSprite(float x, float y, float width, float height, texture.TextureRegion region,
			VertexBufferObjectManager vbom) {
		super(x, y, width, height, region, vbom);
	}

	protected RotatableButtonSprite(float x, float y, float width, float height, VertexBufferObjectManager vbom) {
		super(x, y, width, height, vbom);
	}
}
