package com.sydarex.bombercat;

import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import java.time.Duration;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import org.andengine.opengl.view.RenderSurfaceView;

import entity.Node;

/**
 * Runs GameActivity as a user would: launched by its launcher intent under Robolectric, the main looper
 * advancing the engine's frames, touches on the render view and keys on the activity.
 */
final class GameDriver {
	final ActivityController<GameActivity> controller;
	final GameActivity activity;

	private GameDriver(ActivityController<GameActivity> controller) {
		this.controller = controller;
		this.activity = controller.get();
	}

	/** Launches the game and runs it through the splash and the start-up. */
	static GameDriver launch() {
		Intent intent = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
				.setComponent(new ComponentName("com.sydarex.bombercat", GameActivity.class.getName()));
		GameDriver driver = new GameDriver(Robolectric.buildActivity(GameActivity.class, intent).setup());
		driver.run(3);
		return driver;
	}

	/** Lets the main looper, and so the engine, run for this much time. */
	void run(double seconds) {
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis((long) (seconds * 1000)));
	}

	/** Touches the middle of a node, wherever it is shown (the camera's HUD or the scene), then lets go. */
	void tap(Node node) {
		float[] p = toSurface(node, node.getWidth() / 2, node.getHeight() / 2);
		touch(MotionEvent.ACTION_DOWN, p[0], p[1]);
		touch(MotionEvent.ACTION_UP, p[0], p[1]);
		run(0.5);
	}

	/** Drags from one surface point to another in a few moves, then lets go. */
	void swipe(float x0, float y0, float x1, float y1) {
		touch(MotionEvent.ACTION_DOWN, x0, y0);
		for (int i = 1; i <= 4; i++) {
			run(0.02);
			touch(MotionEvent.ACTION_MOVE, x0 + (x1 - x0) * i / 4, y0 + (y1 - y0) * i / 4);
		}
		touch(MotionEvent.ACTION_UP, x1, y1);
		run(0.5);
	}

	/** Sends one touch event to the render view at a surface point. */
	void touch(int action, float x, float y) {
		long now = SystemClock.uptimeMillis();
		MotionEvent event = MotionEvent.obtain(now, now, action, x, y, 0);
		view().dispatchTouchEvent(event);
		event.recycle();
	}

	/** The render view, as the activity shows it. */
	RenderSurfaceView view() {
		return find(activity.getWindow().getDecorView());
	}

	private static RenderSurfaceView find(View view) {
		if (view instanceof RenderSurfaceView) {
			return (RenderSurfaceView) view;
		}
		for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
			RenderSurfaceView found = find(((ViewGroup) view).getChildAt(i));
			if (found != null) {
				return found;
			}
		}
		return null;
	}

	/** Presses and releases a key on the activity. */
	void key(int keyCode) {
		activity.onKeyDown(keyCode, new KeyEvent(KeyEvent.ACTION_DOWN, keyCode));
		run(0.5);
	}

	/** A point of a node in surface (view) coordinates, through the camera when the node is in the scene. */
	float[] toSurface(Node node, float localX, float localY) {
		v5.c_2 camera = GameResources.getInstance().camera;
		float[] p = node.localToScene(localX, localY);
		Node root = node;
		while (root.getParent() != null) {
			root = root.getParent();
		}
		if (root != camera.n()) {
			p = new float[] { (p[0] - camera.getCenterX()) * camera.getZoom() + camera.getWidth() / 2,
					(p[1] - camera.getCenterY()) * camera.getZoom() + camera.getHeight() / 2 };
		}
		return new float[] { p[0] * view().getWidth() / camera.getWidth(),
				p[1] * view().getHeight() / camera.getHeight() };
	}

	/** From the seasons screen, opens a level as a user does: the season's tile, then the level's tile on its grid page. */
	void openLevel(int season, int level) {
		tap(GameResources.getInstance().levelButtons[season - 1]);
		openGridLevel(level);
	}

	/** On the level grid, taps the level's tile (on the page shown). */
	void openGridLevel(int level) {
		for (o6.e_2 tile : GameResources.getInstance().tiles) {
			if (String.valueOf(level).equals(String.valueOf(tile.getUserData()))) {
				tap(tile);
			}
		}
		run(1);
	}
}
