package o6;

import org.andengine.opengl.texture.region.TiledTextureRegion;

/** Stand-in for the game's engine: the animated sprite under its coded name (x, y, w, h, tiles, vbom). */
public class a_2 extends sprite.Overlay {
	public a_2(float x, float y, float width, float height, TiledTextureRegion tiles, m7.e_2 vbom) {
		super(x, y, width, height, tiles, vbom);
	}

	/** animate(durations, frames, loop) (coded name). */
	public void G1(long[] durations, int[] frames, boolean loop) {
		animateFrames(durations, frames, loop);
	}
}
