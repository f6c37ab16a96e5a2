package p7;

/** Stand-in for the game's engine: the game's start-up hooks, called by BaseGameActivity, and their callbacks. */
public interface a_2 {
	/** Builds the engine options (onCreateEngineOptions). */
	b6.b_2 l();

	/** Builds the engine from the options (onCreateEngine). */
	u5.a_2 j0(b6.b_2 options);

	/** Loads resources, then calls back (onCreateResources). */
	void e(a_3 callback);

	/** Builds the first scene and hands it back (onCreateScene). */
	void q(b_2 callback);

	/** Fills the scene, then calls back (onPopulateScene). */
	void f(l6.d_2 scene, c_2 callback);

	interface a_3 {
		void a();
	}

	interface b_2 {
		void a(l6.d_2 scene);
	}

	interface c_2 {
		void a();
	}
}
