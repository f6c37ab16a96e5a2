/*
 * Checks the in-level helpers through user actions. Each test stores progress and item counts in
 * ProfileManager, and some also write a level file to external storage. The test then launches
 * with GameDriver, opens a level and touches HUD buttons or board cells. Results are read from
 * profile counters, GameGlobals, the frames of HUD sprites and the level's grid. Board cells are
 * indexed grid[row][column], while playerPos holds (column, row).
 */
package com.sydarex.bombercat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.view.KeyEvent;

import org.andengine.entity.sprite.TiledSprite;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import entity.Node;

/**
 * The in-level helpers as a user meets them: the solution hint, the Jet Pack and the Laser Strike,
 * the bomb counter, the stats panel, the tutorial hints and gifts and the secret barrels.
 */
@RunWith(RobolectricTestRunner.class)
@Config(instrumentedPackages = "com.sydarex.bombercat")
public class LevelHelpersTest {

	@Before
	public void setClock() {
		// This must run before the launch so touch timing repeats from run to run.
		GameDriver.setClock();
	}

	@Test
	public void solutionHintSpendsOneOnceALevelAndShowsTheNextMoveAfterEachMove() {
		// 201 unlocks season 2, level 1 (2 * 100 + 1).
		ProfileManager profile = GameDriver.store(201);
		profile.setFirstItemCount(3);
		GameDriver game = GameDriver.launch();
		game.openLevel(2, 1); // stored solution: arm (5), then right (1)
		GameResources res = GameResources.getInstance();
		GameHud hud = res.hud;
		assertEquals(1, GameGlobals.screenId);
		assertTrue(res.solutionButton.isVisible());

		game.tap(res.solutionButton);
		game.run(1);
		// The hint spends one, taking the count from 3 to 2, and records level 201. After the
		// restart a second tap leaves the count at 2, so each level is charged once.
		assertEquals(2, profile.getPathCount());
		assertEquals(201, profile.getRecentSolutionUsedOn());
		assertTrue(hud.sidePanel.isVisible());
		assertEquals(7, hud.superPowerIcon.getFrame()); // arm

		// The hold arms the tile, which is one move. The side panel then shows the next step of
		// the solution.
		game.hold();
		assertEquals(1, res.level.getMoveCount());
		assertTrue(hud.sidePanel.isVisible());
		assertEquals(1, hud.superPowerIcon.getFrame()); // right

		// A second of looper time lets the restarted level load.
		game.tap(res.restartButton);
		game.run(1);
		game.tap(res.solutionButton);
		game.run(1);
		assertEquals(2, profile.getPathCount());
		assertTrue(hud.sidePanel.isVisible());
	}

	@Test
	public void withNoneLeftTheHintAndThePowersOpenTheShopOnTheirPage() {
		ProfileManager profile = GameDriver.store(203);
		profile.setFirstItemCount(0);
		profile.setSecondItemCount(0);
		profile.setThirdItemCount(0);
		GameDriver game = GameDriver.launch();
		game.openLevel(2, 3);
		GameResources res = GameResources.getInstance();
		// The buttons are listed in the order of shop pages 1 to 3. With none left, each opens
		// screen 5 on its own page, and Back restores the level scene and HUD.
		TiledSprite[] buttons = { res.solutionButton, res.firstPower, res.secondPower };
		for (int page = 1; page <= 3; page++) {
			game.tap(buttons[page - 1]);
			assertEquals(5, GameGlobals.screenId);
			assertEquals(page, GameGlobals.shopPage);
			game.key(KeyEvent.KEYCODE_BACK);
			assertEquals(1, GameGlobals.screenId);
			assertSame(res.levelScene, res.engine.getScene());
			assertSame(res.hud, res.camera.getHUD());
		}
	}

	@Test
	public void jetPackFliesTheCatToTheTappedTile() {
		ProfileManager profile = GameDriver.store(203);
		profile.setSecondItemCount(2);
		GameDriver game = GameDriver.launch();
		game.openLevel(2, 3); // two rows of three tiles, the cat at row 0 column 0
		GameResources res = GameResources.getInstance();
		game.tap(res.firstPower);
		assertEquals(11, GameGlobals.selectedPower);
		// grid[1][2] is row 1, column 2, so playerPos must become (2, 1). The flight count drops
		// from 2 to 1 and the selection clears.
		game.tap(res.level.grid[1][2].cellSprite);
		assertEquals(2, (int) res.level.playerPos.getFirst());
		assertEquals(1, (int) res.level.playerPos.getSecond());
		assertEquals(1, profile.getFlightCount());
		assertEquals(0, GameGlobals.selectedPower);
	}

	@Test
	public void laserStrikeDestroysTheTappedObjectAndTheCounterFollows() {
		ProfileManager profile = GameDriver.store(203);
		profile.setThirdItemCount(2);
		GameDriver game = GameDriver.launch();
		game.openLevel(2, 3); // bombs at row 0, columns 1 and 2
		GameResources res = GameResources.getInstance();
		// digitOnes shows the ones digit of the remaining bombs: 2 before the strike and 1 after
		// it.
		assertEquals(2, res.digitOnes.getFrame());
		game.tap(res.secondPower);
		assertEquals(12, GameGlobals.selectedPower);
		// Row 0, column 2. Object type 0 means the cell is left empty, and the bomb count drops to
		// 1.
		game.tap(res.level.grid[0][2].cellSprite);
		assertEquals(0, res.level.grid[0][2].getObjectType());
		assertEquals(1, profile.getBombCount());
		assertEquals(0, GameGlobals.selectedPower);
		assertEquals(1, res.digitOnes.getFrame());
	}

	@Test
	public void aPowerIsRefusedWithTheDenySoundWhileTheCatCanArmItsTile() {
		ProfileManager profile = GameDriver.store(201);
		profile.setSecondItemCount(2);
		GameDriver game = GameDriver.launch();
		game.openLevel(2, 1); // the cat starts on a bomb
		GameResources res = GameResources.getInstance();
		// Stopping the sound first means isPlaying reflects only this tap.
		res.denySound.stop();
		game.tap(res.firstPower);
		assertTrue(res.denySound.isPlaying());
		assertEquals(0, GameGlobals.selectedPower);
		// The refused power keeps frame 10, and no power is selected.
		assertEquals(10, res.firstPower.getFrame());
	}

	@Test
	public void theBombCounterHighlightsTheRemainingTargets() {
		GameDriver game = GameDriver.launch(101); // first run: level 1-1, one bomb
		GameResources res = GameResources.getInstance();
		assertEquals(1, res.digitOnes.getFrame());
		// The central button puts one shade per remaining target on hintLayer. The layer hides
		// again within two seconds.
		game.tap(res.centralButton);
		assertTrue(res.levelScene.hintLayer.isVisible());
		assertEquals(1, res.levelScene.hintLayer.getChildCount());
		game.run(2);
		assertFalse(res.levelScene.hintLayer.isVisible());
	}

	@Test
	public void theBombCounterHighlightsTheBombTheCatCarriesOnItsCell() {
		GameDriver.store(205);
		// Level 2-5 is written to external storage after store(205), so the game loads this text
		// in place of its own level.
		GameDriver.writeLevel("0205.txt", "tile x=0 y=0 tt=5 \ntile x=0 y=1 tt=5 ot=1 \ntile x=0 y=2 tt=5 \nplayer x=0 y=1\ninfo it=20 v=0;\n");
		GameDriver game = GameDriver.launch();
		game.openLevel(2, 5); // the cat on the bomb of the second tile in a row of three
		GameResources res = GameResources.getInstance();
		// A 0.1 s press leaves carriedObjectType 1 without the 1.3 s hold that arms.
		game.press(0.1);
		assertEquals(1, res.level.carriedObjectType);
		game.tap(res.centralButton);
		assertEquals(1, res.levelScene.hintLayer.getChildCount());
		Node shade = res.levelScene.hintLayer.getChildByIndex(0);
		Node cell = res.level.grid[0][1].cellSprite;
		// The shade's centre must fall inside grid[0][1], the cat's own cell, even while the cat
		// carries the bomb.
		float x = shade.getX() + shade.getWidth() / 2, y = shade.getY() + shade.getHeight() / 2;
		assertTrue(x > cell.getX() && x < cell.getX() + cell.getWidth());
		assertTrue(y > cell.getY() && y < cell.getY() + cell.getHeight());
	}

	@Test
	public void theStarsButtonOpensAndClosesTheStatsPanel() {
		GameDriver game = GameDriver.launch(101);
		GameResources res = GameResources.getInstance();
		game.tap(res.starsButton);
		assertTrue(res.hud.statsPanel.isVisible());
		game.tap(res.starsButton);
		assertFalse(res.hud.statsPanel.isVisible());
	}

	@Test
	public void theSolutionButtonAppearsFromLevelElevenAndThePowersFromLevelTwentySix() {
		// 126 unlocks through level 1-26. Level 25 shows the hint button but no powers, and level
		// 26 also shows both powers.
		GameDriver game = GameDriver.launch(126);
		game.openLevel(1, 25);
		GameResources res = GameResources.getInstance();
		assertTrue(res.solutionButton.isVisible());
		assertFalse(res.firstPower.isVisible());
		assertFalse(res.secondPower.isVisible());
		game.key(KeyEvent.KEYCODE_BACK);
		game.openGridLevel(26);
		assertEquals(26, GameGlobals.currentLevel);
		assertTrue(res.firstPower.isVisible());
		assertTrue(res.secondPower.isVisible());
	}

	/**
	 * A three-tile layout shared by the tutorial, gift and barrel tests.
	 */
	private static final String ROW_OF_THREE = "tile x=0 y=0 tt=1 \ntile x=0 y=1 tt=1 ot=1 \ntile x=0 y=2 tt=1 \nplayer x=0 y=0\ninfo it=20 v=1;5;1;\n";

	@Test
	public void theFirstTutorialLevelGuidesTheFirstSteps() {
		GameDriver.writeLevel("0101.txt", ROW_OF_THREE);
		GameDriver game = GameDriver.launch(101);
		GameResources res = GameResources.getInstance();
		assertEquals(TipMessages.startStageFirstTip(), res.hintText.getText().toString());
		assertTrue(res.markerOverlay.isVisible());
		assertTrue(res.hud.mainPanel.isVisible());
		// A 200 px swipe right from the view centre must move the tutorial on to its next tip.
		float x = game.view().getWidth() / 2f, y = game.view().getHeight() / 2f;
		game.swipe(x, y, x + 200, y);
		assertEquals(TipMessages.tipHoldToArmBomb(), res.hintText.getText().toString());
	}

	@Test
	public void theHintGiftIsGivenOnceOnItsLevel() {
		// With no hints left, opening 1-56 shows the gift dialog (pendingAction 3) and grants 2.
		// After the count is reset to 0, a restart shows no dialog and grants nothing.
		ProfileManager profile = GameDriver.store(156);
		profile.setFirstItemCount(0);
		GameDriver.writeLevel("0156.txt", ROW_OF_THREE);
		GameDriver game = GameDriver.launch();
		game.openLevel(1, 56);
		assertTrue(StageScreen.dialogShown);
		assertEquals(3, StageScreen.pendingAction);
		assertEquals(2, profile.getPathCount());
		game.key(KeyEvent.KEYCODE_BACK);
		assertFalse(StageScreen.dialogShown);
		profile.setFirstItemCount(0);
		game.tap(GameResources.getInstance().restartButton);
		game.run(1);
		assertFalse(StageScreen.dialogShown);
		assertEquals(0, profile.getPathCount());
	}

	@Test
	public void aSecretBarrelPaysAHundredOnceALevelAndIsCounted() {
		ProfileManager profile = GameDriver.store(101);
		// The barrel element is appended to the shared layout.
		GameDriver.writeLevel("0101.txt", ROW_OF_THREE + "element x=1 y=0 et=82 \n"); // below the first tile
		GameDriver game = GameDriver.launch();
		GameResources res = GameResources.getInstance();
		int coins = profile.getCoins();
		// The tap hides the barrel, adds 100 coins, counts one secret and opens a dialog with
		// pendingAction 4, which Back closes.
		game.tap(res.levelScene.secretBarrel);
		assertFalse(res.levelScene.secretBarrel.isVisible());
		assertEquals(coins + 100, profile.getCoins());
		assertEquals(1, profile.getCountSecretFound());
		assertEquals(4, StageScreen.pendingAction);
		game.key(KeyEvent.KEYCODE_BACK);
		game.tap(res.restartButton);
		game.run(1);
		// After the restart the cat moves one column right first. The second barrel tap then pays
		// nothing, adds no count, leaves status 0 and keeps the cat at (1, 0).
		game.move(1, 0);
		game.tap(res.levelScene.secretBarrel); // its release is no swipe from where the last one began
		assertEquals(coins + 100, profile.getCoins());
		assertEquals(1, profile.getCountSecretFound());
		assertEquals(0, res.level.getStatus());
		assertEquals(new Pair<Integer>(1, 0), res.level.playerPos);
	}
}
