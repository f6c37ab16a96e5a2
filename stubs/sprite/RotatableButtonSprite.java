package sprite;

/** Stand-in for the game's engine: the sprite type of the game's movable pieces; a plain Sprite here. */
public class RotatableButtonSprite extends Sprite {
	public RotatableButtonSprite(float x, float y, float width, float height, texture.TextureRegion region,
			m7.e_2 vbom) {
		super(x, y, width, height, region, vbom);
	}

	protected RotatableButtonSprite(float x, float y, float width, float height, m7.e_2 vbom) {
		super(x, y, width, height, vbom);
	}
}
