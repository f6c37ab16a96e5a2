/*
 * Runs GameActivity under Robolectric as a user would. It launches the activity from its launcher
 * intent and advances the main looper's simulated time so the engine renders frames. Touch helpers
 * map a node's local point through the camera into render-view pixels, then dispatch MotionEvents.
 * Each gesture ends with looper time so the engine handles it before the caller asserts. Static
 * helpers prepare ProfileManager, the storage mode and level files before a launch, and search the
 * node tree by user-data tag. The clock and any stored progress must be set before launch()
 * because start-up reads them.
 */
package com.sydarex.bombercat;

import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Environment;
import android.os.Looper;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.Duration;

import org.andengine.engine.camera.SmoothCamera;
import org.andengine.entity.sprite.TiledSprite;
import org.andengine.entity.text.Text;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import org.andengine.opengl.view.RenderSurfaceView;

import entity.Node;

/**
 * Runs GameActivity as a user would: launched by its launcher intent under Robolectric, the main looper
 * advancing the engine's frames, touches on the render view and keys on the activity.
 */
final class GameDriver {
	/**
	 * Tests keep the controller to pause, stop and destroy the activity before launching again.
	 */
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
		// setup() takes the activity through create, start and resume. The three simulated seconds
		// that follow carry the game past its splash and start-up.
		GameDriver driver = new GameDriver(Robolectric.buildActivity(GameActivity.class, intent).setup());
		driver.run(3);
		return driver;
	}

	/** Lets the main looper, and so the engine, run for this much time. */
	void run(double seconds) {
		// Fractions below a millisecond are dropped, so 0.02 s idles the looper 20 ms.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis((long) (seconds * 1000)));
	}

	/** Touches the middle of a node, wherever it is shown (the camera's HUD or the scene), then lets go. */
	void tap(Node node) {
		// The node's middle in its own coordinates, mapped to surface pixels.
		float[] p = toSurface(node, node.getWidth() / 2, node.getHeight() / 2);
		touch(MotionEvent.ACTION_DOWN, p[0], p[1]);
		touch(MotionEvent.ACTION_UP, p[0], p[1]);
		// Half a second lets the engine handle the release before the caller asserts.
		run(0.5);
	}

	/** Drags from one surface point to another in a few moves, then lets go. */
	void swipe(float x0, float y0, float x1, float y1) {
		touch(MotionEvent.ACTION_DOWN, x0, y0);
		// Four moves at quarter steps, 20 ms apart. From x 24 to x 456 the moves land at 132, 240,
		// 348 and 456.
		for (int i = 1; i <= 4; i++) {
			run(0.02);
			touch(MotionEvent.ACTION_MOVE, x0 + (x1 - x0) * i / 4, y0 + (y1 - y0) * i / 4);
		}
		touch(MotionEvent.ACTION_UP, x1, y1);
		run(0.5);
	}

	/** Sends one touch event to the render view at a surface point. */
	void touch(int action, float x, float y) {
		// The down time and the event time are the same. The meta state is 0.
		long now = SystemClock.uptimeMillis();
		MotionEvent event = MotionEvent.obtain(now, now, action, x, y, 0);
		view().dispatchTouchEvent(event);
		// The event is returned to the pool once the view has handled it.
		event.recycle();
	}

	/** The render view, as the activity shows it. */
	RenderSurfaceView view() {
		// The view is looked for afresh on each call. The search is depth-first from the decor
		// view, and the result is null if none is found.
		return find(activity.getWindow().getDecorView());
	}

	private static RenderSurfaceView find(View view) {
		if (view instanceof RenderSurfaceView) {
			return (RenderSurfaceView) view;
		}
		// Only ViewGroups have their children searched. The first match in child order wins.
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
		// Only a key-down event is sent, and it goes straight to onKeyDown, so the game must act
		// on the press alone.
		activity.onKeyDown(keyCode, new KeyEvent(KeyEvent.ACTION_DOWN, keyCode));
		run(0.5);
	}

	/** A point of a node in surface (view) coordinates, through the camera when the node is in the scene. */
	float[] toSurface(Node node, float localX, float localY) {
		SmoothCamera camera = GameResources.getInstance().camera;
		// localToScene gives the point in its root entity's space, which is either the HUD or the
		// scene.
		float[] p = node.localToScene(localX, localY);
		Node root = node;
		while (root.getParent() != null) {
			root = root.getParent();
		}
		// HUD points are already in camera units. Scene points are shifted by the camera centre
		// and scaled by zoom about the camera's middle: with centre x 400, zoom 2 and width 800,
		// scene x 410 becomes (410 - 400) * 2 + 400 = 420.
		if (root != camera.getHUD()) {
			p = new float[] { (p[0] - camera.getCenterX()) * camera.getZoom() + camera.getWidth() / 2,
					(p[1] - camera.getCenterY()) * camera.getZoom() + camera.getHeight() / 2 };
		}
		// Camera units are then scaled to view pixels: with a camera width of 800 and a view width
		// of 1600, x 420 becomes 840.
		return new float[] { p[0] * view().getWidth() / camera.getWidth(),
				p[1] * view().getHeight() / camera.getHeight() };
	}

	/** From the seasons screen, opens a level as a user does: the season's tile, then the level's tile on its grid page. */
	void openLevel(int season, int level) {
		// seasonTiles counts from 0, so season 1 is element 0.
		tap(GameResources.getInstance().seasonTiles[season - 1]);
		openGridLevel(level);
	}

	/** On the level grid, taps the level's tile (on the page shown). */
	void openGridLevel(int level) {
		for (TiledSprite tile : GameResources.getInstance().tiles) {
			// Tiles are matched by the text of their user data. Every matching tile is tapped, and
			// if none matches only the one-second run happens.
			if (String.valueOf(level).equals(String.valueOf(tile.getUserData()))) {
				tap(tile);
			}
		}
		run(1);
	}

	/**
	 * Sets the game's clock to a real date. With the game's classes instrumented
	 * (@Config(instrumentedPackages = "com.sydarex.bombercat")), their System.currentTimeMillis, which
	 * times touches, holds and the play clock, is the looper's simulated clock.
	 */
	static void setClock() {
		// A fixed moment, so every run sees the same times.
		SystemClock.setCurrentTimeMillis(1767225600000L);
	}

	/** Stores a year of birth and the last unlocked level (season * 100 + level) before the launch. */
	static ProfileManager store(int unlockedLevel) {
		// init must come before the setters.
		ProfileManager profile = ProfileManager.getInstance();
		profile.init(RuntimeEnvironment.getApplication());
		profile.setYearOfBirth(1990);
		profile.setUnlockedLevel(unlockedLevel);
		return profile;
	}

	/** Launches with a year of birth and this progress stored: level 1-1 at 101, else the seasons screen. */
	static GameDriver launch(int unlockedLevel) {
		// An unlockedLevel of 101 means season 1, level 1 (1 * 100 + 1).
		store(unlockedLevel);
		return launch();
	}

	/** The game's saved preferences. */
	static SharedPreferences prefs() {
		return RuntimeEnvironment.getApplication().getSharedPreferences("GAME_USERDATA", Context.MODE_PRIVATE);
	}

	/** The first node under this one whose tag (user data) reads as this text. */
	static Node find(Node node, String tag) {
		// String.valueOf turns a missing tag into the text "null". The node itself is checked
		// before its children, depth-first.
		if (tag.equals(String.valueOf(node.getUserData()))) {
			return node;
		}
		for (int i = 0; i < node.getChildCount(); i++) {
			Node found = find(node.getChildByIndex(i), tag);
			if (found != null) {
				return found;
			}
		}
		return null;
	}

	/** Whether a visible label under this node shows this text. */
	static boolean shows(Node node, String text) {
		// An invisible label never matches, but its children are still searched.
		if (node instanceof Text && node.isVisible() && text.equals(((Text) node).getText().toString())) {
			return true;
		}
		for (int i = 0; i < node.getChildCount(); i++) {
			if (shows(node.getChildByIndex(i), text)) {
				return true;
			}
		}
		return false;
	}

	/** The first node with this tag on the camera's HUD, where dialogs show their buttons. */
	static Node hud(String tag) {
		// The result is null when no node on the current HUD has the tag, which tests use to check
		// that buttons are gone.
		return find(GameResources.getInstance().camera.getHUD(), tag);
	}

	/** The folder of level files on the external storage, which storage mode 1 reads (Bombito/0101.txt for 1-1). */
	static File levels() {
		return new File(Environment.getExternalStorageDirectory(), "Bombito");
	}

	/** Sets the game's storage mode to 1: levels are read from and saved to levels(). */
	static void externalStorage() {
		ProfileManager profile = ProfileManager.getInstance();
		// An absent key reads as 2. cycleStorage is called until the mode is 1, so the loop ends
		// only if cycling reaches 1.
		if (prefs().getInt("storageKey", 2) != 1) {
			profile.init(RuntimeEnvironment.getApplication());
			while (profile.getStorage() != 1) {
				profile.cycleStorage();
			}
		}
	}

	/** Writes a level file to levels(), from where the game reads it (externalStorage()). */
	static void writeLevel(String name, String text) {
		externalStorage();
		// mkdirs' result is ignored. Write failures are rethrown unchecked.
		levels().mkdirs();
		try {
			Files.write(new File(levels(), name).toPath(), text.getBytes(StandardCharsets.UTF_8));
		} catch (IOException e) {
			throw new UncheckedIOException(e);
		}
	}

	/** The text of one of the game's assets. */
	static String asset(String name) {
		// The asset is read whole and decoded as UTF-8.
		try (InputStream in = RuntimeEnvironment.getApplication().getAssets().open(name)) {
			return new String(in.readAllBytes(), StandardCharsets.UTF_8);
		} catch (IOException e) {
			throw new UncheckedIOException(e);
		}
	}

	/** The cat on the board. */
	static Node cat() {
		// The cat is found among playerGroup's children by GameGlobals.playerTag.
		return GameResources.getInstance().levelScene.playerGroup.getChildByTag(GameGlobals.playerTag);
	}

	/** The middle of a board cell (column, row) on the surface. */
	private float[] cell(int column, int row) {
		// A cell's middle in levelScene coordinates. Column 2 with a buttonWidth of 64 gives x (2
		// + 0.5) * 64 = 160.
		return toSurface(GameResources.getInstance().levelScene, (column + 0.5f) * GameGlobals.buttonWidth,
				(row + 0.5f) * GameGlobals.buttonHeight);
	}

	/** A swipe from the cat's cell to the next one in this direction (columns, rows). */
	void move(int dx, int dy) {
		// playerPos is read at each call, so successive moves start from the cat's current cell.
		// dx counts columns and dy counts rows.
		Pair<Integer> p = GameResources.getInstance().level.playerPos;
		float[] from = cell(p.getFirst(), p.getSecond());
		float[] to = cell(p.getFirst() + dx, p.getSecond() + dy);
		swipe(from[0], from[1], to[0], to[1]);
	}

	/** A touch on the cat's cell held for this long, then let go. */
	void press(double seconds) {
		Pair<Integer> p = GameResources.getInstance().level.playerPos;
		float[] c = cell(p.getFirst(), p.getSecond());
		touch(MotionEvent.ACTION_DOWN, c[0], c[1]);
		// The hold time runs on the looper's clock between the down and the up.
		run(seconds);
		touch(MotionEvent.ACTION_UP, c[0], c[1]);
		run(0.5);
	}

	/** A touch held on the cat's cell long enough to arm its tile. */
	void hold() {
		// 1.3 seconds, longer than press(0.1), which carries a bomb without arming it.
		press(1.3);
	}
}
