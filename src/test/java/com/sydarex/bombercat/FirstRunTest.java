/*
 * Drives a fresh install through its first-run prompts with GameDriver and checks the results in
 * ProfileManager, MobileAds and the camera's HUD. Each test either stores privacy agreement first,
 * so the year picker is on the HUD, or launches bare, so the privacy dialog shows over it. Answers
 * must persist, which two tests check by destroying the activity and launching again. The year
 * under the selector is read by finding the strip label aligned with YearPickerScreen.originX.
 */
package com.sydarex.bombercat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.google.ads.mediation.admob.AdMobAdapter;
import com.google.android.gms.ads.MobileAds;

import java.util.Calendar;

import org.andengine.entity.text.Text;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import entity.Node;

/**
 * The first run: on a fresh install the year-of-birth picker and the privacy dialog open over
 * level 1-1, and are answered by touches on the render view.
 */
@RunWith(RobolectricTestRunner.class)
@Config(instrumentedPackages = "com.sydarex.bombercat")
public class FirstRunTest {

	@Before
	public void setClock() {
		// This must run before any launch, since the game times touches with the clock it sets.
		GameDriver.setClock();
	}

	@Test
	public void yearStripMovesBySwipeAndArrowsOverTheOfferedYearsAndTheUnknownSlotIsRefused() {
		GameDriver game = launchWithPrivacyAgreed();
		YearPickerScreen picker = GameResources.getInstance().yearPickerScreen;
		// The strip starts on the unknown slot. Ok there stores nothing (the year stays 0) and
		// leaves the picker on the HUD.
		assertEquals("????", shownYear());
		game.tap(GameDriver.find(picker, "OkButton"));
		assertEquals(0, ProfileManager.getInstance().getYearOfBirth());
		assertSame(picker, GameResources.getInstance().camera.getHUD());

		// From the unknown slot, one forward page shows 1999. Two backward pages after that show
		// 2000.
		game.tap(GameDriver.find(picker, "PageForwardButton"));
		assertEquals("1999", shownYear());
		game.tap(GameDriver.find(picker, "PageBackwardButton"));
		game.tap(GameDriver.find(picker, "PageBackwardButton"));
		assertEquals("2000", shownYear());

		// The swipes go well past each end of the strip. Left-to-right swipes must stop at this
		// year, and right-to-left swipes must stop at this year minus 119, so 120 years are
		// offered.
		int thisYear = Calendar.getInstance().get(Calendar.YEAR);
		for (int i = 0; i < 10; i++) {
			swipeStrip(game, 0.05f, 0.95f);
		}
		assertEquals(String.valueOf(thisYear), shownYear());
		for (int i = 0; i < 20; i++) {
			swipeStrip(game, 0.95f, 0.05f);
		}
		assertEquals(String.valueOf(thisYear - 119), shownYear());
	}

	@Test
	public void okStoresTheYearSetsTheAdRatingLoadsTheBannerOpensLevelOneAndThePickerStaysAnswered() {
		GameDriver game = launchWithPrivacyAgreed();
		GameResources res = GameResources.getInstance();
		// With no year stored the rating is G. Storing 1999 must raise it to MA in the global
		// request configuration and in the AdMob network extras of AdManager.adRequest.
		assertEquals("G", MobileAds.getRequestConfiguration().getMaxAdContentRating());
		game.tap(GameDriver.find(res.yearPickerScreen, "PageForwardButton"));
		game.tap(GameDriver.find(res.yearPickerScreen, "OkButton"));

		assertEquals(1999, ProfileManager.getInstance().getYearOfBirth());
		assertEquals("MA", MobileAds.getRequestConfiguration().getMaxAdContentRating());
		assertEquals("MA", AdManager.adRequest.getNetworkExtrasBundle(AdMobAdapter.class).getString("max_ad_content_rating"));
		// A screenId of 1, with the level HUD and levelScene shown, is level play. Here that is
		// season 1, level 1.
		assertEquals(1, GameGlobals.screenId);
		assertSame(res.hud, res.camera.getHUD());
		assertSame(res.levelScene, res.engine.getScene());
		assertEquals(1, GameGlobals.seasonNumber);
		assertEquals(1, GameGlobals.levelNumber);

		// After a relaunch the stored year skips the picker, and the level HUD comes straight
		// back.
		game.controller.pause().stop().destroy();
		GameDriver.launch();
		res = GameResources.getInstance();
		assertEquals(1999, ProfileManager.getInstance().getYearOfBirth());
		assertSame(res.hud, res.camera.getHUD());
	}

	@Test
	public void policyButtonOpensThePolicyAndKeepsTheDialogAgreeClosesItForGood() {
		GameDriver game = GameDriver.launch();
		GameResources res = GameResources.getInstance();
		// No must open the policy with ACTION_VIEW and leave the dialog up. Only Yes records
		// agreement and removes the dialog's buttons.
		game.tap(GameDriver.hud("DialogNoButton"));
		Intent policy = shadowOf(game.activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, policy.getAction());
		assertEquals("http://studio.example/privacy-policy.txt", policy.getDataString());
		assertTrue(StageScreen.dialogShown);
		assertNotNull(GameDriver.hud("DialogYesButton"));

		game.tap(GameDriver.hud("DialogYesButton"));
		assertTrue(ProfileManager.getInstance().isPrivacyAgreed());
		assertFalse(StageScreen.dialogShown);
		assertNull(GameDriver.hud("DialogYesButton"));

		// After the relaunch the agreement is still stored and no dialog shows. Because no year is
		// stored, the year picker is on the HUD.
		game.controller.pause().stop().destroy();
		GameDriver.launch();
		res = GameResources.getInstance();
		assertTrue(ProfileManager.getInstance().isPrivacyAgreed());
		assertSame(res.yearPickerScreen, res.camera.getHUD());
		assertFalse(StageScreen.dialogShown);
		assertNull(GameDriver.hud("DialogYesButton"));
	}

	/**
	 * On a 384dp width the strip's steps need not land on whole units. The year Ok stores must
	 * still equal the label that shownYear() finds.
	 */
	@Test
	@Config(qualifiers = "w384dp-h640dp")
	public void onAScreenWidthNoMultipleOfFiveOkStoresTheYearShown() {
		GameDriver game = launchWithPrivacyAgreed();
		YearPickerScreen picker = GameResources.getInstance().yearPickerScreen;
		game.tap(GameDriver.find(picker, "PageForwardButton"));
		game.tap(GameDriver.find(picker, "PageForwardButton"));
		String shown = shownYear();
		game.tap(GameDriver.find(picker, "OkButton"));
		assertEquals(shown, String.valueOf(ProfileManager.getInstance().getYearOfBirth()));
	}

	/**
	 * init must come before setPrivacyAgreed, and both before the launch, so the game reads the
	 * agreement at start-up and skips the dialog.
	 */
	private static GameDriver launchWithPrivacyAgreed() {
		ProfileManager profile = ProfileManager.getInstance();
		profile.init(RuntimeEnvironment.getApplication());
		profile.setPrivacyAgreed(true);
		return GameDriver.launch();
	}

	/** Drags across the year strip from one share of the screen width to another. */
	private static void swipeStrip(GameDriver game, float from, float to) {
		// The y is the strip's local origin on the surface. The x ends are shares of the view
		// width: on a 480 px view, 0.05 and 0.95 give 24 and 456.
		float y = game.toSurface(YearPickerScreen.yearPage, 0, 0)[1];
		game.swipe(game.view().getWidth() * from, y, game.view().getWidth() * to, y);
	}

	/** The text of the strip's label that stands under the selector. */
	private static String shownYear() {
		Node strip = YearPickerScreen.yearPage;
		for (int i = 0; i < strip.getChildCount(); i++) {
			Node label = strip.getChildByIndex(i);
			// A label counts as shown when the strip's x plus its own x is within one unit of
			// originX. If no label is, the result is null.
			if (Math.abs(strip.getX() + label.getX() - YearPickerScreen.originX) < 1) {
				return ((Text) label).getText().toString();
			}
		}
		return null;
	}
}
