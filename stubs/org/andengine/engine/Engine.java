package org.andengine.engine;

import java.util.ArrayList;
import java.util.List;

import android.view.MotionEvent;
import org.andengine.audio.music.MusicManager;
import org.andengine.audio.sound.SoundManager;
import org.andengine.engine.camera.SmoothCamera;
import org.andengine.engine.camera.hud.HUD;
import org.andengine.engine.handler.timer.TimerHandler;
import org.andengine.engine.options.EngineOptions;
import org.andengine.entity.scene.Scene;
import org.andengine.input.touch.TouchEvent;
import org.andengine.opengl.font.FontManager;
import org.andengine.opengl.texture.TextureManager;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

/**
 * Stand-in for the game's engine: AndEngine's Engine. It holds the options, the current scene, the managers
 * and the vertex buffer manager, and runs one frame at a time (onUpdate): queued runnables (those queued
 * during a frame run on the next), engine update handlers, then the scene's and the camera HUD's entities,
 * then the camera. It also turns surface touches into scene touch events: the HUD first, then the scene.
 */
public class Engine {
	private final EngineOptions options;
	private final VertexBufferObjectManager vertexBufferManager = new VertexBufferObjectManager();
	private final FontManager fontManager = new FontManager();
	private final MusicManager musicManager = new MusicManager();
	private final SoundManager soundManager = new SoundManager();
	private final TextureManager textureManager = new TextureManager();
	private final List<Runnable> runnables = new ArrayList<>();
	private final List<timer.Action> updateHandlers = new ArrayList<>();
	private Scene scene;

	public Engine(EngineOptions options) {
		this.options = options;
	}

	public EngineOptions getOptions() {
		return options;
	}

	public SmoothCamera getCamera() {
		return options.getCamera();
	}

	/** Frames per second of the update loop. */
	public int getFps() {
		return 60;
	}

	// ---- scene

	public void setScene(Scene scene) {
		this.scene = scene;
	}

	public Scene getScene() {
		return scene;
	}

	// ---- work for the update thread

	/** Runs on the next frame; any thread may queue work. */
	public void runOnUpdateThread(Runnable runnable) {
		synchronized (runnables) {
			runnables.add(runnable);
		}
	}

	public void post(Runnable runnable) {
		runOnUpdateThread(runnable);
	}

	/** A timer that ticks whatever the scene. */
	public void registerUpdateHandler(TimerHandler timer) {
		updateHandlers.add(timer);
	}

	public void schedule(timer.Action action) {
		updateHandlers.add(action);
	}

	// ---- managers

	public FontManager getFontManager() {
		return fontManager;
	}

	public MusicManager getMusicManager() {
		// This always returns the manager; AndEngine throws IllegalStateException unless the
		// engine options asked for music (sound likewise).
		return musicManager;
	}

	public SoundManager getSoundManager() {
		return soundManager;
	}

	public TextureManager getTextureManager() {
		return textureManager;
	}

	public VertexBufferObjectManager getVertexBufferObjectManager() {
		return vertexBufferManager;
	}

	public VertexBufferObjectManager getVertexBufferManager() {
		return getVertexBufferObjectManager();
	}

	// ---- the frame

	public void onUpdate(float secondsElapsed) {
		// This takes seconds; AndEngine's Engine.onUpdate takes the nanoseconds elapsed.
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
				// Done handlers are dropped here; AndEngine keeps every registered update handler
				// until it is unregistered, so a finished non-repeating TimerHandler stays in its
				// list.
				updateHandlers.remove(handler);
			}
		}
		if (scene != null) {
			scene.onUpdate(secondsElapsed);
		}
		HUD hud = getCamera().getHUD();
		if (hud != null && hud != scene) {
			hud.onUpdate(secondsElapsed);
		}
		getCamera().onUpdate(secondsElapsed);
	}

	// ---- touch

	/** A touch on the surface (of the given size): to the camera's HUD first, then to the current scene. */
	public boolean onTouch(MotionEvent event, float surfaceWidth, float surfaceHeight) {
		SmoothCamera camera = getCamera();
		int action = event.getActionMasked();
		HUD hud = camera.getHUD();
		if (hud != null) {
			float[] point = camera.surfaceToHud(event.getX(), event.getY(), surfaceWidth, surfaceHeight);
			if (hud.dispatchTouch(new TouchEvent(point[0], point[1], action, event))) {
				return true;
			}
		}
		if (scene != null) {
			float[] point = camera.surfaceToScene(event.getX(), event.getY(), surfaceWidth, surfaceHeight);
			return scene.dispatchTouch(new TouchEvent(point[0], point[1], action, event));
		}
		return false;
	}
}
