package org.andengine.ui.activity;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import org.andengine.opengl.view.RenderSurfaceView;

/**
 * Stand-in for the game's engine: the activity that hosts the engine. onCreate builds the options (l()), the
 * engine (j0, into E) and the content view (r0). On the first resume it runs the game's start-up hooks
 * e, q (the scene handed back becomes the engine's scene) and f, posted to run right after onResume returns.
 * While resumed, a Handler on the main Looper runs one engine frame every 1/fps seconds.
 */
public abstract class BaseGameActivity extends Activity implements p7.a_2 {
	protected u5.a_2 E;
	protected RenderSurfaceView G;
	private final Handler handler = new Handler(Looper.getMainLooper());
	private boolean gameCreated, running;
	private final Runnable frame = new Runnable() {
		@Override
		public void run() {
			if (running) {
				E.onUpdate(1f / E.getFps());
				handler.postDelayed(this, frameMillis());
			}
		}
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		b6.b_2 options = l();
		E = j0(options);
		r0();
	}

	@Override
	public u5.a_2 j0(b6.b_2 options) {
		return new u5.a_2(options);
	}

	/** Sets the content view: the render surface, joined to the engine. */
	protected void r0() {
		G = new RenderSurfaceView(this);
		G.b(E, this);
		setContentView(G);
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

	private void createGame() {
		e(new p7.a_2.a_3() {
			@Override
			public void a() {
			}
		});
		q(new p7.a_2.b_2() {
			@Override
			public void a(l6.d_2 scene) {
				E.L(scene);
			}
		});
		f(E.getScene(), new p7.a_2.c_2() {
			@Override
			public void a() {
			}
		});
	}

	private long frameMillis() {
		return Math.round(1000f / E.getFps());
	}

	/** getVertexBufferObjectManager (coded name). */
	public m7.e_2 i0() {
		return E.v();
	}

	public m7.e_2 getVertexManager() {
		return i0();
	}

	/** runOnUpdateThread (coded name): runs on the next engine frame. */
	public void t0(Runnable runnable) {
		E.J(runnable);
	}
}
