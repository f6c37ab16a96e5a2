package sprite;

/** Stand-in for the game's engine: a sprite, a shape of the given size showing a texture region (readable name); nothing is drawn. */
public class Sprite extends d6.a_2 {
	public Sprite(float x, float y, float width, float height, texture.TextureRegion region, m7.e_2 vbom) {
		super(x, y, width, height);
	}

	/** For sprites whose picture is a tile set (Actor and below). */
	protected Sprite(float x, float y, float width, float height, m7.e_2 vbom) {
		super(x, y, width, height);
	}

	/** Takes the other sprite's position. */
	public void alignWith(Sprite other) {
		setPosition(other.getX(), other.getY());
	}
}
