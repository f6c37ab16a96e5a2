/*
 * Launches GameActivity from scratch and checks which screen id, scene and HUD the start-up lands
 * on, once for a fresh install and once for a stored profile. The screen helper walks the current
 * scene and then the HUD depth first, writing one line per entity with its class, position, hidden
 * flag, text, frame and user data. The first test prints that result.
 */
package com.sydarex.bombercat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import org.andengine.entity.text.Text;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import entity.Node;

/**
 * The start: GameActivity launched by its launcher intent runs through the splash and the start-up to its
 * first screen. Run alone (see the README), it prints what that screen holds.
 */
@RunWith(RobolectricTestRunner.class)
public class StartTest {

	@Test
	public void firstInstallOpensLevelOneWithTheYearPickerAndThePrivacyDialog() {
		GameDriver.launch();
		GameResources res = GameResources.getInstance();
		System.out.println(screen(res));
		assertEquals(1, GameGlobals.screenId);
		assertSame(res.levelScene, res.engine.getScene());
		assertSame(res.yearPickerScreen, res.camera.getHUD());
		assertTrue(StageScreen.dialogShown);
	}

	@Test
	public void withAYearStoredAndLevelOneBeatenItOpensTheSeasonsScreen() {
		// launch(102) stores a profile before starting, and the start-up then opens screen 3 with
		// the level-select scene and HUD.
		GameDriver.launch(102);
		GameResources res = GameResources.getInstance();
		assertEquals(3, GameGlobals.screenId);
		assertSame(res.levelSelectLayer, res.engine.getScene());
		assertSame(res.levelSelectScreen, res.camera.getHUD());
	}

	/** What the current screen holds: its id, the scene and the HUD, their entities with texts and frames. */
	static String screen(GameResources res) {
		// The id line comes first; then the scene tree and the HUD tree each begin on the same
		// line as their label.
		StringBuilder out = new StringBuilder("screen id ").append(GameGlobals.screenId).append('\n');
		out.append("scene: ");
		tree(res.engine.getScene(), "", out);
		out.append("HUD: ");
		tree(res.camera.getHUD(), "", out);
		return out.toString();
	}

	private static void tree(Node node, String indent, StringBuilder out) {
		// A missing scene or HUD prints "none" instead of throwing.
		if (node == null) {
			out.append("none\n");
			return;
		}
		out.append(node.getClass().getName()).append(" at ").append(node.getX()).append(',').append(node.getY());
		if (!node.isVisible()) {
			out.append(" (hidden)");
		}
		if (node instanceof text.TextLabel || node instanceof Text) {
			// Both kinds are read through the Text cast.
			out.append(" text \"").append(((Text) node).getText()).append('"');
		}
		if (node instanceof sprite.Actor) {
			out.append(" frame ").append(((sprite.Actor) node).getFrame());
		}
		if (node.getUserData() != null) {
			out.append(" [").append(node.getUserData()).append(']');
		}
		out.append('\n');
		// Each child goes on its own line. The loop writes the parent's indent plus two spaces
		// before the recursive call, so a child at depth 1 starts with two spaces and one at depth
		// 2 with four.
		for (int i = 0; i < node.getChildCount(); i++) {
			out.append(indent).append("  ");
			tree(node.getChildByIndex(i), indent + "  ", out);
		}
	}
}
