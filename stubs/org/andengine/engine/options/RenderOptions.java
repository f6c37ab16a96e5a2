package org.andengine.engine.options;

/** Stand-in for the game's engine: the touch/render switches of the engine options (b6.b_2.a()); nothing reads them. */
public class RenderOptions {
	public void setDithering(boolean value) {
	}

	public void setMultiSampling(boolean value) {
	}
}
