package org.andengine.ui.activity;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import org.andengine.engine.Engine;
import org.andengine.engine.options.EngineOptions;
import org.andengine.entity.scene.Scene;
import org.andengine.opengl.vbo.VertexBufferObjectManager;
import org.andengine.opengl.view.RenderSurfaceView;
import org.andengine.ui.IGameInterface;

/**
 * Stand-in for the game's engine: the activity that hosts the engine. onCreate builds the options
 * (onCreateEngineOptions), the engine (onCreateEngine, into mEngine) and the content view (onSetContentView).
 * On the first resume it runs the game's start-up hooks onCreateResources, onCreateScene (the scene handed
 * back becomes the engine's scene) and onPopulateScene, posted to run right after onResume returns.
 * While resumed, a Handler on the main Looper runs one engine frame every 1/fps seconds.
 */
public abstract class BaseGameActivity extends Activity implements IGameInterface {
	protected Engine mEngine;
	protected RenderSurfaceView mRenderSurfaceView;
	private final Handler handler = new Handler(Looper.getMainLooper());
	private boolean gameCreated, running;
	private final Runnable frame = new Runnable() {
		@Override
		public void run() {
			if (running) {
				// The step is always the nominal 1/fps, not the measured time since the last frame
				// that AndEngine passes.
				mEngine.onUpdate(1f / mEngine.getFps());
				handler.postDelayed(this, frameMillis());
			}
		}
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		EngineOptions options = onCreateEngineOptions();
		mEngine = onCreateEngine(options);
		onSetContentView();
	}

	@Override
	public Engine onCreateEngine(EngineOptions options) {
		return new Engine(options);
	}

	/** Sets the content view: the render surface, joined to the engine. */
	protected void onSetContentView() {
		mRenderSurfaceView = new RenderSurfaceView(this);
		mRenderSurfaceView.setRenderer(mEngine, this);
		setContentView(mRenderSurfaceView);
	}

	/** Right after the first resume (once the activity is up, as the engine's surface would be): start-up, then frames. */
	private final Runnable start = new Runnable() {
		@Override
		public void run() {
			createGame();
			handler.postDelayed(frame, frameMillis());
		}
	};

	@Override
	protected void onResume() {
		super.onResume();
		running = true;
		handler.removeCallbacks(frame);
		if (!gameCreated) {
			gameCreated = true;
			handler.post(start);
		} else {
			handler.postDelayed(frame, frameMillis());
		}
	}

	@Override
	protected void onPause() {
		running = false;
		handler.removeCallbacks(frame);
		super.onPause();
	}

	/**
	 * The hooks run back to back whatever their callbacks do, whereas AndEngine starts each step
	 * from the previous step's callback.
	 */
	private void createGame() {
		onCreateResources(new IGameInterface.OnCreateResourcesCallback() {
			@Override
			public void onCreateResourcesFinished() {
			}
		});
		onCreateScene(new IGameInterface.OnCreateSceneCallback() {
			@Override
			public void onCreateSceneFinished(Scene scene) {
				mEngine.setScene(scene);
			}
		});
		onPopulateScene(mEngine.getScene(), new IGameInterface.OnPopulateSceneCallback() {
			@Override
			public void onPopulateSceneFinished() {
			}
		});
	}

	private long frameMillis() {
		return Math.round(1000f / mEngine.getFps());
	}

	public VertexBufferObjectManager getVertexBufferObjectManager() {
		return mEngine.getVertexBufferObjectManager();
	}

	public VertexBufferObjectManager getVertexManager() {
		return getVertexBufferObjectManager();
	}

	/** Runs on the next engine frame. */
	public void runOnUpdateThread(Runnable runnable) {
		mEngine.runOnUpdateThread(runnable);
	}
}
