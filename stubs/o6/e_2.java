package o6;

import org.andengine.opengl.texture.region.TiledTextureRegion;

/** Stand-in for the game's engine: the tiled sprite under its coded name (x, y, w, h, tiles, vbom). */
public class e_2 extends sprite.Actor {
	public e_2(float x, float y, float width, float height, TiledTextureRegion tiles, m7.e_2 vbom) {
		super(x, y, width, height, tiles, vbom);
	}

	protected e_2(float x, float y, float width, float height, texture.TileSet tiles, m7.e_2 vbom) {
		super(x, y, width, height, tiles, vbom);
	}
}
