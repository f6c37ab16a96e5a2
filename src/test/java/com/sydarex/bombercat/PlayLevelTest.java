/*
 * Plays levels the way a user does, through GameDriver. A move is a swipe by a grid offset, hold
 * keeps a touch on the cat's tile long enough to arm a bomb, press touches it for the given
 * seconds, and run advances the game clock. Several tests write their own level 1-1 as lines of
 * tile, element and player records, then launch at 101 so that file is the one played. Status 0
 * means playing, 1 won, -2 off the board and -3 lost to water or a blast. Results are also read
 * from the last StatsClient log line.
 */
package com.sydarex.bombercat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.KeyEvent;

import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLog;

/**
 * Playing a level as a user does: swipes move the cat, a touch held on its tile arms a bomb, taps
 * on its tile pick up, put down and switch; the level is won or lost, the result dialog leads on,
 * and restart, pause and Back leave or reload it and upload the run's stats.
 */
@RunWith(RobolectricTestRunner.class)
@Config(instrumentedPackages = "com.sydarex.bombercat")
public class PlayLevelTest {

	@Before
	public void setClock() {
		GameDriver.setClock();
	}

	@Test
	public void aLevelIsWonBySwipesAndAHoldAndTheResultDialogLeadsToTheNextLevel() {
		GameDriver game = GameDriver.launch(101);
		GameResources res = GameResources.getInstance();
		Level level = res.level; // 1-1: the cat, a bomb, a floor in a row
		long played = GameGlobals.elapsedTime;
		// A step onto the bomb, then a hold that arms it and marks its cell, with the level still
		// in play.
		game.move(1, 0);
		game.hold();
		assertTrue(level.grid[0][1].isMarked());
		assertEquals(0, level.getStatus());
		game.move(1, 0); // the bomb goes off once the cat has moved on
		game.run(1.5);
		assertEquals(1, level.getStatus());
		assertTrue(GameGlobals.elapsedTime > played); // the play clock of the interstitials
		assertEquals(0, level.grid[0][1].getTileType());
		// The win is saved as 3 stars, 10000 points and 3 steps, the two moves and the hold each
		// counting one. Level 102 is unlocked.
		assertEquals("3;10000;3;0;0;0", ProfileManager.getInstance().getLevelRecord("1001"));
		assertEquals(102, ProfileManager.getInstance().getUnlockedLevel());
		assertTrue(statsLog().contains("result=10000"));
		// Just after the win the score label is still counting up, so its value lies strictly
		// between 0 and 10000. Three more seconds bring it to the full score.
		int counted = Integer.parseInt(res.scoreValue.getText().toString());
		assertTrue(counted > 0 && counted < 10000);
		game.run(3);
		assertEquals("10000", res.scoreValue.getText().toString());
		assertEquals("3", res.stepsValue.getText().toString());
		assertTrue(res.dialogPanel.isVisible());

		// Next loads level 2 in place, starting fresh with the dialog hidden.
		game.tap(res.pennantNext);
		assertEquals(2, GameGlobals.currentLevel);
		assertEquals(0, res.level.getStatus());
		assertFalse(res.dialogPanel.isVisible());
	}

	@Test
	public void aBlastChainedOntoTheCatLosesAndTappingTheCatRestarts() {
		GameDriver game = GameDriver.launch(104);
		game.openLevel(1, 4); // 1-4: the cat, two bombs in a row; a floor row below
		GameResources res = GameResources.getInstance();
		game.move(1, 0);
		game.hold();
		game.move(1, 0); // onto the second bomb, which the first one's blast sets off
		// A chained blast reaching the cat ends the run at -3, and that result is uploaded.
		assertEquals(-3, res.level.getStatus());
		assertTrue(statsLog().contains("result=-3"));

		// Tapping the cat after a loss restarts the level. The status returns to 0, the cat to (0,
		// 0) and the bomb to its cell.
		game.tap(GameDriver.cat());
		assertEquals(0, res.level.getStatus());
		assertEquals(new Pair<Integer>(0, 0), res.level.playerPos);
		assertEquals(1, res.level.grid[0][2].getObjectType());
	}

	@Test
	public void aLostLevelsPlayTimeIsCountedOnceThroughItsRestart() {
		GameDriver game = GameDriver.launch(104);
		game.openLevel(1, 4);
		GameResources res = GameResources.getInstance();
		game.move(1, 0);
		game.hold();
		game.move(1, 0);
		assertEquals(-3, res.level.getStatus());
		long counted = GameGlobals.elapsedTime; // the run, counted when it ended
		game.run(2);
		game.tap(res.restartButton);
		// The two seconds spent before Restart are added once, as about 2000 ms on top of the
		// counted run, within 500 ms. The run itself is not added a second time.
		assertEquals(counted + 2000, GameGlobals.elapsedTime, 500);
	}

	@Test
	public void aChainOfBlastsShowsAndSoundsTurnByTurn() {
		GameDriver.writeLevel("0101.txt", "tile x=0 y=0 tt=1\ntile x=0 y=1 tt=1 ot=1\ntile x=1 y=1 tt=1 ot=1\n"
				+ "tile x=2 y=1 tt=1 ot=1\nplayer x=0 y=0\n");
		GameDriver game = GameDriver.launch(101);
		GameResources res = GameResources.getInstance();
		Level level = res.level; // the cat, a bomb right of it, two more bombs below that one
		game.move(1, 0);
		game.hold();
		game.move(-1, 0); // the armed bomb goes off and sets off the next, a turn later
		assertTrue(res.cannonSound.isPlaying());
		// The first turn shows two explosions and plays the cannon sound. The third bomb waits for
		// the next turn, so the level is still in play.
		assertEquals(2, res.levelScene.explosionLayer.getChildCount());
		assertEquals(1, level.grid[2][1].getObjectType()); // the last bomb's turn is still to come
		assertEquals(0, level.getStatus());
		game.run(1.5);
		assertEquals(0, level.grid[2][1].getObjectType());
		assertEquals(1, level.getStatus());
	}

	@Test
	public void movesFollowTheTileRules() {
		GameDriver.writeLevel("0101.txt", "tile x=0 y=0 tt=1\ntile x=0 y=1 tt=4\ntile x=0 y=2 tt=3\ntile x=0 y=3 tt=1\n"
				+ "tile x=0 y=4 tt=11\ntile x=0 y=5 tt=1\ntile x=0 y=6 tt=8\ntile x=1 y=6 tt=1 ot=17\n"
				+ "tile x=2 y=0 tt=1 ot=17\ntile x=3 y=0 tt=10\ntile x=2 y=2 tt=1 ot=1\nplayer x=0 y=0\n");
		GameDriver game = GameDriver.launch(101);
		Level level = GameResources.getInstance().level;
		game.move(1, 0); // onto the breakable tile
		game.move(1, 0); // it vanishes behind the cat, which slides over the ice
		assertEquals(0, level.grid[0][1].getTileType());
		assertEquals(new Pair<Integer>(3, 0), level.playerPos);
		game.move(1, 0); // the spring jumps two cells, the turning floor sends it down, the teleport across
		assertEquals(new Pair<Integer>(0, 2), level.playerPos);
		game.move(0, 1); // into the water
		assertEquals(-3, level.getStatus());

		// Tapping the cat restarts the lost level, so the next check starts from the cat's first
		// cell.
		game.tap(GameDriver.cat());
		game.move(0, -1); // off the board
		// Leaving the board ends the level at -2, which is distinct from the -3 given for water.
		assertEquals(-2, GameResources.getInstance().level.getStatus());
	}

	@Test
	public void aRandomJumperJumpsAsManyCellsAsItsStyle() {
		GameDriver.writeLevel("0101.txt", "tile x=2 y=1 tt=1\ntile x=2 y=2 tt=1 ot=8 os=2\ntile x=0 y=2 tt=1\n"
				+ "tile x=4 y=2 tt=1\ntile x=2 y=0 tt=1\ntile x=2 y=4 tt=1\ntile x=0 y=0 tt=1 ot=1\nplayer x=2 y=1\n");
		GameDriver game = GameDriver.launch(101);
		Level level = GameResources.getInstance().level;
		game.move(1, 0); // onto the jumper, which sends the cat two cells in some direction
		assertEquals(0, level.getStatus());
		// The jumper's style is 2, so the cat lands two cells away in a straight line: |dx| + |dy|
		// = 2, with one of the two being 0. Floor lies two cells away in all four directions, so
		// whichever direction is chosen keeps the cat on the board.
		int dx = level.playerPos.getFirst() - 2, dy = level.playerPos.getSecond() - 2;
		assertEquals(2, Math.abs(dx) + Math.abs(dy));
		assertTrue(dx == 0 || dy == 0);
	}

	@Test
	public void aLaunchedCrateFliesOnlyTheRestOfItsRangeAfterATeleport() {
		GameDriver.writeLevel("0101.txt", "tile x=0 y=0 tt=1\ntile x=0 y=1 tt=1 ot=7 or=90 os=3\ntile x=0 y=2 tt=1 ot=17\n"
				+ "tile x=2 y=0 tt=1 ot=17\ntile x=2 y=1 tt=1\ntile x=2 y=2 tt=1 ot=1\nplayer x=0 y=0\n");
		GameDriver game = GameDriver.launch(101);
		Level level = GameResources.getInstance().level; // range 3: one cell to the teleport, two beyond its pair
		game.move(1, 0);
		game.hold();
		game.move(-1, 0);
		game.run(3);
		assertEquals(0, level.grid[2][2].getObjectType()); // the bomb at the third cell is hit
	}

	@Test
	public void armingASyncBombArmsTheOthersButNotOneBehindAClosedGate() {
		GameDriver.writeLevel("0101.txt", "tile x=0 y=0 tt=1\ntile x=0 y=1 tt=1 ot=2\ntile x=0 y=2 tt=1 ot=2\n"
				+ "element x=0 y=2 et=74 en=0\ntile x=2 y=0 tt=1 ot=2\nplayer x=0 y=0\n");
		GameDriver game = GameDriver.launch(101);
		Level level = GameResources.getInstance().level;
		game.move(1, 0);
		game.hold();
		// Arming one sync bomb marks the other reachable one. The bomb on the closed gate's cell,
		// element 74, stays unarmed.
		assertTrue(level.grid[2][0].isMarked());
		assertFalse(level.grid[0][2].isMarked());
	}

	@Test
	public void tapsPickUpPutDownAndSwitchGatesAndAHoldOnlyArmsWhenHeldLongEnough() {
		GameDriver.writeLevel("0101.txt", "tile x=0 y=0 tt=5 ot=1\ntile x=0 y=1 tt=5\ntile x=0 y=2 tt=1 ot=18\ntile x=0 y=3 tt=1\n"
				+ "element x=0 y=3 et=74 en=0\ntile x=1 y=3 tt=1 ot=1\nplayer x=0 y=0\n");
		GameDriver game = GameDriver.launch(101);
		GameResources res = GameResources.getInstance();
		Level level = res.level;
		game.press(0); // picks the bomb up from its slot
		// The carried object's type moves from the slot to the level, leaving the slot empty.
		assertEquals(1, level.carriedObjectType);
		assertEquals(0, level.grid[0][0].getObjectType());
		game.move(1, 0);
		res.denySound.stop();
		game.move(1, 0); // carrying it, only an empty slot takes a step: refused, and not counted
		assertTrue(res.denySound.isPlaying());
		game.press(0); // puts it down in the empty slot
		assertTrue(res.putDownSound.isPlaying());
		assertEquals(0, level.carriedObjectType);
		assertEquals(1, level.grid[0][1].getObjectType());

		game.press(0.8); // let go too early
		assertFalse(level.grid[0][1].isMarked());
		game.hold();
		assertTrue(level.grid[0][1].isMarked());
		res.denySound.stop();
		game.hold(); // nothing left to arm: no move
		assertTrue(res.denySound.isPlaying());

		game.move(1, 0);
		game.press(0); // the switch opens the gate
		assertEquals(28, level.grid[0][2].getObjectType());
		assertEquals(73, level.elements.get(0).getElementType());
		// The log has six entries, matching the six accepted actions. The refused step, the early
		// release and the denied hold leave none.
		assertEquals(List.of(0, 1, 0, 5, 1, 7), level.eventLog);
	}

	@Test
	public void aLevelWonAtAnExitEdgeShowsItsStepsAndScore() {
		GameDriver.writeLevel("0101.txt", "tile x=0 y=0 tt=1\ntile x=0 y=1 tt=1\nelement x=0 y=1 et=71 en=1\nplayer x=0 y=0\n");
		GameDriver game = GameDriver.launch(101);
		GameResources res = GameResources.getInstance();
		game.move(1, 0); // across the exit edge
		game.run(4);
		assertEquals(1, res.level.getStatus());
		// The single step shows as 1 step and scores 6500, below the 10000 that the three-step win
		// of 1-1 earns.
		assertEquals("1", res.stepsValue.getText().toString());
		assertEquals("6500", res.scoreValue.getText().toString());
	}

	@Test
	public void theResultDialogReplaysGoesToTheLevelGridAndAfterTheLastSeasonShowsTheSeasons() {
		GameDriver game = GameDriver.launch(560);
		game.openLevel(5, 60); // 5-60: the cat and a bomb in a row, the next row below
		GameResources res = GameResources.getInstance();
		win5to60(game);
		// Replay reloads the same level with zero moves and hides the dialog.
		game.tap(res.pennantRestart);
		assertEquals(0, res.level.getStatus());
		assertEquals(0, res.level.getMoveCount());
		assertFalse(res.dialogPanel.isVisible());

		win5to60(game);
		// Menu goes back to the level grid, screen 4 with mainLayer as the scene.
		game.tap(res.pennantMenu);
		assertEquals(4, GameGlobals.screenId);
		assertEquals(res.mainLayer, res.engine.getScene());

		game.openGridLevel(60);
		win5to60(game);
		// Next after 5-60, the last level of the last season, goes to the seasons screen on page
		// 5.
		game.tap(res.pennantNext);
		assertEquals(3, GameGlobals.screenId);
		assertEquals(5, GameGlobals.seasonPage);
		assertEquals(3, res.seasonButtons[5].getFrame()); // the dots mark the page shown
		assertEquals(2, res.seasonButtons[4].getFrame());
	}

	@Test
	public void theResultDialogOffersTheSolutionAndTheParrot() {
		ProfileManager profile = GameDriver.store(560);
		profile.setFirstItemCount(3);
		GameDriver game = GameDriver.launch();
		game.openLevel(5, 60);
		GameResources res = GameResources.getInstance();
		// Down and back first: a win in more steps than the stored solution, short of the top
		// score, after which the solution is offered.
		game.move(0, 1);
		game.move(0, -1);
		win5to60(game);
		// The parrot plays one of eight sounds, so any one of them playing passes.
		game.tap(res.hud.parrotSprite);
		assertTrue(res.parrotSound1.isPlaying() || res.parrotSound2.isPlaying() || res.parrotSound3.isPlaying()
				|| res.parrotSound4.isPlaying() || res.parrotSound5.isPlaying() || res.parrotSound6.isPlaying()
				|| res.parrotSound7.isPlaying() || res.parrotSound8.isPlaying());

		// Starting from 3 set through setFirstItemCount, taking the solution leaves the path count
		// at 2. The level restarts and the side panel shows the solution's first move.
		game.tap(res.pennantSolution);
		game.run(1);
		assertEquals(2, profile.getPathCount());
		assertEquals(0, res.level.getStatus());
		assertTrue(res.hud.sidePanel.isVisible());
		assertEquals(1, res.hud.superPowerIcon.getFrame()); // the first move: right
	}

	@Test
	public void nextAfterASeasonsLastLevelOpensTheNextSeasonWhereATopScoreEarnsTheBadge() {
		ProfileManager profile = GameDriver.store(460);
		GameDriver game = GameDriver.launch();
		game.openLevel(4, 60); // 4-60: the cat, a bomb and a floor in a column
		GameResources res = GameResources.getInstance();
		game.move(0, 1);
		game.hold();
		game.move(0, 1);
		game.run(4);
		// Next after a season's last level opens level 1 of the next season directly.
		game.tap(res.pennantNext);
		assertEquals(5, GameGlobals.currentWorld);
		assertEquals(1, GameGlobals.currentLevel);

		int coins = profile.getCoins();
		game.move(1, 0); // 5-1: two bombs in a row, a star on the edge before each cell
		game.hold();
		game.move(1, 0);
		game.move(1, 0);
		game.hold();
		game.move(-1, 0);
		// A top score on 5-1 shows the badge and the 20-coin bonus text, and adds exactly 20 to
		// the coin count.
		game.run(5);
		assertEquals(1, res.level.getStatus());
		assertEquals("10000", res.scoreValue.getText().toString());
		assertTrue(res.badgeSprite.isVisible());
		assertTrue(GameHud.bonusText20.isVisible());
		assertEquals(coins + 20, profile.getCoins());
	}

	// A season's background replaces the one shown before it in texture memory.
	@Test
	public void levelsOfAnotherSeasonReplaceTheBackgroundInTextureMemory() {
		GameDriver game = GameDriver.launch(260);
		GameResources res = GameResources.getInstance();
		game.openLevel(2, 1);
		// The texture count in season 2 is the baseline. Opening a season 1 level must leave the
		// same count.
		int loaded = res.engine.getTextureManager().getLoaded().size();
		// Pause leaves to the level grid, and Back from there goes on to the seasons screen.
		game.tap(res.pauseButton);
		game.key(KeyEvent.KEYCODE_BACK);
		game.tap(res.seasonTiles[0]); // the seasons screen shows season 2: the first tap selects 1
		game.openLevel(1, 1);
		assertEquals(1, GameGlobals.currentWorld);
		assertEquals(loaded, res.engine.getTextureManager().getLoaded().size());
	}

	@Test
	public void restartReloadsAndPauseLeavesToTheLevelGridBothUploadingTheRun() {
		GameDriver game = GameDriver.launch(101);
		GameResources res = GameResources.getInstance();
		game.move(1, 0);
		// The log is cleared so statsLog returns only Restart's upload. It must carry result 0 for
		// the unfinished run and end with its single move.
		ShadowLog.clear();
		game.tap(res.restartButton);
		assertTrue(statsLog().contains("stage=4&result=0&"));
		assertTrue(statsLog().endsWith("moves=1"));
		assertEquals(0, res.level.getMoveCount());
		assertEquals(new Pair<Integer>(0, 0), res.level.playerPos);

		game.move(1, 0);
		ShadowLog.clear();
		// Pause uploads the run as well, then leaves to the level grid.
		game.tap(res.pauseButton);
		assertTrue(statsLog().endsWith("moves=1"));
		assertEquals(4, GameGlobals.screenId);
		assertEquals(res.mainLayer, res.engine.getScene());
	}

	@Test
	public void thePlayClockAndTheMusicStopWhileTheGameIsPausedAndBackUploadsTheRun() {
		GameDriver game = GameDriver.launch(101);
		GameResources res = GameResources.getInstance();
		game.move(1, 0);
		game.run(2);
		assertTrue(res.weatherSound.isPlaying());
		// Pausing stops the weather sound, and the 60 seconds run while paused must not reach the
		// play clock.
		game.controller.pause();
		assertFalse(res.weatherSound.isPlaying());
		game.run(60);
		game.controller.resume();
		game.run(2);
		assertTrue(res.weatherSound.isPlaying());

		ShadowLog.clear();
		game.key(KeyEvent.KEYCODE_BACK);
		// The time field is read out of the upload. About four seconds were played, so a value
		// between 2 and 30 shows the 60 paused seconds were left out.
		int seconds = Integer.parseInt(statsLog().replaceAll(".*&time=(\\d+)&.*", "$1"));
		assertTrue(seconds > 2 && seconds < 30);
		assertEquals(4, GameGlobals.screenId);
	}

	/** 5-60 won: right onto the bomb, arm it, down. The result dialog is in. */
	private static void win5to60(GameDriver game) {
		game.move(1, 0);
		game.hold();
		game.move(0, 1);
		game.run(4);
		assertEquals(1, GameResources.getInstance().level.getStatus());
	}

	/** The last submission the stats upload stand-in logged. */
	private static String statsLog() {
		List<ShadowLog.LogItem> logs = ShadowLog.getLogsForTag("StatsClient");
		// When nothing was logged this is the empty string, so contains and endsWith checks fail
		// rather than throw.
		return logs.isEmpty() ? "" : logs.get(logs.size() - 1).msg;
	}
}
