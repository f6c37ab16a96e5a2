/*
 * Drives the whole game under Robolectric through GameDriver taps, swipes, keys and run steps,
 * then checks screen ids, shop pages, profile counts, toasts, sounds and banner visibility. The
 * shop tests open the shop through the openShop helper. The ad, sign-in and licence tests count
 * the game's log lines under the GameGlobals tag instead, because they have no other visible
 * trace. Tests write some static fields directly (billingReady, the shop price list, elapsedTime),
 * so the After method puts them back for whatever test runs next.
 */
package com.sydarex.bombercat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.KeyEvent;
import android.view.View;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.SkuDetails;

import java.util.Arrays;

import org.andengine.entity.sprite.TiledSprite;
import org.andengine.entity.text.Text;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import entity.Node;

/**
 * The shop, the ads, Play Games sign-in and the licence check, run as a user runs them on the stand-ins:
 * no ad ever loads, billing is unavailable, sign-in and the licence check refuse.
 */
@RunWith(RobolectricTestRunner.class)
@Config(instrumentedPackages = "com.sydarex.bombercat")
public class ShopAndServicesTest {

	@Before
	public void setClock() {
		// Runs before every test, ahead of any launch, so the clock GameDriver sets is in place
		// before the game starts; the rewarded-tile cooldown checks read times from that game.
		GameDriver.setClock();
	}

	@After
	public void forgetTheTestsOwnAnswers() {
		// Only tests set these three values; resetting them leaves billing unready, no price list
		// and zero counted play time, whatever order the tests run in.
		BillingManager.billingReady = false;
		ShopScreen2.updatePrices(null);
		GameGlobals.elapsedTime = 0;
	}

	/** With no path hints left, the solution button of level 1-26 opens the shop on the path-hint page. */
	private static GameDriver openShop(ProfileManager profile, int coins) {
		// Sets the path hints to zero and the coins to exactly the wanted amount by adding the
		// difference: a profile holding 40 coins asked for 1000 gets addCoins(960). With no path
		// hints left, the solution tap goes to the shop instead of spending a hint.
		profile.addPathCount(-profile.getPathCount());
		profile.addCoins(coins - profile.getCoins());
		GameDriver game = GameDriver.launch();
		game.openLevel(1, 26);
		game.tap(GameResources.getInstance().solutionButton);
		// Screen 5 on page 1 is the starting point for every shop test; the page numbers the tests
		// check count from here.
		assertEquals(5, GameGlobals.screenId);
		assertEquals(1, GameGlobals.shopPage);
		return game;
	}

	@Test
	public void shopPagesAndCoinPurchases() {
		ProfileManager profile = GameDriver.store(126);
		GameDriver game = openShop(profile, 1000);
		GameResources res = GameResources.getInstance();

		// A swipe from right to left moves one page forward, here 1 to 2; the first hint button
		// then jumps straight back to page 1.
		game.swipe(250, 100, 50, 100);
		assertEquals(2, GameGlobals.shopPage);
		game.tap(ShopScreen.hintButtons[0]);
		assertEquals(1, GameGlobals.shopPage);

		// Button tags read item.quantity. One path hint takes the balance from 1000 to 750, so it
		// costs 250 coins, and the HUD shows the new balance at once.
		game.tap(button(res, "hint_path.1"));
		assertEquals(1, profile.getPathCount());
		assertEquals(750, profile.getCoins());
		assertEquals("Thank you for your purchase!", ShadowToast.getTextOfLatestToast());
		assertTrue(GameDriver.shows(res.camera.getHUD(), "750"));

		// Stopping the sound first means isPlaying can only be true if this tap played it.
		res.errorSound.stop();
		// At 750 coins the five-pack is refused: the error sound plays and neither the hint count
		// nor the balance moves.
		game.tap(button(res, "hint_path.5"));
		assertTrue(res.errorSound.isPlaying());
		assertEquals(1, profile.getPathCount());
		assertEquals(750, profile.getCoins());

		// Back leaves the shop for screen 1, the play screen it was opened from.
		game.key(KeyEvent.KEYCODE_BACK);
		assertEquals(1, GameGlobals.screenId);
	}

	@Test
	public void paidItemsGoToBillingWhichIsUnavailable() {
		ProfileManager profile = GameDriver.store(126);
		GameDriver game = openShop(profile, 100);
		GameResources res = GameResources.getInstance();
		// Nothing has set billingReady yet, and the billing client's setup here only ever answers
		// BILLING_UNAVAILABLE.
		assertFalse(BillingManager.billingReady);

		// A left-to-right swipe goes back one page, from 1 to 0, where the premium button is.
		game.swipe(50, 100, 250, 100);
		assertEquals(0, GameGlobals.shopPage);
		res.errorSound.stop();
		game.tap(button(res, "premium.1"));
		assertTrue(res.errorSound.isPlaying());
		// Four forward swipes from page 0 land on page 4, which holds the 1000-coin pack.
		for (int i = 0; i < 4; i++) {
			game.swipe(250, 100, 50, 100);
		}
		assertEquals(4, GameGlobals.shopPage);
		res.errorSound.stop();
		game.tap(button(res, "1000coins.1000"));
		assertTrue(res.errorSound.isPlaying());
		// With billing unready a paid pack only plays the error sound: no toast and no coins
		// credited.
		assertNull(ShadowToast.getTextOfLatestToast());
		assertEquals(100, profile.getCoins());

		// The test answers for the store: billing ready, the products listed, then 'No Ads' owned.
		BillingManager.billingReady = true;
		ShopScreen2.updatePrices(Arrays.asList(new SkuDetails("premium", "$1.99")));
		for (int i = 0; i < 4; i++) {
			game.swipe(50, 100, 250, 100);
		}
		assertEquals(0, GameGlobals.shopPage);
		// Even with billing ready and a price listed, the tap unlocks nothing and shows no toast,
		// because launchBillingFlow here only answers SERVICE_DISCONNECTED.
		game.tap(button(res, "premium.1"));
		assertFalse(GameGlobals.isFeatureUnlocked());
		assertNull(ShadowToast.getTextOfLatestToast());
		// Once the profile records premium, the same button only answers with the toast that the
		// item is already owned.
		profile.setPremiumCount(3333);
		game.tap(button(res, "premium.1"));
		assertEquals("You already have it", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void purchasesThatBillingReportsAreCredited() {
		ProfileManager profile = GameDriver.store(126);
		GameDriver game = openShop(profile, 100);
		BillingClient billing = BillingManager.billingClient;
		// Response code 1 is not OK (0 is), so neither purchase may be credited.
		billing.reportPurchasesForTest(1, Arrays.asList(new Purchase("premium", "a"), new Purchase("1000coins", "b")));
		// An OK code with a null list must credit nothing and must not throw.
		billing.reportPurchasesForTest(0, null);
		assertFalse(GameGlobals.isFeatureUnlocked());
		assertEquals(100, profile.getCoins());

		// With code 0 both purchases count: premium unlocks, and the 10000-coin pack takes 100
		// coins to 10100 (the 1000-coin pack in the refused call above added nothing).
		billing.reportPurchasesForTest(0, Arrays.asList(new Purchase("premium", "a"), new Purchase("10000coins", "b")));
		assertTrue(GameGlobals.isFeatureUnlocked());
		assertEquals(10100, profile.getCoins());
		// One run step before the HUD is read for the new balance.
		game.run(1);
		assertTrue(GameDriver.shows(GameResources.getInstance().camera.getHUD(), "10100"));
		game.key(KeyEvent.KEYCODE_BACK);
		assertEquals(1, GameGlobals.screenId);
		// With premium unlocked the banner stays hidden on screen 1, where
		// bannerShowsOnThePlayScreenOnly expects it to be visible.
		assertEquals(View.GONE, AdManager.bannerView.getVisibility());
	}

	@Test
	public void bannerShowsOnThePlayScreenOnly() {
		GameDriver game = GameDriver.launch(126);
		assertEquals(View.GONE, AdManager.bannerView.getVisibility());
		game.openLevel(1, 26);
		assertEquals(1, GameGlobals.screenId);
		assertEquals(View.VISIBLE, AdManager.bannerView.getVisibility());
		// Back from the play screen goes to screen 4, and the banner is hidden again, as it was
		// right after launch.
		game.key(KeyEvent.KEYCODE_BACK);
		assertEquals(4, GameGlobals.screenId);
		assertEquals(View.GONE, AdManager.bannerView.getVisibility());
	}

	@Test
	public void anInterstitialIsAskedForWhenDueAndTheLevelRestartsOrAdvancesWithoutOne() {
		GameDriver game = GameDriver.launch(126);
		GameResources res = GameResources.getInstance();
		game.openLevel(1, 26);
		// Every interstitial request leaves one 'AdFailedToLoad' line; taking the count here
		// leaves out any lines logged during launch and opening the level.
		int loads = count("AdFailedToLoad");

		Level before = res.level;
		// With little play time counted, a restart asks for no ad but still builds a new Level
		// object.
		game.tap(res.restartButton);
		game.run(1);
		assertNotSame(before, res.level);
		assertEquals(loads, count("AdFailedToLoad"));

		// Three minutes of play counted, as updatePlayTime counts them on restart, pause and back.
		GameGlobals.elapsedTime = GameGlobals.shortTimeout + 1000;
		before = res.level;
		game.tap(res.restartButton);
		game.run(1);
		assertEquals(loads + 1, count("AdFailedToLoad"));
		assertNotSame(before, res.level);
		// The restarted level is at status 0; win() later moves it to 1.
		assertEquals(0, res.level.getStatus());

		win(game);
		// The next-level tap asks for another interstitial (loads + 2) and still moves on to level
		// 27 at status 0 on screen 1, with no ad shown.
		game.tap(res.pennantNext);
		game.run(1);
		assertEquals(loads + 2, count("AdFailedToLoad"));
		assertEquals(27, GameGlobals.levelNumber);
		assertEquals(0, res.level.getStatus());
		assertEquals(1, GameGlobals.screenId);
	}

	@Test
	public void rewardedTileAsksToWatchAnAdThatIsStillLoading() {
		ProfileManager profile = GameDriver.store(112);
		GameDriver game = GameDriver.launch();
		GameResources res = GameResources.getInstance();
		// Tapping the first season tile brings up the tiles that rewardedTile searches.
		game.tap(res.seasonTiles[0]);
		Node tile = rewardedTile(res);
		// Frame 18 with no claim recorded; the cooldown test, which calls updateRewardedTime
		// first, sees frame 19.
		assertEquals(18, ((sprite.Actor) tile).getFrame());
		int coins = profile.getCoins();

		game.tap(tile);
		// The tile tap leaves pending action 5 for the dialog's yes button to act on.
		assertEquals(5, StageScreen.pendingAction);
		game.tap(GameDriver.hud("DialogYesButton"));
		// Saying yes while no video is loaded shows the loading toast, closes the dialog and pays
		// no coins.
		assertEquals("Rewarded Video is loading", ShadowToast.getTextOfLatestToast());
		assertFalse(StageScreen.dialogShown);
		assertEquals(coins, profile.getCoins());
	}

	@Test
	public void rewardedTileCoolsDownAfterAClaim() {
		ProfileManager profile = GameDriver.store(112);
		// Recording a claim time before launch starts the cooldown.
		profile.updateRewardedTime();
		GameDriver game = GameDriver.launch();
		GameResources res = GameResources.getInstance();
		game.tap(res.seasonTiles[0]);
		game.run(1);
		Node tile = rewardedTile(res);
		assertEquals(19, ((sprite.Actor) tile).getFrame());
		Text timer = (Text) tile.getChildByTag(1);
		assertTrue(timer.isVisible());
		// The timer is the tile's child with tag 1. The pattern accepts anything from 04:00 to
		// 04:59, to allow for the seconds that pass after the claim time is recorded.
		assertTrue(timer.getText().toString(), timer.getText().toString().matches("04:[0-5]\\d"));

		res.denySound.stop();
		// During the cooldown a tap plays the deny sound and opens no dialog.
		game.tap(tile);
		assertTrue(res.denySound.isPlaying());
		assertFalse(StageScreen.dialogShown);
	}

	@Test
	public void achievementsPromptASignInThatTheStandInRefuses() {
		ProfileManager profile = GameDriver.store(126);
		profile.saveFlavor(3333);
		GameDriver game = GameDriver.launch();
		GameResources res = GameResources.getInstance();
		assertNotNull(res.achievementsButton);

		game.tap(res.achievementsButton);
		ShadowActivity shadow = shadowOf(game.activity);
		ShadowActivity.IntentForResult started;
		int signIn = 0;
		// Reads every activity started for a result. None may use request code 5001, and exactly
		// one may use 9001, which this test counts as the sign-in.
		while ((started = shadow.getNextStartedActivityForResult()) != null) {
			assertTrue(started.requestCode != 5001);
			if (started.requestCode == 9001) {
				signIn++;
			}
		}
		assertEquals(1, signIn);
		// The default of true makes this fail if the flag was never written, so the refused
		// sign-in must have stored false.
		assertFalse(GameDriver.prefs().getBoolean("SignInFlag", true));
		assertFalse(SignInActivityWithDrive.signedIn);
		assertEquals(1, count("onSignInFailed"));
	}

	@Test
	public void atStartTheLicenceCheckRunsAndItsRefusalUnlocksNothing() {
		GameDriver.launch(126);
		// One licence check at launch, one refusal logged, and premium stays locked.
		assertEquals(1, count("LicenceManager checking_license"));
		assertEquals(1, count("LicenceManager result = dont_allow"));
		assertFalse(GameGlobals.isFeatureUnlocked());
	}

	/** Level 1-26 puts the cat on a bomb: hold to arm it, then step right. */
	private static void win(GameDriver game) {
		game.hold();
		game.move(1, 0);
		// Five run steps let the level finish before its status is read as 1.
		game.run(5);
		assertEquals(1, GameResources.getInstance().level.getStatus());
	}

	private static Node button(GameResources res, String tag) {
		// Looks the tag up among res.shopScreen2's entities through GameDriver.find; tags have the
		// form item.quantity, such as "premium.1".
		return GameDriver.find(res.shopScreen2, tag);
	}

	private static Node rewardedTile(GameResources res) {
		for (TiledSprite tile : res.tiles) {
			// Calling equals on the literal means tiles with no user data don't throw; if no tile
			// matches, the method returns null.
			if ("rewarded".equals(tile.getUserData())) {
				return tile;
			}
		}
		return null;
	}

	/** How many times the game has logged this message. */
	private static int count(String message) {
		int n = 0;
		for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("GameGlobals")) {
			// Counts matching log entries, not matches inside one entry, and only under the
			// GameGlobals tag. Matching is by substring, so count("onSignInFailed") also counts
			// longer messages that contain it.
			if (item.msg.contains(message)) {
				n++;
			}
		}
		return n;
	}
}
