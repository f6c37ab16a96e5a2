package org.andengine.engine.options;

import org.andengine.engine.camera.SmoothCamera;

/** Stand-in for the game's engine: engine options (fullscreen, orientation, resolution policy, camera). */
public class EngineOptions {
	private final app.policy.ResolutionPolicy resolutionPolicy;
	private final SmoothCamera camera;
	private final RenderOptions touchOptions = new RenderOptions();
	private final AudioOptions audioOptions = new AudioOptions();

	/**
	 * fullscreen and orientation are dropped here; AndEngine's EngineOptions keeps both and has
	 * getters for them.
	 */
	public EngineOptions(boolean fullscreen, ScreenOrientation orientation, app.policy.ResolutionPolicy resolutionPolicy, SmoothCamera camera) {
		this.resolutionPolicy = resolutionPolicy;
		this.camera = camera;
	}

	public RenderOptions getRenderOptions() {
		return touchOptions;
	}

	public AudioOptions getAudioOptions() {
		return audioOptions;
	}

	public app.policy.ResolutionPolicy getResolutionPolicy() {
		return resolutionPolicy;
	}

	public SmoothCamera getCamera() {
		return camera;
	}
}
