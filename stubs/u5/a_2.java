package u5;

import java.util.ArrayList;
import java.util.List;

import android.view.MotionEvent;
import org.andengine.audio.music.MusicManager;
import org.andengine.audio.sound.SoundManager;
import org.andengine.engine.handler.timer.TimerHandler;
import org.andengine.opengl.font.FontManager;
import org.andengine.opengl.texture.TextureManager;

/**
 * Stand-in for the game's engine: the engine. It holds the options, the current scene, the managers and the
 * vertex buffer manager, and runs one frame at a time (onUpdate): queued runnables (those queued during a
 * frame run on the next), engine update handlers, then the scene's and the camera HUD's entities, then the
 * camera. It also turns surface touches into scene touch events: the HUD first, then the scene.
 */
public class a_2 {
	private final b6.b_2 options;
	private final m7.e_2 vertexBufferManager = new m7.e_2();
	private final FontManager fontManager = new FontManager();
	private final MusicManager musicManager = new MusicManager();
	private final SoundManager soundManager = new SoundManager();
	private final TextureManager textureManager = new TextureManager();
	private final List<Runnable> runnables = new ArrayList<>();
	private final List<timer.Action> updateHandlers = new ArrayList<>();
	private l6.d_2 scene;

	public a_2(b6.b_2 options) {
		this.options = options;
	}

	public b6.b_2 getOptions() {
		return options;
	}

	public v5.c_2 getCamera() {
		return options.getCamera();
	}

	/** Frames per second of the update loop. */
	public int getFps() {
		return 60;
	}

	// ---- scene

	/** setScene (coded name). */
	public void L(l6.d_2 scene) {
		this.scene = scene;
	}

	public l6.d_2 getScene() {
		return scene;
	}

	// ---- work for the update thread

	/** runOnUpdateThread (coded name): runs on the next frame; any thread may queue work. */
	public void J(Runnable runnable) {
		synchronized (runnables) {
			runnables.add(runnable);
		}
	}

	public void runOnUpdateThread(Runnable runnable) {
		J(runnable);
	}

	public void post(Runnable runnable) {
		J(runnable);
	}

	/** registerUpdateHandler (coded name): a timer that ticks whatever the scene. */
	public void I(TimerHandler timer) {
		updateHandlers.add(timer);
	}

	public void schedule(timer.Action action) {
		updateHandlers.add(action);
	}

	// ---- managers

	public FontManager g() {
		return fontManager;
	}

	public MusicManager q() {
		return musicManager;
	}

	public SoundManager t() {
		return soundManager;
	}

	public TextureManager u() {
		return textureManager;
	}

	public m7.e_2 v() {
		return vertexBufferManager;
	}

	public m7.e_2 getVertexBufferManager() {
		return v();
	}

	// ---- the frame

	public void onUpdate(float secondsElapsed) {
		List<Runnable> queued;
		synchronized (runnables) {
			queued = new ArrayList<>(runnables);
			runnables.clear();
		}
		for (Runnable runnable : queued) {
			runnable.run();
		}
		for (timer.Action handler : new ArrayList<>(updateHandlers)) {
			handler.onUpdate(secondsElapsed);
			if (handler.isDone()) {
				updateHandlers.remove(handler);
			}
		}
		if (scene != null) {
			scene.onUpdate(secondsElapsed);
		}
		w5.a_2 hud = getCamera().n();
		if (hud != null && hud != scene) {
			hud.onUpdate(secondsElapsed);
		}
		getCamera().onUpdate(secondsElapsed);
	}

	// ---- touch

	/** A touch on the surface (of the given size): to the camera's HUD first, then to the current scene. */
	public boolean onTouch(MotionEvent event, float surfaceWidth, float surfaceHeight) {
		v5.c_2 camera = getCamera();
		int action = event.getActionMasked();
		w5.a_2 hud = camera.n();
		if (hud != null) {
			float[] point = camera.surfaceToHud(event.getX(), event.getY(), surfaceWidth, surfaceHeight);
			if (hud.dispatchTouch(new x6.a_2(point[0], point[1], action, event))) {
				return true;
			}
		}
		if (scene != null) {
			float[] point = camera.surfaceToScene(event.getX(), event.getY(), surfaceWidth, surfaceHeight);
			return scene.dispatchTouch(new x6.a_2(point[0], point[1], action, event));
		}
		return false;
	}
}
