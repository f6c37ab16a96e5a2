/*
 * Drives the menu screens through GameDriver as a user would, tapping sprites, swiping across the
 * render view and sending keys. After each step a test asserts on GameGlobals, on the sprites and
 * frames in GameResources, on toasts, on started intents and on the shared preferences. The
 * argument to launch or store is the unlocked level, written as season times 100 plus level. With
 * 305, seasons 1 and 2 are complete and season 3 is open up to level 5. Screen state lives in
 * statics shared between tests, so the clock is set before each test and any dialog left open is
 * cleared after it.
 */
package com.sydarex.bombercat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;

import org.andengine.entity.sprite.TiledSprite;
import org.andengine.entity.text.Text;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import entity.Node;

/**
 * The seasons screen, the level grid, the menu dialogs, the credits, the Back key and what the
 * preferences keep, run as a user runs them: touches on the render view and keys.
 */
@RunWith(RobolectricTestRunner.class)
@Config(instrumentedPackages = "com.sydarex.bombercat")
public class MenuTest {

	@Before
	public void setClock() {
		GameDriver.setClock();
	}

	// ---- seasons screen (B1-B3) ----

	@Test
	public void seasonsBrowseBySwipeDotsAndNeighbourTile() {
		// With 305 unlocked, the seasons screen opens on page 2, the third season, where play
		// currently stands.
		GameDriver game = GameDriver.launch(305);
		GameResources res = GameResources.getInstance();
		assertEquals(2, GameGlobals.seasonPage);
		// A page dot jumps straight to its page. The camera centres at (page + 0.5) screen widths,
		// so page 0 sits at half a width.
		game.tap(res.seasonButtons[0]);
		assertEquals(0, GameGlobals.seasonPage);
		assertEquals(GameGlobals.screenWidth / 2f, res.camera.getCenterX(), 1);
		assertEquals(3, res.seasonButtons[0].getFrame());
		// A right-to-left swipe from 80% to 10% of the view's width moves one page forward, here
		// from 0 to 1.
		game.swipe(game.view().getWidth() * 0.8f, 300, game.view().getWidth() * 0.1f, 300);
		assertEquals(1, GameGlobals.seasonPage);
		// A tap on a neighbouring tile only pages to it. One second of running lets the selection
		// marker reach that tile.
		game.tap(res.seasonTiles[2]);
		game.run(1);
		assertEquals(2, GameGlobals.seasonPage);
		assertSame(res.seasonTiles[2], res.selectionMarker.getParent());
	}

	@Test
	public void openingASeasonToastsWhenLockedOrComingAndElseShowsItsLevelGrid() {
		GameDriver game = GameDriver.launch(305);
		GameResources res = GameResources.getInstance();
		// Each season is first brought onto the page with its dot, because a tap on a tile that is
		// off the page only pages to it. The second tap, on the tile, then tries to open the
		// season.
		game.tap(res.seasonButtons[3]);
		game.tap(res.seasonTiles[3]);
		assertEquals("Season locked", ShadowToast.getTextOfLatestToast());
		game.tap(res.seasonButtons[5]);
		game.tap(res.seasonTiles[5]);
		assertEquals("Coming soon", ShadowToast.getTextOfLatestToast());
		// Neither toast leaves screen 3, the seasons screen.
		assertEquals(3, GameGlobals.screenId);
		game.tap(res.seasonButtons[2]);
		game.tap(res.seasonTiles[2]);
		// Opening season 3 switches to screen 4, with the board scene and the level panel as its
		// HUD. The panel is titled with the season's letter, C.
		assertEquals(4, GameGlobals.screenId);
		assertEquals(3, GameGlobals.seasonNumber);
		assertSame(res.boardScreen, res.engine.getScene());
		assertSame(res.levelScreen, res.camera.getHUD());
		assertEquals("C", res.levelScreen.titleLabel.getText());
	}

	@Test
	public void seasonLabelsShowProgressLocksAndComingSoon() {
		GameDriver.launch(305);
		GameResources res = GameResources.getInstance();
		// Under 305, seasons 1 and 2 show 60/60 and season 3 shows 4/60, four levels done below
		// the open fifth. The locked seasons 4 and 5 show 0/60 and share frame 0, and the sixth
		// tile is the coming-soon one.
		String[] labels = { "60/60", "60/60", "4/60", "0/60", "0/60", "COMING SOON" };
		int[] frames = { 1, 2, 3, 0, 0, 7 };
		for (int i = 0; i < 6; i++) {
			assertEquals(labels[i], ((Text) res.seasonTiles[i].getChildByTag(2)).getText());
			assertEquals(frames[i], res.seasonTiles[i].getFrame());
		}
	}

	// ---- level grid (C1, C2, C4) ----

	@Test
	public void levelPagesFollowTheSwipe() {
		GameDriver game = GameDriver.launch(305);
		GameResources res = GameResources.getInstance();
		game.tap(res.seasonTiles[2]);
		assertEquals(0, GameGlobals.levelGridPage);
		float w = game.view().getWidth();
		// The page index changes as soon as the swipe ends. The camera only reaches page 1's
		// centre, 1.5 screen widths, after a second of running.
		game.swipe(w * 0.9f, 300, w * 0.1f, 300);
		assertEquals(1, GameGlobals.levelGridPage);
		game.run(1);
		assertEquals(GameGlobals.screenWidth * 1.5f, res.camera.getCenterX(), 1);
		assertEquals(1, res.pageDots[1].getFrame());
		// The opposite swipe, from 10% to 90%, pages back to 0.
		game.swipe(w * 0.1f, 300, w * 0.9f, 300);
		assertEquals(0, GameGlobals.levelGridPage);
	}

	@Test
	public void aPortraitStartAfterALandscapeOneLaysTheGridOutThreeAcross() {
		// The stored orientation is toggled and a first activity is launched and fully destroyed.
		// A second toggle before the final launch makes this start differ from the one before it.
		GameDriver.store(305).toggleOrientation();
		GameDriver.launch().controller.pause().stop().destroy();
		ProfileManager.getInstance().toggleOrientation();
		GameDriver game = GameDriver.launch();
		game.tap(GameResources.getInstance().seasonTiles[2]);
		// Tiles 1 and 4 sharing an x means rows of three. Tile 3's right edge within the screen
		// width means such a row fits.
		assertEquals(tile(1).getX(), tile(4).getX(), 0.5f);
		assertTrue(tile(3).getX() + tile(3).getWidth() <= GameGlobals.screenWidth);
	}

	@Test
	public void aLockedLevelToastsAndDeniesAnOpenOneStarts() {
		GameDriver game = GameDriver.launch(305);
		GameResources res = GameResources.getInstance();
		game.tap(res.seasonTiles[2]);
		// Under 305, level 6 of season 3 lies past the unlocked level 5. It is refused with a
		// toast and the deny sound, and the screen stays at 4.
		game.tap(tile(6));
		assertEquals("Level locked", ShadowToast.getTextOfLatestToast());
		assertTrue(res.denySound.isPlaying());
		assertEquals(4, GameGlobals.screenId);
		// The unlocked level 5 starts after one second of transition. It is then saved as the last
		// level and season, 5 and 3, in the preferences.
		game.tap(tile(5));
		game.run(1);
		assertEquals(1, GameGlobals.screenId);
		assertSame(res.levelScene, res.engine.getScene());
		assertEquals(5, GameGlobals.levelNumber);
		assertEquals(5, GameDriver.prefs().getInt("lastLevelKey", 0));
		assertEquals(3, GameDriver.prefs().getInt("lastSeasonKey", 0));
	}

	@Test
	public void tilesShowStarsLockCurrentLevelAndTotals() {
		// A record string begins with stars, then score, then steps. So 3-1 holds 3 stars and
		// 6500, and 3-2 holds 2 stars and 5000 with its secret set. Progress 304 leaves levels 3
		// and 4 open but unplayed and level 5 locked.
		ProfileManager profile = GameDriver.store(304);
		profile.putLevelRecord("3001", "3;6500;9;0;0;0");
		profile.putLevelRecord("3002", "2;5000;9;0;0;0");
		profile.setSecret("3002", true);
		GameDriver game = GameDriver.launch();
		game.tap(GameResources.getInstance().seasonTiles[2]);
		// All five tiles draw from levelsRegion. The unplayed levels 3 and 4 share one frame.
		int[] frames = { 5, 6, 8, 8, 9 };
		for (int level = 1; level <= 5; level++) {
			assertEquals(frames[level - 1], tile(level).getFrame());
			assertSame(GameResources.getInstance().levelsRegion, tile(level).getTiles());
		}
		// The child tagged 3 on each tile carries its own frame: one for each of the unplayed
		// levels 3 and 4, and another for the locked level 5.
		assertEquals(23, ((TiledSprite) tile(3).getChildByTag(3)).getFrame());
		assertEquals(19, ((TiledSprite) tile(4).getChildByTag(3)).getFrame());
		assertEquals(22, ((TiledSprite) tile(5).getChildByTag(3)).getFrame());
		LevelInfoPanel panel = GameResources.getInstance().levelScreen;
		// The panel totals the season. It shows 3 + 2 = 5 stars of 135, and a best score of 6500 +
		// 5000 = 11500.
		assertEquals("5 / 135", panel.levelLabel.getText());
		assertEquals("0 / 75", panel.ratingLabel.getText());
		assertEquals("1", panel.tagLabel.getText());
		assertTrue(panel.tagBadge.isVisible());
		assertEquals("11500", panel.bestLabel.getText());
	}

	// ---- menu buttons and dialogs (B4-B12) ----

	@Test
	public void theLanguageDialogChangesTheTextsAndTheVoiceFolder() {
		GameDriver game = GameDriver.launch(305);
		GameResources res = GameResources.getInstance();
		game.tap(res.langButton);
		// Before the change, voices are read from the sfx/en folder.
		assertEquals(30, ((TiledSprite) GameDriver.hud("en")).getFrame());
		assertEquals("sfx/en/hello.ogg", res.helloVoice.getPath());
		// Picking a language closes the dialog and stores its code under Language. Every localized
		// text is reloaded, including the coming-soon label, the top text and the shop overlay's
		// title, and so are the voice paths.
		game.tap(GameDriver.hud("ru"));
		assertFalse(StageScreen.dialogShown);
		assertEquals("ru", GameDriver.prefs().getString("Language", ""));
		assertEquals("СКОРО", ((Text) res.seasonTiles[5].getChildByTag(2)).getText());
		assertEquals("Привет.", res.topText.getText());
		assertEquals("Магазин", String.valueOf(((Text) ShopScreen2.shopOverlay.getChildByTag(1)).getText()));
		assertEquals("sfx/ru/hello.ogg", res.helloVoice.getPath());
		assertEquals("sfx/ru/argh.ogg", res.parrotSound1.getPath());
	}

	@Test
	public void musicAndSoundSwitchOffAndOnAndAreKept() {
		GameDriver game = GameDriver.launch(305);
		GameResources res = GameResources.getInstance();
		assertTrue(res.menuMusic.isPlaying());
		// Each tap toggles three things together: the music, the button's frame and musicKey.
		game.tap(res.musicButton);
		assertFalse(res.menuMusic.isPlaying());
		assertEquals(6, res.musicButton.getFrame());
		assertFalse(GameDriver.prefs().getBoolean("musicKey", true));
		game.tap(res.musicButton);
		assertTrue(res.menuMusic.isPlaying());
		assertEquals(2, res.musicButton.getFrame());
		assertTrue(GameDriver.prefs().getBoolean("musicKey", false));

		game.tap(res.soundButton);
		assertEquals(7, res.soundButton.getFrame());
		assertFalse(GameDriver.prefs().getBoolean("soundKey", true));
		// With sound off, the language button's click stays silent. Back closes the dialog that
		// tap opened, so the sound button can be reached again.
		game.tap(res.langButton);
		assertFalse(res.clickSound.isPlaying());
		game.key(KeyEvent.KEYCODE_BACK);
		game.tap(res.soundButton);
		assertEquals(3, res.soundButton.getFrame());
		assertTrue(GameDriver.prefs().getBoolean("soundKey", false));
		// With sound back on, the same button clicks again.
		game.tap(res.langButton);
		assertTrue(res.clickSound.isPlaying());
	}

	@Test
	public void thePianoPlaysItsNotesAndEvaluatesTheMelodyOnGSharp() {
		GameDriver game = GameDriver.launch(305);
		GameResources res = GameResources.getInstance();
		// Opening the piano stops the menu music.
		game.tap(res.pianoButton);
		assertFalse(res.menuMusic.isPlaying());
		// Each key shows its note name, plays that note's sound and adds the note to
		// MelodyPuzzle.recentNotes, which holds two after C and D.
		game.tap(GameDriver.hud("0"));
		assertEquals("C", StageScreen.messageLabel.getText());
		assertTrue(res.soundC.isPlaying());
		game.tap(GameDriver.hud("16"));
		assertEquals("D", StageScreen.messageLabel.getText());
		assertEquals(2, MelodyPuzzle.recentNotes.size());
		// G# evaluates the collected notes and empties the list. This C, D, G# run leaves
		// FlavorKey at 0.
		game.tap(GameDriver.hud("9"));
		assertEquals("G#", StageScreen.messageLabel.getText());
		assertTrue(MelodyPuzzle.recentNotes.isEmpty());
		assertEquals(0, GameDriver.prefs().getInt("FlavorKey", 0));
		// Closing the piano restarts the menu music.
		game.tap(GameDriver.hud("DialogCloseButton"));
		assertFalse(StageScreen.dialogShown);
		assertTrue(res.menuMusic.isPlaying());
	}

	@Test
	public void settingsResetsTheProgressOnTheSixthTap() {
		ProfileManager profile = GameDriver.store(305);
		profile.putLevelRecord("3001", "3;6500;9;0;0;0");
		profile.setSecret("3001", true);
		GameDriver game = GameDriver.launch();
		GameResources res = GameResources.getInstance();
		game.tap(res.settingsButton);
		// The first five Yes taps only count down, from 5 to 1, in the toast. The unlocked level
		// stays 305 throughout.
		for (int left = 5; left > 0; left--) {
			game.tap(GameDriver.hud("DialogYesButton"));
			assertEquals("Tap " + left + " times to reset the progress.", ShadowToast.getTextOfLatestToast());
		}
		assertEquals(305, profile.getUnlockedLevel());
		// The sixth tap resets the progress.
		game.tap(GameDriver.hud("DialogYesButton"));
		assertEquals("Progress has been reset.", ShadowToast.getTextOfLatestToast());
		// After the reset, the unlocked level is 101, season 1 level 1. Record 3001 is all zeros,
		// its secret flag is false and season 3's label is 0/60.
		assertEquals(101, profile.getUnlockedLevel());
		assertEquals("0;0;0;0;0;0", GameDriver.prefs().getString("3001", ""));
		assertFalse(GameDriver.prefs().getBoolean("3001SECRET", true));
		assertEquals("0/60", ((Text) res.seasonTiles[2].getChildByTag(2)).getText());
		game.run(1); // the seasons screen goes to the one season open, dots and marker with it
		assertEquals(0, GameGlobals.seasonPage);
		assertEquals(3, res.seasonButtons[0].getFrame());
		assertSame(res.seasonTiles[0], res.selectionMarker.getParent());
	}

	@Test
	public void settingsClosesAndExits() {
		GameDriver game = GameDriver.launch(305);
		GameResources res = GameResources.getInstance();
		game.tap(res.settingsButton);
		assertTrue(StageScreen.dialogShown);
		game.tap(GameDriver.hud("DialogCloseButton"));
		assertFalse(StageScreen.dialogShown);
		// Closing the dialog removes its buttons from the HUD, so looking one up by name finds
		// nothing.
		assertNull(GameDriver.hud("DialogCloseButton"));
		game.tap(res.settingsButton);
		// Exit finishes the activity and stops the music. It leaves dialogShown set, which the
		// method run after each test then clears.
		game.tap(GameDriver.hud("DialogExitButton"));
		assertTrue(game.activity.isFinishing());
		assertFalse(res.menuMusic.isPlaying());
	}

	@Test
	public void creditsShowTheVersionAndGoBack() {
		GameDriver game = GameDriver.launch(305);
		GameResources res = GameResources.getInstance();
		game.tap(res.settingsButton);
		// The settings dialog's No button opens the credits. The button is kept so its position
		// can be used after returning.
		Node credits = GameDriver.hud("DialogNoButton");
		game.tap(credits);
		assertEquals(6, GameGlobals.screenId);
		assertSame(res.creditsScreen, res.engine.getScene());
		assertTrue(GameDriver.shows(res.creditsScreen, "Bomber Cat version 1.0"));
		// Back from the credits shows the seasons screen again, screen 3 on levelSelectLayer.
		game.tap(res.backButton);
		assertEquals(3, GameGlobals.screenId);
		assertSame(res.levelSelectLayer, res.engine.getScene());
		// The dialog's buttons left the seasons HUD with it: a swipe from where Credits now lies pages.
		float y = (credits.getY() + credits.getHeight() / 2) * game.view().getHeight() / res.camera.getHeight();
		// A left-to-right swipe pages back, from page 2 to page 1. It only does so if nothing of
		// the dialog still catches the touch.
		game.swipe(game.view().getWidth() * 0.1f, y, game.view().getWidth() * 0.9f, y);
		assertEquals(1, GameGlobals.seasonPage);
	}

	@Test
	public void likeOpensTheFacebookPage() {
		GameDriver game = GameDriver.launch(305);
		GameResources res = GameResources.getInstance();
		game.tap(res.facebookButton);
		assertEquals(LocalizedStrings.getFacebookLikeText(), StageScreen.messageLabel.getText());
		// Yes starts a view intent for the page, bound to the app's package, and stores 99 under
		// COUNTLIKED.
		game.tap(GameDriver.hud("DialogYesButton"));
		Intent intent = shadowOf(game.activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, intent.getAction());
		assertEquals("fb://page/000000000000000", intent.getDataString());
		assertEquals("com.facebook.katana", intent.getPackage());
		assertEquals(99, GameDriver.prefs().getInt("COUNTLIKED", 0));
	}

	@Test
	public void shareSendsTheStoreLink() {
		GameDriver game = GameDriver.launch(305);
		game.tap(GameResources.getInstance().shareButton);
		// Share starts a chooser with the sharing title. The chooser wraps a plain-text send
		// intent that carries the game's name as subject and the store link as text.
		Intent chooser = shadowOf(game.activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		assertEquals("Share with friends", String.valueOf(chooser.getCharSequenceExtra(Intent.EXTRA_TITLE)));
		Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Intent.ACTION_SEND, send.getAction());
		assertEquals("text/plain", send.getType());
		assertEquals("Bomber Cat", send.getStringExtra(Intent.EXTRA_SUBJECT));
		assertEquals("https://play.google.com/store/apps/details?id=com.example.game", send.getStringExtra(Intent.EXTRA_TEXT));
	}

	@Test
	public void rateOpensTheStorePage() {
		GameDriver game = GameDriver.launch(305);
		GameResources res = GameResources.getInstance();
		game.tap(res.rateButton);
		assertEquals(LocalizedStrings.getRateUsText(), StageScreen.messageLabel.getText());
		// Yes opens the store page in the store app and stores 99 under COUNTRATED.
		game.tap(GameDriver.hud("DialogYesButton"));
		Intent intent = shadowOf(game.activity).getNextStartedActivity();
		assertEquals("market://details?id=com.example.game", intent.getDataString());
		assertEquals("com.android.vending", intent.getPackage());
		assertEquals(99, GameDriver.prefs().getInt("COUNTRATED", 0));
	}

	@Test
	public void aWinOnASpecialLevelAsksForARatingOnceThenNextGoesOn() {
		GameDriver game = GameDriver.launch(104);
		GameResources res = GameResources.getInstance();
		// From progress 104, level 1-3 is won by a step, a hold that arms the bomb, and a second
		// step.
		game.openLevel(1, 3);
		game.move(0, 1);
		game.hold();
		game.move(0, 1);
		game.run(5);
		assertEquals(1, res.level.getStatus());
		// Next on this level opens the rating dialog before moving on. It sets pendingAction to 2
		// and counts the request, so COUNTRATED becomes 1.
		game.tap(res.pennantNext);
		assertEquals(2, StageScreen.pendingAction);
		assertEquals(LocalizedStrings.getRateUsText(), StageScreen.messageLabel.getText());
		assertEquals(1, GameDriver.prefs().getInt("COUNTRATED", 0));
		game.tap(GameDriver.hud("DialogNoButton"));
		assertFalse(StageScreen.dialogShown);
		// After the rating dialog is declined, Next goes straight to level 4 without asking again,
		// and the count stays 1.
		game.tap(res.pennantNext);
		game.run(1);
		assertFalse(StageScreen.dialogShown);
		assertEquals(4, GameGlobals.levelNumber);
		assertEquals(1, GameDriver.prefs().getInt("COUNTRATED", 0));
	}

	// ---- the activity (A3, A4, A6, H) ----

	@Test
	public void backClosesADialogFirstThenGoesUpAndExitsFromTheSeasons() {
		GameDriver game = GameDriver.launch(305);
		GameResources res = GameResources.getInstance();
		game.openLevel(3, 2);
		assertEquals(1, GameGlobals.screenId);
		// Back from a level returns to the level grid, screen 4 with the board scene. A second
		// Back returns to the seasons, screen 3.
		game.key(KeyEvent.KEYCODE_BACK);
		assertEquals(4, GameGlobals.screenId);
		assertSame(res.boardScreen, res.engine.getScene());
		game.key(KeyEvent.KEYCODE_BACK);
		assertEquals(3, GameGlobals.screenId);
		game.tap(res.settingsButton);
		// With a dialog open, Back only closes the dialog and the screen stays 3.
		game.key(KeyEvent.KEYCODE_BACK);
		assertFalse(StageScreen.dialogShown);
		assertEquals(3, GameGlobals.screenId);
		game.tap(res.settingsButton);
		game.tap(GameDriver.hud("DialogNoButton"));
		assertEquals(6, GameGlobals.screenId);
		// Back from the credits returns to the seasons without finishing the activity.
		game.key(KeyEvent.KEYCODE_BACK);
		assertEquals(3, GameGlobals.screenId);
		assertFalse(game.activity.isFinishing());
		// Back on the seasons screen with no dialog open finishes the activity.
		game.key(KeyEvent.KEYCODE_BACK);
		assertTrue(game.activity.isFinishing());
	}

	@Test
	public void immersiveModeOnFocusAndAfterTheVolumeKey() {
		GameDriver game = GameDriver.launch(305);
		View decor = game.activity.getWindow().getDecorView();
		int immersive = View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY | View.SYSTEM_UI_FLAG_FULLSCREEN
				| View.SYSTEM_UI_FLAG_HIDE_NAVIGATION;
		// The flags are cleared first, so that both the focus gain and the volume key are seen
		// setting them again. Only the three immersive bits are compared.
		decor.setSystemUiVisibility(0);
		game.activity.onWindowFocusChanged(true);
		assertEquals(immersive, decor.getSystemUiVisibility() & immersive);
		decor.setSystemUiVisibility(0);
		game.key(KeyEvent.KEYCODE_VOLUME_DOWN);
		assertEquals(immersive, decor.getSystemUiVisibility() & immersive);
	}

	@Test
	public void theStoragePermissionAnswerSetsTheFlagsOrToasts() {
		GameDriver game = GameDriver.launch(305);
		String[] permission = { Manifest.permission.WRITE_EXTERNAL_STORAGE };
		// The flag is cleared first so the later grant can be seen setting it.
		GameGlobals.storageWritable = false;
		shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(permission);
		// Request 123 is answered with -1, PERMISSION_DENIED. A tenth of a second later the toast
		// names the permission and the flag stays false.
		game.activity.onRequestPermissionsResult(123, permission, new int[] { -1 });
		game.run(0.1);
		assertEquals("WRITE_EXTERNAL_STORAGE Denied", ShadowToast.getTextOfLatestToast());
		assertFalse(GameGlobals.storageWritable);
		shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(permission);
		// The same request answered with 0, PERMISSION_GRANTED, sets both storage flags.
		game.activity.onRequestPermissionsResult(123, permission, new int[] { 0 });
		assertTrue(GameGlobals.storageWritable);
		assertTrue(GameGlobals.storageAvailable);
	}

	@Test
	public void progressSettingsAndCountersSurviveARestart() {
		GameDriver game = GameDriver.launch(305);
		GameResources res = GameResources.getInstance();
		game.tap(res.musicButton);
		game.tap(res.soundButton);
		game.tap(res.langButton);
		game.tap(GameDriver.hud("de"));
		game.tap(res.rateButton);
		game.tap(GameDriver.hud("DialogYesButton"));
		game.openLevel(3, 4);
		// Pause, stop and destroy end the activity the way the system does. The next launch must
		// therefore read everything back from storage.
		game.controller.pause().stop().destroy();

		// Launched without a progress value, the game restores the state from the preferences.
		// That state is the seasons screen, season 3's 4/60, music and sound off, German, the
		// rating count of 99, and the last season and level.
		GameDriver.launch();
		res = GameResources.getInstance();
		assertEquals(3, GameGlobals.screenId);
		assertEquals("4/60", ((Text) res.seasonTiles[2].getChildByTag(2)).getText());
		assertEquals(6, res.musicButton.getFrame());
		assertFalse(res.menuMusic.isPlaying());
		assertEquals(7, res.soundButton.getFrame());
		assertEquals("de", LocaleHelper.languageCode);
		assertEquals(99, ProfileManager.getInstance().getCountRated());
		assertEquals(3, GameGlobals.seasonNumber);
		assertEquals(4, GameGlobals.levelNumber);
	}

	// ---- helpers ----

	/** A dialog left open in the game's statics (the exit button closes none) would refuse the next test's touches. */
	@After
	public void closeADialogLeftOpen() {
		if (StageScreen.dialogShown) {
			StageScreen.clearScreenNow();
		}
	}

	/** The level grid's tile of a level. */
	private static TiledSprite tile(int level) {
		// A grid tile is found in the board screen by its level number as its name.
		return (TiledSprite) GameDriver.find(GameResources.getInstance().boardScreen, String.valueOf(level));
	}
}
