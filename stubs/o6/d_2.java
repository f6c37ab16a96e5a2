package o6;

import org.andengine.opengl.texture.region.ITextureRegion;

/** Stand-in for the game's engine: the sprite under its coded name (x, y, w, h, region, vbom). */
public class d_2 extends sprite.RotatableButtonSprite {
	public d_2(float x, float y, float width, float height, ITextureRegion region, m7.e_2 vbom) {
		super(x, y, width, height, region, vbom);
	}

	protected d_2(float x, float y, float width, float height, m7.e_2 vbom) {
		super(x, y, width, height, vbom);
	}
}
