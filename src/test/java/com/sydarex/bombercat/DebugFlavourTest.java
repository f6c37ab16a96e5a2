/*
 * Runs the game under Robolectric with the debug flavour stored, driving it through GameDriver
 * with key presses, taps and engine time. It checks the debug menu, the navigation, the editor
 * tools, the solver and its loop, level file moves and validation. Every test starts through
 * launch, which resets the static GameGlobals flags that would otherwise carry over between tests.
 * Editor tests go through openEditor, which writes level 1-1 into the external level folder and
 * opens it in the editor. Solver tests wait for the solver's thread with awaitSolver, then run the
 * engine so that the results it queued reach the board.
 */
package com.sydarex.bombercat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.view.KeyEvent;
import android.view.MotionEvent;

import java.io.File;
import java.nio.file.Files;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import entity.Node;

/**
 * The debug flavour: flavour 3333 stored through ProfileManager before launch, as its
 * saveFlavor does, turns on the debug menu (MENU key), the debug navigation, the level editor with
 * its solver, level validation and the test ad ids. The editor works on level files in external
 * storage (storage mode 1, set by the debug menu's action 21; the permission granted), as a developer runs it.
 */
@RunWith(RobolectricTestRunner.class)
@Config(instrumentedPackages = "com.sydarex.bombercat")
public class DebugFlavourTest {

	@Before
	public void setClock() {
		// Runs before every test, so the clock is set before any launch.
		GameDriver.setClock();
	}

	// J1 and J8: the debug menu; the banner on the test ad unit.
	@Test
	public void menuKeyShowsTheDebugMenuWhoseButtonsActOrDescribe() {
		// A debug launch without the write permission. The banner's ad unit shows which ids the
		// flavour selected.
		GameDriver game = launch(true, false);
		GameResources res = GameResources.getInstance();
		assertEquals("ca-app-pub-3940256099942544/6300978111", AdManager.bannerView.getAdUnitId());
		game.key(KeyEvent.KEYCODE_MENU);
		// While the debug HUD is the camera's HUD, the buttons below are found in it by their
		// tags.
		assertSame(res.debugHud, res.camera.getHUD());
		game.tap(GameDriver.find(res.debugHud, "2"));
		assertEquals("ACTION: unlock all levels", ShadowToast.getTextOfLatestToast());
		// 601 is the value the unlock action leaves, and the long press below must leave it
		// unchanged.
		assertEquals(601, ProfileManager.getInstance().getUnlockedLevel());
		game.tap(GameDriver.find(res.debugHud, "41"));
		assertEquals(99, GameDriver.prefs().getInt("COUNTRATED", 0));
		game.tap(GameDriver.find(res.debugHud, "43"));
		// Clearing the stored flavour does not close the debug HUD in this run, so the taps that
		// follow still reach it.
		assertEquals(0, ProfileManager.getInstance().getFlavor());
		// Held more than 2 s, a button only describes its action.
		Node lockAll = GameDriver.find(res.debugHud, "4");
		float[] p = game.toSurface(lockAll, lockAll.getWidth() / 2, lockAll.getHeight() / 2);
		// Down, then 2.1 s of engine time, then up, instead of tap, so that the press lasts past
		// the 2 s limit.
		game.touch(MotionEvent.ACTION_DOWN, p[0], p[1]);
		game.run(2.1);
		game.touch(MotionEvent.ACTION_UP, p[0], p[1]);
		assertEquals("INFO: lock all levels", ShadowToast.getTextOfLatestToast());
		assertEquals(601, ProfileManager.getInstance().getUnlockedLevel());
		game.key(KeyEvent.KEYCODE_VOLUME_DOWN);
		assertSame(res.gameHud, res.camera.getHUD());
	}

	// Without the flavour: no debug menu, the production ad ids.
	@Test
	public void withoutTheDebugFlavourTheMenuKeyDoesNothing() {
		// The same launch with no flavour stored, so the debug state stays off.
		GameDriver game = launch(false, false);
		GameResources res = GameResources.getInstance();
		game.key(KeyEvent.KEYCODE_MENU);
		assertSame(res.gameHud, res.camera.getHUD());
		assertEquals("YOUR_BANNER_AD_UNIT_ID", AdManager.bannerView.getAdUnitId());
	}

	// J2 and J7's level label: the navigation opens the next level and the editor, and back.
	@Test
	public void debugNavigationMovesThroughLevelsAndOpensTheEditor() {
		GameDriver game = launch(true, false);
		GameResources res = GameResources.getInstance();
		// Navigation is off after launch, and its buttons take touches only once it is shown.
		showNavigation(game);
		game.tap(GameDriver.hud("DEBUGNAV1"));
		assertEquals(2, GameGlobals.currentLevel);
		assertEquals("4 - 2", res.debugLabel.getText());
		// E opens the editor on screen 2; pressed again there, it returns to play on screen 1 with
		// the level scene.
		game.tap(GameDriver.hud("DEBUGNAV5"));
		assertEquals(2, GameGlobals.screenId);
		assertSame(res.editorMenu, res.camera.getHUD());
		game.tap(GameDriver.hud("DEBUGNAV5"));
		assertEquals(1, GameGlobals.screenId);
		assertSame(res.gameLayer, res.engine.getScene());
	}

	// J3: tools and palette change the level; save writes it to external storage and opens the next,
	// with no guided replay.
	@Test
	public void editorToolsChangeTheLevelAndSaveWritesItToExternalStorage() throws Exception {
		// The editor opens on the 0404 asset, which openEditor stored as level 1-1.
		GameDriver game = openEditor("lvl/0404.txt");
		GameResources res = GameResources.getInstance();
		Level level = res.level;
		// Palette entry 3 is chosen before the brush, so the brush paints tile type 3 on cell (3,
		// 0).
		game.tap(GameDriver.find(res.editorMenu, "3"));
		game.tap(GameDriver.find(res.editorMenu, "BRUSHBUTTON"));
		tapCell(game, 3, 0, 0.5f);
		assertEquals(Tile.tileTypeCodes[3], level.grid[3][0].getTileType());
		// The star tool puts element 53 on the cell edge nearest the touch: the left edge of (0, 1).
		game.tap(GameDriver.find(res.editorMenu, "STARBUTTON"));
		tapCell(game, 0, 1, 0.2f);
		assertNotNull(level.findElement(0, 1, 53));
		game.tap(GameDriver.find(res.editorMenu, "ERASERBUTTON"));
		// The eraser removes the tile, so the level's text loses the tile line for that cell.
		tapCell(game, 1, 2, 0.5f);
		assertFalse(level.toString().contains("tile x=1 y=2 "));
		// Path hints are counted before saving, so the last assertion can check that none were
		// spent.
		int pathHints = ProfileManager.getInstance().getPathCount();
		game.tap(GameDriver.find(res.editorMenu, "SAVELEVELTONEXTBUTTON"));
		// The edited level is saved to 0101.txt, its own file, and the editor moves on to level 2.
		String saved = read("0101.txt");
		assertTrue(saved, saved.contains("tile x=3 y=0 tt=" + Tile.tileTypeCodes[3] + " "));
		assertTrue(saved, saved.contains("element x=0 y=1 et=53 en=1 "));
		assertFalse(saved, saved.contains("tile x=1 y=2 "));
		assertEquals(2, GameGlobals.currentLevel);
		// Back in play no guided replay starts, and no path hint is paid.
		game.tap(GameDriver.find(res.editorMenu, "DEBUGNAV5"));
		assertEquals(9, res.solutionButton.getFrame());
		assertEquals(pathHints, ProfileManager.getInstance().getPathCount());
	}

	// J3: mix, the step limit, and the loop of shuffle and solve until a solution needs the limit
	// (its drawn solution stays), which a second press stops.
	@Test
	public void loopGenerateShufflesUntilTheSolutionNeedsTheLimitAndSaves() throws Exception {
		GameDriver game = openEditor("lvl/0404.txt");
		GameResources res = GameResources.getInstance();
		File file = new File(GameDriver.levels(), "0101.txt");
		// Setting the modified time to 0 lets the assertion after MIX see that the mix wrote the
		// file.
		file.setLastModified(0);
		game.tap(GameDriver.find(res.editorMenu, "MIXBUTTON"));
		assertTrue(file.lastModified() > 0);
		Node up = GameDriver.find(res.editorMenu, "UPMINSTEPSBUTTON");
		// Eight taps up from 0 and one tap down leave the step limit at 7.
		for (int i = 0; i < 8; i++) {
			game.tap(up);
		}
		game.tap(GameDriver.find(res.editorMenu, "DOWNMINSTEPSBUTTON"));
		assertEquals("7", res.starLimitLabel.getText());
		solve(game, res.loopSolveButton);
		assertEquals(13, res.loopSolveButton.getFrame());
		String steps = res.levelScene.solverLabel.getText().toString();
		assertTrue(steps, Integer.parseInt(steps) >= 7);
		// A solution of N steps puts N + 1 children on the layer, the same rule as 3 steps and 4
		// children in the solve test.
		assertEquals(Integer.parseInt(steps) + 1, res.levelScene.solverLayer.getChildCount());
		assertEquals(res.level.toString(), read("0101.txt"));
		// No layout of this level needs 20 steps: the loop runs until the button is pressed again.
		for (int i = 0; i < 13; i++) {
			game.tap(up);
		}
		// press starts the loop at limit 20 without waiting for it. solve then presses again to
		// stop the loop and waits for its thread to end.
		press(game, res.loopSolveButton);
		assertEquals(10, res.loopSolveButton.getFrame());
		solve(game, res.loopSolveButton);
		assertEquals(13, res.loopSolveButton.getFrame());
	}

	// J3: the loop's result reaches the board and the buttons on the engine's frame, not from the
	// solver's thread.
	@Test
	public void loopGenerateShowsItsResultOnTheEnginesFrame() throws Exception {
		GameDriver game = openEditor("lvl/0404.txt");
		GameResources res = GameResources.getInstance();
		// The button is pressed without running the engine and the test waits for the thread, so
		// the loop ends before the engine has run a single frame.
		press(game, res.loopSolveButton);
		awaitSolver();
		assertEquals(10, res.loopSolveButton.getFrame());
		// Until the engine runs, the board still shows only one child on the layer, the state from
		// before the loop's result.
		assertEquals(1, res.levelScene.solverLayer.getChildCount());
		// Half a second of engine frames lets the result that the solver's thread queued reach the
		// board.
		game.run(0.5);
		assertEquals(13, res.loopSolveButton.getFrame());
		assertTrue(res.levelScene.solverLayer.getChildCount() > 1);
	}

	// J3: with the move button on, navigating swaps the level's file with the one that opens.
	@Test
	public void moveLevelSwapsTheLevelFileWithTheNextOne() throws Exception {
		GameDriver game = openEditor("lvl/0404.txt");
		GameResources res = GameResources.getInstance();
		// Level 1-2's file gets a different asset, so the two files differ and the swap can be
		// seen.
		GameDriver.writeLevel("0102.txt", GameDriver.asset("lvl/0402.txt"));
		String first = read("0101.txt");
		String second = read("0102.txt");
		// MOVELEVELBUTTON turns moveLevelMode on, so navigation now swaps files through
		// ObjectSprites.moveLevel.
		game.tap(GameDriver.find(res.editorMenu, "MOVELEVELBUTTON"));
		game.tap(GameDriver.find(res.editorMenu, "DEBUGNAV1"));
		assertEquals(first, read("0102.txt"));
		assertEquals(second, read("0101.txt"));
		assertEquals(first, res.level.toString());
		GameDriver.writeLevel("0201.txt", GameDriver.asset("lvl/0405.txt"));
		String third = read("0201.txt");
		// Next season from level 1-2 swaps 0102 with 0201, the first level of the next season, so
		// the edited level moves along again.
		game.tap(GameDriver.find(res.editorMenu, "DEBUGNAV3"));
		assertEquals(first, read("0201.txt"));
		assertEquals(third, read("0102.txt"));
		assertEquals(first, res.level.toString());
	}

	// J3: when the level's own file is missing, the swap fails and the next level's file stays.
	@Test
	public void moveLevelWithoutTheLevelFileKeepsTheNextOne() throws Exception {
		GameDriver game = openEditor("lvl/0404.txt");
		GameResources res = GameResources.getInstance();
		GameDriver.writeLevel("0102.txt", GameDriver.asset("lvl/0402.txt"));
		String second = read("0102.txt");
		// Deleting 0101 leaves the current level with no file to swap.
		new File(GameDriver.levels(), "0101.txt").delete();
		game.tap(GameDriver.find(res.editorMenu, "MOVELEVELBUTTON"));
		game.tap(GameDriver.find(res.editorMenu, "DEBUGNAV1"));
		assertEquals(second, read("0102.txt"));
		assertEquals(second, res.level.toString());
	}

	// J4: the solver finds and stores a solution and shows it; it is ready again when done.
	@Test
	public void solveStoresAndShowsTheSolutionAndCanRunAgain() throws Exception {
		GameDriver game = openEditor("lvl/0404.txt");
		GameResources res = GameResources.getInstance();
		solve(game, res.solveButton);
		assertEquals(9, res.solveButton.getFrame());
		// The solution is drawn in the parent layer of the solver label, and the label holds the
		// step count: 3 steps make 4 children.
		Node solverLayer = res.levelScene.solverLabel.getParent();
		assertEquals("3", res.levelScene.solverLabel.getText());
		assertEquals(4, solverLayer.getChildCount());
		assertTrue(read("0101.txt").contains("info it=20 v="));
		// With the file deleted, solving again writes the file anew with the stored solution, so
		// the solve can be repeated.
		new File(GameDriver.levels(), "0101.txt").delete();
		solve(game, res.solveButton);
		assertTrue(read("0101.txt").contains("info it=20 v="));
		// The navigation's S replays the stored solution.
		solverLayer.detachChildren();
		game.tap(GameDriver.find(res.editorMenu, "DEBUGNAV6"));
		assertEquals(4, solverLayer.getChildCount());
	}

	// J5: each level read is checked against its stored solution; the editor's solve button shows it.
	@Test
	public void levelValidationColoursTheSolveButton() throws Exception {
		GameDriver game = openEditor("lvl/0405.txt");
		GameResources res = GameResources.getInstance();
		// Level 1-2 gets level 1-1's layout with a shortened stored solution, while level 1-1
		// keeps its full one.
		GameDriver.writeLevel("0102.txt", read("0101.txt").replace("v=1;5;1;1;5;-1;", "v=1;5;"));
		// R reloads level 1-1, whose full solution leaves blue at 1. Next then opens 1-2, whose
		// short solution sets green and blue to 0.
		game.tap(GameDriver.find(res.editorMenu, "DEBUGNAV4"));
		assertEquals(1f, res.solveButton.getBlue(), 1e-6);
		game.tap(GameDriver.find(res.editorMenu, "DEBUGNAV1"));
		assertEquals(0f, res.solveButton.getGreen(), 1e-6);
		assertEquals(0f, res.solveButton.getBlue(), 1e-6);
	}

	// J6: the editor shows the row and column numbers; play hides them.
	@Test
	public void theEditorShowsTheCoordinateOverlay() throws Exception {
		GameDriver game = openEditor("lvl/0404.txt");
		GameResources res = GameResources.getInstance();
		assertTrue(res.levelScene.leftPanel.isVisible());
		Node overlay = res.levelScene.leftPanel.getChildByIndex(0);
		assertEquals(100, overlay.getChildCount());
		assertEquals("49", ((text.TextLabel) overlay.getChildByIndex(98)).getText());
		game.tap(GameDriver.find(res.editorMenu, "DEBUGNAV5"));
		assertFalse(res.levelScene.leftPanel.isVisible());
	}

	// J7: the debug toasts.
	@Test
	public void debugToastsTellOfTheWritePermissionAndOfAdsThatDidNotLoad() {
		// Launches with the write permission granted, which the debug build warns about in a
		// toast.
		GameDriver game = launch(true, true);
		GameResources res = GameResources.getInstance();
		assertTrue(ShadowToast.showedToast("FOR PRODUCTION REMOVE WRITE_EXTERNAL_STORAGE!"));
		game.key(KeyEvent.KEYCODE_MENU);
		// Button 30's toast reports an ad that did not load.
		game.tap(GameDriver.find(res.debugHud, "30"));
		assertEquals("Ad did not load", ShadowToast.getTextOfLatestToast());
	}

	/** Launches with a year of birth, the debug flavour stored or not, and the write permission granted or not. */
	static GameDriver launch(boolean debug, boolean external) {
		// ProfileManager is initialised on the Robolectric application before anything is stored.
		// The flavour is saved before GameDriver.launch, so the game reads it at start.
		ProfileManager profile = ProfileManager.getInstance();
		profile.init(RuntimeEnvironment.getApplication());
		profile.setYearOfBirth(1990);
		if (debug) {
			profile.saveFlavor(3333);
		}
		if (external) {
			shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
		}
		// Statics that a new process starts with, and this class's tests share.
		GameGlobals.debugMode = false;
		GameGlobals.showDebugNavigation = false;
		GameGlobals.moveLevelMode = false;
		GameGlobals.solverRunning = false;
		GameGlobals.generatorRunning = false;
		GameGlobals.minSolutionSteps = 0;
		return GameDriver.launch();
	}

	/** MENU, the debug menu's button 0 (show the navigation), MENU again back to the game HUD. */
	static void showNavigation(GameDriver game) {
		game.key(KeyEvent.KEYCODE_MENU);
		game.tap(GameDriver.find(GameResources.getInstance().debugHud, "0"));
		game.key(KeyEvent.KEYCODE_MENU);
	}

	/**
	 * Level 1-1 is this asset, in external storage. The debug menu shows the navigation and its
	 * action 21 sets the storage mode from the stored 2, through 0, to 1; the navigation's R reloads
	 * the level from that storage and E opens the editor.
	 */
	static GameDriver openEditor(String asset) throws Exception {
		// The level file exists before launch, so the reload through R finds it.
		GameDriver.levels().mkdirs();
		Files.write(new File(GameDriver.levels(), "0101.txt").toPath(), GameDriver.asset(asset).getBytes("UTF-8"));
		GameDriver game = launch(true, true);
		Node settings = GameResources.getInstance().debugHud;
		game.key(KeyEvent.KEYCODE_MENU);
		game.tap(GameDriver.find(settings, "0"));
		game.tap(GameDriver.find(settings, "21"));
		game.tap(GameDriver.find(settings, "21"));
		assertEquals("ACTION: set storage mode to 1 (1: level files in external storage)", ShadowToast.getTextOfLatestToast());
		game.key(KeyEvent.KEYCODE_MENU);
		game.tap(GameDriver.hud("DEBUGNAV4"));
		game.tap(GameDriver.hud("DEBUGNAV5"));
		return game;
	}

	/** Touches a button without running the engine, so that a solver it starts runs alone. */
	static void press(GameDriver game, Node button) {
		// Uses the button's centre in surface coordinates. A down and an up at the same point pass
		// the tag check in the touch handlers.
		float[] p = game.toSurface(button, button.getWidth() / 2, button.getHeight() / 2);
		game.touch(MotionEvent.ACTION_DOWN, p[0], p[1]);
		game.touch(MotionEvent.ACTION_UP, p[0], p[1]);
	}

	/**
	 * Presses a solver button (or stops the loop) and waits for the solver's thread, the game's one
	 * unnamed thread, to end; then the engine runs what it left.
	 */
	static void solve(GameDriver game, Node button) {
		press(game, button);
		awaitSolver();
		game.run(0.5);
	}

	/** Waits for the solver's thread, the game's one unnamed thread, to end. */
	static void awaitSolver() {
		// Threads whose names have the default Thread- prefix are the unnamed ones. Each is joined
		// for up to 60 s and must then be dead, so a loop that never ends fails the test.
		for (Thread thread : Thread.getAllStackTraces().keySet()) {
			if (thread.getName().startsWith("Thread-")) {
				try {
					thread.join(60000);
				} catch (InterruptedException e) {
					throw new AssertionError(e);
				}
				assertFalse(thread.isAlive());
			}
		}
	}

	/** Touches a board cell (row, column) of the scene, at a fraction of its width, halfway down. */
	static void tapCell(GameDriver game, int row, int column, float across) {
		GameResources res = GameResources.getInstance();
		// toScreenPosition takes the column first and then the row, so the pair is built in that
		// order.
		Pair<Integer> p = GameHelper.toScreenPosition(new Pair<Integer>(column, row));
		// The touch lands at across times the cell width from the cell's left and halfway down it.
		// The engine then runs half a second so the tool's change is applied.
		float[] s = game.toSurface(res.engine.getScene(), p.getFirst() + GameGlobals.buttonWidth * across,
				p.getSecond() + GameGlobals.buttonHeight / 2f);
		game.touch(MotionEvent.ACTION_DOWN, s[0], s[1]);
		game.touch(MotionEvent.ACTION_UP, s[0], s[1]);
		game.run(0.5);
	}

	static String read(String name) throws Exception {
		// Reads a level file from the external level folder as UTF-8, the encoding openEditor
		// writes with.
		return new String(Files.readAllBytes(new File(GameDriver.levels(), name).toPath()), "UTF-8");
	}

	// The debug menu's action 1: on a bomb tutorial level (1-2) the cat on a bomb of radius 1 tints
	// the next tiles orange; switched off, a swipe refused by the element 52 below repaints them white.
	@Test
	public void theRadiusToggleTintsTheTilesAroundTheCatsBomb() {
		// A one-row level of three tiles with element 52 under the middle tile, written before
		// launch so that level 1-2 opens from it.
		GameDriver.writeLevel("0102.txt", "tile x=0 y=0 tt=1 \ntile x=0 y=1 tt=1 ot=1 \ntile x=0 y=2 tt=1 \nelement x=1 y=1 et=52 \nplayer x=0 y=0\ninfo it=20 v=1;5;1;\n");
		GameDriver.store(102);
		GameDriver game = launch(true, true);
		GameResources res = GameResources.getInstance();
		game.openLevel(1, 2);
		game.key(KeyEvent.KEYCODE_MENU);
		// Debug button 1 is the radius toggle; this first tap turns it on.
		game.tap(GameDriver.find(res.debugHud, "1"));
		game.key(KeyEvent.KEYCODE_MENU);
		game.move(1, 0);
		Node next = res.level.grid[0][2].cellSprite;
		// Only green and blue are checked: 0.5 and 0.2 after the move, then 1 and 1 once the
		// toggle is off.
		assertEquals(0.5f, next.getGreen(), 1e-6);
		assertEquals(0.2f, next.getBlue(), 1e-6);
		game.key(KeyEvent.KEYCODE_MENU);
		game.tap(GameDriver.find(res.debugHud, "1"));
		game.key(KeyEvent.KEYCODE_MENU);
		game.move(0, 1);
		next = res.level.grid[0][2].cellSprite;
		assertEquals(1f, next.getGreen(), 1e-6);
		assertEquals(1f, next.getBlue(), 1e-6);
	}
}
