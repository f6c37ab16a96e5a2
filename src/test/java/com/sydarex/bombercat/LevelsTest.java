package com.sydarex.bombercat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.BufferedReader;
import java.io.InputStreamReader;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The shipped levels (issue 8): every level that a season map names is won by the solution it stores.
 */
@RunWith(RobolectricTestRunner.class)
public class LevelsTest {

	@Test
	public void everyLevelOfTheSeasonMapsIsWonByItsStoredSolution() throws Exception {
		GameDriver.launch();
		StringBuilder failures = new StringBuilder();
		for (int season = 1; season <= 5; season++) {
			assertTrue(ObjectSprites.loadSeasonMap(season));
			assertEquals(60, GameGlobals.pendingHints.size());
			for (int index = 1; index <= 60; index++) {
				String name = LevelFiles.levelFileName(season, index);
				Level level = new Level();
				try (BufferedReader reader = new BufferedReader(new InputStreamReader(
						RuntimeEnvironment.getApplication().getAssets().open(name), "UTF-8"))) {
					level.load(reader);
				}
				// The game's own check: the stored solution replayed by SolutionChecker.
				level.validate();
				SolutionChecker checker = level.updateTask;
				if (checker.solutionMoves == null || checker.wrongSolution || checker.overflowed) {
					failures.append(name).append(": ").append(checker.errors).append('\n');
				}
			}
		}
		assertEquals("", failures.toString());
	}
}
