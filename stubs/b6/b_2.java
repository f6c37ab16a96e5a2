package b6;

/** Stand-in for the game's engine: engine options (fullscreen, orientation, resolution policy, camera). */
public class b_2 {
	private final app.policy.ResolutionPolicy resolutionPolicy;
	private final v5.c_2 camera;
	private final TouchOptions touchOptions = new TouchOptions();
	private final AudioOptions audioOptions = new AudioOptions();

	public b_2(boolean fullscreen, e_2 orientation, app.policy.ResolutionPolicy resolutionPolicy, v5.c_2 camera) {
		this.resolutionPolicy = resolutionPolicy;
		this.camera = camera;
	}

	public TouchOptions a() {
		return touchOptions;
	}

	public AudioOptions d() {
		return audioOptions;
	}

	public app.policy.ResolutionPolicy getResolutionPolicy() {
		return resolutionPolicy;
	}

	public v5.c_2 getCamera() {
		return camera;
	}
}
