/*
 * Loads every level file named by the five season maps from the app's assets and runs the game's
 * own validation on each one. Failures are gathered into one string rather than asserted level by
 * level, so a single run reports every bad level. The final comparison with the empty string fails
 * with that whole list as its message.
 */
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
 * The shipped levels: every level that a season map names is won by the solution it stores,
 * with a full score and 3 stars, so that the game's own validation raises no flag.
 */
@RunWith(RobolectricTestRunner.class)
public class LevelsTest {

	@Test
	public void everyLevelOfTheSeasonMapsPassesValidationWithItsStoredSolution() throws Exception {
		GameDriver.launch();
		StringBuilder failures = new StringBuilder();
		for (int season = 1; season <= 5; season++) {
			assertTrue(ObjectSprites.loadSeasonMap(season));
			// Each season map must name exactly 60 levels, which is the range the inner loop
			// walks.
			assertEquals(60, GameGlobals.seasonMap.size());
			for (int index = 1; index <= 60; index++) {
				String name = LevelFiles.levelFileName(season, index);
				Level level = new Level();
				try (BufferedReader reader = new BufferedReader(new InputStreamReader(
						RuntimeEnvironment.getApplication().getAssets().open(name), "UTF-8"))) {
					level.load(reader);
				}
				// The game's own check: the stored solution replayed by SolutionChecker, which flags a
				// missing or wrong solution, an overflow, and a score short of 10000 or 3 stars.
				level.validate();
				// A non-zero error code marks a level that failed validation, and its error text
				// is kept with the file name.
				if (level.updateTask.errorCode != 0) {
					failures.append(name).append(": ").append(level.updateTask.errors).append('\n');
				}
			}
		}
		assertEquals("", failures.toString());
	}
}
