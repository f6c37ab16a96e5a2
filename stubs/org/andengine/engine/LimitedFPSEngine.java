package org.andengine.engine;

import org.andengine.engine.options.EngineOptions;

/** Stand-in for the game's engine: an engine whose update loop runs at the given frames per second. */
public class LimitedFPSEngine extends Engine {
	private final int fps;

	public LimitedFPSEngine(EngineOptions options, int fps) {
		super(options);
		// The rate is only reported by getFps; AndEngine's LimitedFPSEngine also waits between
		// updates to hold it.
		this.fps = fps;
	}

	@Override
	public int getFps() {
		return fps;
	}
}
