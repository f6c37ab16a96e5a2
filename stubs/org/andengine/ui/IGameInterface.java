/*
 * Only the start-up hooks are declared here; AndEngine's interface also has pause, resume and
 * teardown hooks.
 */
package org.andengine.ui;

import org.andengine.engine.Engine;
import org.andengine.engine.options.EngineOptions;
import org.andengine.entity.scene.Scene;

/** Stand-in for the game's engine: the game's start-up hooks, called by BaseGameActivity, and their callbacks. */
public interface IGameInterface {
	/** Builds the engine options. */
	EngineOptions onCreateEngineOptions();

	/** Builds the engine from the options. */
	Engine onCreateEngine(EngineOptions options);

	/** Loads resources, then calls back. */
	void onCreateResources(OnCreateResourcesCallback callback);

	/** Builds the first scene and hands it back. */
	void onCreateScene(OnCreateSceneCallback callback);

	/** Fills the scene, then calls back. */
	void onPopulateScene(Scene scene, OnPopulateSceneCallback callback);

	interface OnCreateResourcesCallback {
		void onCreateResourcesFinished();
	}

	interface OnCreateSceneCallback {
		void onCreateSceneFinished(Scene scene);
	}

	interface OnPopulateSceneCallback {
		void onPopulateSceneFinished();
	}
}
