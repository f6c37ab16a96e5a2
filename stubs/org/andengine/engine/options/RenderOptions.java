package org.andengine.engine.options;

/**
 * Stand-in for the game's engine: the render switches of the engine options
 * (EngineOptions.getRenderOptions()): dithering, multi-sampling; nothing reads them.
 */
public class RenderOptions {
	public void setDithering(boolean value) {
	}

	public void setMultiSampling(boolean value) {
	}
}
