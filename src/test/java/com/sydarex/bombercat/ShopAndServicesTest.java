package com.sydarex.bombercat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;

import com.android.billingclient.api.SkuDetails;

import java.util.Arrays;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import entity.Node;

/**
 * The shop, the ads, Play Games sign-in and the licence check, run as a user runs them on the stand-ins:
 * no ad ever loads, billing is unavailable, sign-in and the licence check refuse.
 */
@RunWith(RobolectricTestRunner.class)
public class ShopAndServicesTest {

	@After
	public void forgetTheTestsOwnAnswers() {
		BillingManager.billingReady = false;
		ShopScreen2.updatePrices(null);
		GameGlobals.elapsedTime = 0;
	}

	/** Stores a year of birth and the progress before launch, so the game opens on the seasons screen. */
	private static ProfileManager store(int unlocked) {
		ProfileManager profile = ProfileManager.getInstance();
		profile.init(RuntimeEnvironment.getApplication());
		profile.setYearOfBirth(1990);
		profile.setUnlockedLevel(unlocked);
		return profile;
	}

	/** With no path hints left, the solution button of level 1-26 opens the shop on the path-hint page. */
	private static GameDriver openShop(ProfileManager profile, int coins) {
		profile.addPathCount(-profile.getPathCount());
		profile.addCoins(coins - profile.getCoins());
		GameDriver game = GameDriver.launch();
		game.openLevel(1, 26);
		game.tap(GameResources.getInstance().solutionButton);
		assertEquals(5, GameGlobals.hintLevelId);
		assertEquals(1, GameGlobals.lastPage);
		return game;
	}

	@Test
	public void shopPagesAndCoinPurchases() {
		ProfileManager profile = store(126);
		GameDriver game = openShop(profile, 1000);
		GameResources res = GameResources.getInstance();

		game.swipe(250, 100, 50, 100);
		assertEquals(2, GameGlobals.lastPage);
		game.tap(ShopScreen.hintButtons[0]);
		assertEquals(1, GameGlobals.lastPage);

		game.tap(button(res, "hint_path.1"));
		assertEquals(1, profile.getPathCount());
		assertEquals(750, profile.getCoins());
		assertEquals("Thank you for your purchase!", ShadowToast.getTextOfLatestToast());
		assertTrue(shows(res.camera.n(), "750"));

		res.errorSound.stop();
		game.tap(button(res, "hint_path.5"));
		assertTrue(res.errorSound.isPlaying());
		assertEquals(1, profile.getPathCount());
		assertEquals(750, profile.getCoins());

		game.key(KeyEvent.KEYCODE_BACK);
		assertEquals(1, GameGlobals.hintLevelId);
	}

	@Test
	public void paidItemsGoToBillingWhichIsUnavailable() {
		ProfileManager profile = store(126);
		GameDriver game = openShop(profile, 100);
		GameResources res = GameResources.getInstance();
		assertFalse(BillingManager.billingReady);

		game.swipe(50, 100, 250, 100);
		assertEquals(0, GameGlobals.lastPage);
		res.errorSound.stop();
		game.tap(button(res, "premium.1"));
		assertTrue(res.errorSound.isPlaying());
		for (int i = 0; i < 4; i++) {
			game.swipe(250, 100, 50, 100);
		}
		assertEquals(4, GameGlobals.lastPage);
		res.errorSound.stop();
		game.tap(button(res, "1000coins.1000"));
		assertTrue(res.errorSound.isPlaying());
		assertNull(ShadowToast.getTextOfLatestToast());
		assertEquals(100, profile.getCoins());

		// Only the test itself answers for the store here: billing ready, the products listed, and the
		// premium marker that the game keeps for 'No Ads'.
		BillingManager.billingReady = true;
		ShopScreen2.updatePrices(Arrays.asList(new SkuDetails("premium", "$1.99")));
		for (int i = 0; i < 4; i++) {
			game.swipe(50, 100, 250, 100);
		}
		assertEquals(0, GameGlobals.lastPage);
		game.tap(button(res, "premium.1"));
		assertFalse(GameGlobals.isFeatureUnlocked());
		assertNull(ShadowToast.getTextOfLatestToast());
		profile.setPremiumCount(3333);
		game.tap(button(res, "premium.1"));
		assertEquals("You already have it", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void bannerShowsOnThePlayScreenOnly() {
		store(126);
		GameDriver game = GameDriver.launch();
		assertEquals(View.GONE, AdManager.bannerView.getVisibility());
		game.openLevel(1, 26);
		assertEquals(1, GameGlobals.hintLevelId);
		assertEquals(View.VISIBLE, AdManager.bannerView.getVisibility());
		game.key(KeyEvent.KEYCODE_BACK);
		assertEquals(4, GameGlobals.hintLevelId);
		assertEquals(View.GONE, AdManager.bannerView.getVisibility());
	}

	@Test
	public void anInterstitialIsAskedForWhenDueAndTheLevelRestartsOrAdvancesWithoutOne() {
		store(126);
		GameDriver game = GameDriver.launch();
		GameResources res = GameResources.getInstance();
		game.openLevel(1, 26);
		int loads = count("AdFailedToLoad");

		Level before = res.level;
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
		assertEquals(0, res.level.getStatus());

		win(game);
		game.tap(res.pennantNext);
		game.run(1);
		assertEquals(loads + 2, count("AdFailedToLoad"));
		assertEquals(27, GameGlobals.worldIndex);
		assertEquals(0, res.level.getStatus());
		assertEquals(1, GameGlobals.hintLevelId);
	}

	@Test
	public void rewardedTileAsksToWatchAnAdThatIsStillLoading() {
		ProfileManager profile = store(112);
		GameDriver game = GameDriver.launch();
		GameResources res = GameResources.getInstance();
		game.tap(res.levelButtons[0]);
		Node tile = rewardedTile(res);
		assertEquals(18, ((sprite.Actor) tile).getFrame());
		int coins = profile.getCoins();

		game.tap(tile);
		assertEquals(5, StageScreen.pendingAction);
		game.tap(find(res.camera.n(), "DialogYesButton"));
		assertEquals("Rewarded Video is loading", ShadowToast.getTextOfLatestToast());
		assertFalse(StageScreen.transitionPending);
		assertEquals(coins, profile.getCoins());
	}

	@Test
	public void rewardedTileCoolsDownAfterAClaim() {
		ProfileManager profile = store(112);
		profile.updateRewardedTime();
		GameDriver game = GameDriver.launch();
		GameResources res = GameResources.getInstance();
		game.tap(res.levelButtons[0]);
		game.run(1);
		Node tile = rewardedTile(res);
		assertEquals(19, ((sprite.Actor) tile).getFrame());
		s6.b_2 timer = (s6.b_2) tile.getChildByTag(1);
		assertTrue(timer.isVisible());
		assertTrue(timer.getText().toString(), timer.getText().toString().matches("04:[0-5]\\d"));

		res.denySound.stop();
		game.tap(tile);
		assertTrue(res.denySound.isPlaying());
		assertFalse(StageScreen.transitionPending);
	}

	@Test
	public void resultDialogRewardedButtonGrantsNothingWithoutAnAd() {
		ProfileManager profile = store(126);
		GameDriver game = GameDriver.launch();
		GameResources res = GameResources.getInstance();
		game.openLevel(1, 26);
		win(game);
		assertTrue(GameHud.videoButton.isVisible());
		int coins = profile.getCoins();

		game.tap(GameHud.videoButton);
		assertEquals(5, StageScreen.pendingAction);
		game.tap(find(res.camera.n(), "DialogYesButton"));
		assertEquals("Rewarded Video is loading", ShadowToast.getTextOfLatestToast());
		assertEquals(coins, profile.getCoins());
	}

	@Test
	public void achievementsPromptASignInThatTheStandInRefuses() {
		ProfileManager profile = store(126);
		profile.saveFlavor(3333);
		GameDriver game = GameDriver.launch();
		GameResources res = GameResources.getInstance();
		assertNotNull(res.achievementsButton);

		game.tap(res.achievementsButton);
		ShadowActivity shadow = shadowOf(game.activity);
		ShadowActivity.IntentForResult started;
		int signIn = 0;
		while ((started = shadow.getNextStartedActivityForResult()) != null) {
			assertTrue(started.requestCode != 5001);
			if (started.requestCode == 9001) {
				signIn++;
			}
		}
		assertEquals(1, signIn);
		assertFalse(game.activity.getSharedPreferences("GAME_USERDATA", Context.MODE_PRIVATE).getBoolean("SignInFlag", true));
		assertFalse(SignInActivityWithDrive.signedIn);
		assertEquals(1, count("onSignInFailed"));
	}

	@Test
	public void atStartTheLicenceCheckRefusesAndNoStandInUnlocksAnything() {
		store(126);
		GameDriver.launch();
		assertEquals(1, count("LicenceManager result = dont_allow"));
		assertEquals(0, count("LicenceManager result = allow"));
		assertFalse(BillingManager.billingReady);
		assertFalse(GameGlobals.isFeatureUnlocked());
		assertNull(AdManager.interstitialAd);
		assertNull(AdManager.rewardedAd);
		assertFalse(SignInActivityWithDrive.signedIn);
	}

	/** Level 1-26 puts the cat on a bomb: hold to arm it, then step right. */
	private static void win(GameDriver game) {
		GameResources res = GameResources.getInstance();
		Node cat = res.levelScene.playerGroup.getChildByTag(GameGlobals.playerTag);
		float[] c = game.toSurface(cat, cat.getWidth() / 2, cat.getHeight() / 2);
		game.touch(MotionEvent.ACTION_DOWN, c[0], c[1]);
		game.run(1.3);
		game.touch(MotionEvent.ACTION_UP, c[0], c[1]);
		game.swipe(c[0], c[1], c[0] + 60, c[1]);
		game.run(5);
		assertEquals(1, res.level.getStatus());
	}

	private static Node button(GameResources res, String tag) {
		return find(res.shopScreen2, tag);
	}

	private static Node rewardedTile(GameResources res) {
		for (o6.e_2 tile : res.tiles) {
			if ("rewarded".equals(tile.getUserData())) {
				return tile;
			}
		}
		return null;
	}

	private static Node find(Node node, String tag) {
		if (tag.equals(node.getUserData())) {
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

	private static boolean shows(Node node, String text) {
		if (node instanceof s6.b_2 && node.isVisible() && text.equals(((s6.b_2) node).getText().toString())) {
			return true;
		}
		for (int i = 0; i < node.getChildCount(); i++) {
			if (shows(node.getChildByIndex(i), text)) {
				return true;
			}
		}
		return false;
	}

	/** How many times the game has logged this message. */
	private static int count(String message) {
		int n = 0;
		for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("GameGlobals")) {
			if (item.msg.startsWith(message)) {
				n++;
			}
		}
		return n;
	}
}
