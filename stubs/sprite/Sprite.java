package sprite;

import org.andengine.entity.Entity;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

/**
 * Stand-in for the game's engine: a sprite, a shape of the given size showing a texture region (readable
 * name; AndEngine's Sprite extends it through RotatableButtonSprite); nothing is drawn.
 */
public class Sprite extends Entity {
	public Sprite(float x, float y, float width, float height, texture.TextureRegion region, VertexBufferObjectManager vbom) {
		// The region is dropped here, unlike AndEngine's Sprite, which keeps it to draw.
		super(x, y, width, height);
	}

	/** For sprites whose picture is a tile set (Actor and below). */
	protected Sprite(float x, float y, float width, float height, VertexBufferObjectManager vbom) {
		super(x, y, width, height);
	}

	/** Takes the other sprite's position. */
	public void alignWith(Sprite other) {
		setPosition(other.getX(), other.getY());
	}
}
