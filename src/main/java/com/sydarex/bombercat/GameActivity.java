/*
 * Main game activity on top of AndEngine's base game activity. During creation it builds the
 * engine options and camera, lays out the render surface with an ad banner and loads only the
 * title image. One second after the first scene is populated, it builds every menu, shop and level
 * screen on the update thread. Lifecycle callbacks keep level play time, sounds and the banner in
 * step with pause and resume, and a screen-state receiver resumes music after unlock. Back and
 * menu keys navigate by GameGlobals.screenId, and the parent class handles Play Games sign-in.
 */
package com.sydarex.bombercat;

import android.Manifest;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Display;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.core.content.ContextCompat;
import app.policy.ExactResolutionPolicy;

import com.google.android.gms.ads.AdSize;
import org.andengine.engine.Engine;
import org.andengine.engine.LimitedFPSEngine;
import org.andengine.engine.camera.SmoothCamera;
import org.andengine.engine.handler.timer.ITimerCallback;
import org.andengine.engine.handler.timer.TimerHandler;
import org.andengine.engine.options.EngineOptions;
import org.andengine.engine.options.ScreenOrientation;
import org.andengine.entity.scene.Scene;
import org.andengine.opengl.view.RenderSurfaceView;
import org.andengine.ui.IGameInterface;
import org.andengine.util.ActivityUtils;

public class GameActivity extends SignInActivityWithDrive {

	/**
	 * Self reference for code inside anonymous classes, such as the update-thread runnable in
	 * initGameScene that hands it to GameHelper.
	 */
	GameActivity activity = this;

	/**
	 * Static, so the receiver and other classes share it: set true when the screen turns off and
	 * false once the user unlocks.
	 */
	static boolean screenWasOff = false;
	// The name SoundManager reads screenWasOff under; written beside it.
	static boolean screenOff = false;
	// Between onResume and onPause: the unlock resumes the music only while the game is in front.
	private boolean resumed;
	/**
	 * Set only when the storage permission result shows write access is still not granted.
	 */
	boolean writePermissionDenied = false;
	/**
	 * Stays null when onCreate finishes early for a non-root launch; onDestroy uses that null to
	 * tell that the receiver was never registered.
	 */
	LicenceManager licenceManager;
	/**
	 * Registered in onCreate for screen off, screen on and user present broadcasts, and
	 * unregistered in onDestroy.
	 */
	private final UnlockBroadcastReceiver unlockReceiver = new UnlockBroadcastReceiver();
	/**
	 * Set when onCreate finishes this instance because the task already holds other activities.
	 */
	boolean finishingForRoot = false;
	/**
	 * Created in onCreateEngineOptions and handed to GameResources in onCreateResources.
	 */
	SmoothCamera camera;

	/**
	 * Posted 500 ms after menu and volume-down presses to apply immersive mode again.
	 */
	private Runnable hideUiRunnable = new Runnable() {
		@Override
		public void run() {
			hideSystemUi();
		}
	};
	/**
	 * Built while the activity is constructed on the main thread, so hideUiRunnable also runs on
	 * the main thread.
	 */
	private Handler handler = new Handler();

	/**
	 * Posts to the UI thread and launches the explicit sign-in intent only when isSignedIn()
	 * reports false. isSignedIn also starts a background authentication check when none is
	 * pending.
	 */
	public void promptSignIn() {
		try {
			runOnUiThread(new Runnable() {
				@Override
				public void run() {
					if (!isSignedIn()) {
						asSignInActivity().signInFromPrompt();
					}
				}
			});
		} catch (Exception ex) {
			ex.printStackTrace();
		}
	}

	/**
	 * Width in dp is pixel width divided by density; for example, 1080 px at density 3.0 gives 360
	 * dp, which sets the anchored adaptive banner size for the current orientation.
	 */
	AdSize getScreenSize() {
		Display display = getWindowManager().getDefaultDisplay();
		DisplayMetrics outMetrics = new DisplayMetrics();
		display.getMetrics(outMetrics);
		float dpWidth = outMetrics.widthPixels / outMetrics.density;
		return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, (int) dpWidth);
	}

	/**
	 * Tries the Facebook app first by limiting the view intent to its package; if startActivity
	 * throws, for example when the app is missing, it opens the page in a browser instead.
	 */
	void openFacebook() {
		try {
			Intent facebookIntent = new Intent(Intent.ACTION_VIEW, Uri
					.parse("fb://page/000000000000000"));
			facebookIntent.setPackage("com.facebook.katana");
			startActivity(facebookIntent);
		} catch (Exception e) {
			startActivity(new Intent(Intent.ACTION_VIEW, Uri
					.parse("https://www.facebook.com/examplestudio")));
		}
	}

	/**
	 * Same fallback as openFacebook: the Play Store app first, then the store web page if starting
	 * the app throws.
	 */
	void openStorePage() {
		try {
			Intent intent = new Intent(Intent.ACTION_VIEW).setData(Uri
					.parse("market://details?id=com.example.game"));
			intent.setPackage("com.android.vending");
			startActivity(intent);

		} catch (Exception ex) {
			startActivity(new Intent(
					Intent.ACTION_VIEW,
					Uri.parse("https://play.google.com/store/apps/details?id=com.example.game")));
		}
	}

	/**
	 * Shares the store link as plain text through a system chooser titled with the localized share
	 * label; any exception is swallowed.
	 */
	public void shareApp() {
		try {
			Intent sharingIntent = new Intent(Intent.ACTION_SEND);
			sharingIntent.setType("text/plain");
			sharingIntent.putExtra(Intent.EXTRA_SUBJECT,
					getString(R.string.app_name));
			sharingIntent
					.putExtra(
							Intent.EXTRA_TEXT,
							"https://play.google.com/store/apps/details?id=com.example.game");
			startActivity(Intent.createChooser(sharingIntent,
					LocalizedStrings.getShareLabel()));
		} catch (Exception e) {
		}
	}

	/**
	 * Opens the Play Games achievements screen when signed in and prompts sign-in otherwise; the
	 * check runs on the UI thread, so callers on the engine's update thread can use it.
	 */
	public void openAchievements() {
		try {
			runOnUiThread(new Runnable() {
				public void run() {
					if (isSignedIn()) {
						launchAchievements();
					} else {
						promptSignIn();
					}
				}
			});
		} catch (final Exception ex) {
			ex.printStackTrace();
		}
	}

	/**
	 * Same flow as openAchievements, for the list of all leaderboards.
	 */
	public void openLeaderboards() {
		try {
			runOnUiThread(new Runnable() {
				public void run() {
					if (isSignedIn()) {
						launchLeaderboards();
					} else {
						promptSignIn();
					}
				}
			});
		} catch (final Exception ex) {
			ex.printStackTrace();
		}
	}

	/**
	 * SoundManager stops every sound before the activity finishes.
	 */
	void exitGame() {
		SoundManager.stopAllSounds();
		finish();
	}

	/**
	 * Finishes the activity, then kills the process, so static state such as GameGlobals and the
	 * static sign-in flags starts fresh on the next launch.
	 */
	void killApp() {
		exitGame();
		android.os.Process.killProcess(android.os.Process.myPid());
	}

	@Override
	public void onCreateResources(IGameInterface.OnCreateResourcesCallback pOnCreateResourcesCallback) {
		// Each lifecycle step logs its name together with the line number taken from a new
		// exception's stack trace.
		GameGlobals.logTiming("onCreateResources[" +
				new Exception().getStackTrace()[0].getLineNumber() + "]");
		// Screen dimensions are detected before the viewport and screen scale are computed from
		// them.
		GameHelper.getInstance().detectScreenDimensions(this);
		// camera is only set in onCreateEngineOptions(), so this relies on engine options being
		// built before resources.
		GameResources.getInstance().camera = camera;
		GameHelper.getInstance().setupViewport(
				GameResources.getInstance().camera);
		GameHelper.getInstance().computeScreenScale();

		GameResources.getInstance().attach(mEngine, this);

		// Only the title image loads here; menu and game textures, fonts and sounds load later in
		// initGameScene.
		GameResources.getInstance().loadTitleImage();

		// Reporting completion lets AndEngine move on to onCreateScene.
		pOnCreateResourcesCallback.onCreateResourcesFinished();
	}

	@Override
	public void onPopulateScene(final Scene pScene, final IGameInterface.OnPopulateSceneCallback pOnPopulateSceneCallback) {
		GameGlobals.logTiming("onPopulateScene[" +
				new Exception().getStackTrace()[0].getLineNumber() + "]");
		// A one-shot one-second timer (autoReset false) calls initGameScene once, so population
		// finishes at once and the heavier setup starts a second later.
		pScene.registerUpdateHandler(new TimerHandler(1f, false, new ITimerCallback() {
			@Override
			public void onTimePassed(final TimerHandler pTimer) {
				initGameScene();
			}
		}));
		pOnPopulateSceneCallback.onPopulateSceneFinished();
	}

	@Override
	public Engine onCreateEngine(EngineOptions pEngineOptions) {
		GameGlobals.logTiming("onCreateEngine[" +
				new Exception().getStackTrace()[0].getLineNumber() + "]");
		// Caps engine updates at 30 per second.
		return new LimitedFPSEngine(pEngineOptions,
				30);
	}

	@Override
	public EngineOptions onCreateEngineOptions() {
		GameGlobals.logTiming("onCreateEngineOptions[" +
				new Exception().getStackTrace()[0].getLineNumber() + "]");

		// The camera takes the GameGlobals screen size as it stands here; onCreateResources later
		// runs detectScreenDimensions and setupViewport on this same camera.
		float width = GameGlobals.screenWidth;
		float height = GameGlobals.screenHeight;
		// The two 10000 values are SmoothCamera's maximum x and y velocities, and 1 is its maximum
		// zoom-factor change.
		camera = new SmoothCamera(0, 0, width, height,
				10000f, 10000f, 1f);
		SharedPreferences prefs = getSharedPreferences("GAME_USERDATA", MODE_PRIVATE);
		ScreenOrientation orientation;
		// Orientation comes from the stored preference and defaults to portrait when none is
		// saved; it is read only when engine options are built.
		boolean isPortrait = prefs.getBoolean("orientationKey", true);
		if (isPortrait) {
			orientation = ScreenOrientation.PORTRAIT_FIXED;
		} else {
			orientation = ScreenOrientation.LANDSCAPE_FIXED;
		}
		// The true argument requests fullscreen, and ExactResolutionPolicy sizes the surface to
		// exactly what the container measures.
		EngineOptions engineOptions = new EngineOptions(true,
				orientation, new ExactResolutionPolicy(), camera);
		engineOptions.getAudioOptions().setNeedsMusic(true);
		engineOptions.getAudioOptions().setNeedsSound(true);
		engineOptions.getRenderOptions().setMultiSampling(true);
		engineOptions.getRenderOptions().setDithering(true);
		// Keeping the screen on changes the window, so it is posted to the UI thread.
		runOnUiThread(new Runnable() {
			@Override
			public void run() {
				ActivityUtils.keepScreenOn(GameActivity.this);
			}
		});
		return engineOptions;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		GameGlobals.logTiming("onCreate[" +
				new Exception().getStackTrace()[0].getLineNumber() + "]");
		super.onCreate(savedInstanceState);
		// When the launcher starts the activity while the task already has other activities, this
		// instance finishes instead of starting a second game on top.
		if (!isTaskRoot() && getIntent().hasCategory(Intent.CATEGORY_LAUNCHER)
				&& Intent.ACTION_MAIN.equals(getIntent().getAction())) {
			GameGlobals
					.logTiming("Main Activity is not the root.  Finishing Main Activity instead of launching.");
			finishingForRoot = true;
			finish();
			// Returning early skips registering the receiver and leaves licenceManager null, which
			// onDestroy relies on.
			return;
		}
		GamePrefs.getInstance().init(this);
		GameGlobals.updateDebugFlags();
		AdManager.initAds(this);
		licenceManager = new LicenceManager(this);
		BillingManager.initBilling(this);
		// Screen off, screen on and user present broadcasts let UnlockBroadcastReceiver keep the
		// screen flags that SoundManager reads.
		IntentFilter screenFilter = new IntentFilter(Intent.ACTION_SCREEN_OFF);
		screenFilter.addAction(Intent.ACTION_SCREEN_ON);
		screenFilter.addAction(Intent.ACTION_USER_PRESENT);
		registerReceiver(unlockReceiver, screenFilter);
	}

	@Override
	protected void onDestroy() {
		// licenceManager is non-null only when onCreate ran to the end, which is also when the
		// receiver was registered, so the same check guards unregistering.
		if (licenceManager != null) {
			licenceManager.release();
			unregisterReceiver(unlockReceiver);
		}
		// The banner is held statically in AdManager, so it is destroyed here together with the
		// activity.
		if (AdManager.bannerView != null) {
			AdManager.bannerView.destroy();
		}
		super.onDestroy();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		GameResources resourcesManager = GameResources.getInstance();

		switch (keyCode) {
			// Every back press returns true, so the default back handling, which would finish the
			// activity, never runs; a screenId with no branch ignores the key.
			case KeyEvent.KEYCODE_BACK: {
				// An open dialog takes priority over every screenId branch.
				if (StageScreen.dialogShown) {
					StageScreen.scheduleClearScreen();
				} else if (1 == GameGlobals.screenId) {
					// On screenId 1, stats are submitted only when a level exists and its status
					// is 0; play time is then updated and the level grid shown.
					if (resourcesManager.currentLevel != null &&
							resourcesManager.currentLevel.getStatus() == 0) {
						Stats.submitStats();
					}
					AdManager.updatePlayTime();
					GameFlow.showLevelGrid();
				} else if (4 == GameGlobals.screenId || 6 == GameGlobals.screenId) {
					GameFlow.showSeasons();
				} else if (3 == GameGlobals.screenId ||
						-1 == GameGlobals.screenId) {
					killApp();
				} else if (5 == GameGlobals.screenId) {
					// screenId 5 returns to the start screen when it was reached from screenId 1,
					// and to the level grid otherwise.
					if (1 == GameGlobals.previousScreenId) {
						GameFlow.openStartScreen();
					} else {
						GameFlow.showLevelGrid();
					}
				}
				return true;
			}
			case KeyEvent.KEYCODE_VOLUME_DOWN: {
				// falls through
			}
			case KeyEvent.KEYCODE_MENU: {
				// The hide is scheduled on every menu or volume-down press, before the debug
				// check.
				handler.postDelayed(hideUiRunnable, 500);
				// Outside debug mode, the key goes on to the base handling without touching the
				// HUD.
				if (!GameGlobals.debugMode) {
					break;
				}
				// Debug-only toggle. When hasHUD() holds and getHUD() differs from debugHud,
				// getHUD() is saved and debugHud is applied. Otherwise savedHud is applied.
				if (resourcesManager.camera.hasHUD()) {
					if (resourcesManager.debugHud != resourcesManager.camera
							.getHUD()) {
						resourcesManager.savedHud = resourcesManager.camera.getHUD();
						resourcesManager.camera
								.setHUD(resourcesManager.debugHud);
						break;
					}
				}
				// For example, a second press while debugHud is showing lands here and puts
				// savedHud back.
				resourcesManager.camera
						.setHUD(resourcesManager.savedHud);
				break;
			}
		}

		// Menu, volume-down and all other keys still reach the base handling.
		return super.onKeyDown(keyCode, event);
	}

	@Override
	public void onPause() {
		GameGlobals.logTiming("onPause[" +
				new Exception().getStackTrace()[0].getLineNumber() + "]");
		super.onPause();
		GameResources resourcesManager = GameResources.getInstance();
		// Play time is banked on pause: with startTime 10000 and now 25000, elapsedBase grows by
		// 15000 ms, and onResume resets startTime so the time away is not counted.
		if (1 == GameGlobals.screenId && resourcesManager.currentLevel != null) {
			if (resourcesManager.currentLevel.getStatus() == 0) {
				resourcesManager.currentLevel.levelStats.elapsedBase += System
						.currentTimeMillis()
						- resourcesManager.currentLevel.levelStats.startTime;
			}
		}
		// Sounds and the banner pause along with the activity.
		SoundManager.pauseAll();
		resumed = false;
		if (AdManager.bannerView != null) {
			AdManager.bannerView.pause();
		}
	}

	@Override
	public void onRequestPermissionsResult(final int pRequestCode,
			final String[] pPermissions, final int[] pGrantResults) {
		switch (pRequestCode) {
		// Code 123 checks the permission again, then runs GameHelper.checkExternalStorePermission
		// whether or not it was granted; other codes go to the base class.
		case 123:
			if (ContextCompat.checkSelfPermission(this,
					Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
				GameGlobals.storageWritable = true;
				GameGlobals.storageAvailable = true;
			} else {
				writePermissionDenied = true;
				ToastHelper.showToast("WRITE_EXTERNAL_STORAGE Denied");
			}
			GameHelper.checkExternalStorePermission();
			break;
		default:
			super.onRequestPermissionsResult(pRequestCode, pPermissions,
					pGrantResults);
		}
	}

	@Override
	public void onResume() {
		GameGlobals.logTiming("onResume[" +
				new Exception().getStackTrace()[0].getLineNumber() + "]");
		super.onResume();
		resumed = true;
		GameResources resourcesManager = GameResources.getInstance();
		// Starts a new timing span for a level in progress, matching the banking in onPause.
		if (1 == GameGlobals.screenId && resourcesManager.currentLevel != null) {
			if (resourcesManager.currentLevel.getStatus() == 0) {
				resourcesManager.currentLevel.levelStats.startTime = System
						.currentTimeMillis();
			}
		}
		// Music resumes unless StageScreen.pendingAction is 9; the unlock receiver applies the
		// same test.
		if (9 != StageScreen.pendingAction) {
			SoundManager.resumeIfInactive();
		}
		// A new ad request is loaded on every resume.
		if (AdManager.bannerView != null) {
			AdManager.bannerView.resume();
			AdManager.bannerView.loadAd(AdManager.adRequest);
		}
	}

	@Override
	public synchronized void onWindowFocusChanged(final boolean pHasWindowFocus) {
		super.onWindowFocusChanged(pHasWindowFocus);
		// Immersive flags are applied again each time the window gains focus.
		if (pHasWindowFocus) {
			hideSystemUi();
		}
	}

	@Override
	public void onCreateScene(IGameInterface.OnCreateSceneCallback pOnCreateSceneCallback) {
		GameGlobals.logTiming("onCreateScene[" +
				new Exception().getStackTrace()[0].getLineNumber() + "]");
		// initScene must create GameResources.scene before it is handed to the engine as the first
		// scene.
		GameResources.getInstance().initScene();
		pOnCreateSceneCallback.onCreateSceneFinished(GameResources.getInstance().scene);
	}

	@Override
	protected void onSetContentView() {
		GameGlobals.logTiming("onSetContentView[" +
				new Exception().getStackTrace()[0].getLineNumber() + "]");
		// The render surface fills the FrameLayout, and the banner, added after it, draws on top
		// and is anchored bottom-centre.
		FrameLayout container = new FrameLayout(this);
		FrameLayout.LayoutParams containerLayoutParams = new FrameLayout.LayoutParams(
				ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT,
				Gravity.FILL);
		FrameLayout.LayoutParams adParams = new FrameLayout.LayoutParams(
				ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT,
				Gravity.BOTTOM | Gravity.CENTER);
		// This runs inside super.onCreate, before onCreate reads the flavour, and createBanner
		// picks the banner's ad unit from debugMode.
		GamePrefs.getInstance().init(this);
		GameGlobals.updateDebugFlags();
		AdManager.createBanner(this);
		if (AdManager.bannerView != null) {
			try {
				AdManager.bannerView.setLayerType(View.LAYER_TYPE_SOFTWARE,
						null); // render the banner with a software layer
			} catch (Exception ex) {
			}
		}
		AdManager.loadBanner(this);

		// This override builds the render surface itself and ties it to mEngine, so the engine
		// draws into a view that shares the container with the banner.
		this.mRenderSurfaceView = new RenderSurfaceView(this);
		this.mRenderSurfaceView.setRenderer(this.mEngine, this);
		FrameLayout.LayoutParams surfaceViewLayoutParams = new FrameLayout.LayoutParams(
				ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
		surfaceViewLayoutParams.gravity = Gravity.CENTER;
		container.addView(mRenderSurfaceView, surfaceViewLayoutParams);
		container.addView(AdManager.bannerView, adParams);
		setContentView(container, containerLayoutParams);
	}

	public class UnlockBroadcastReceiver extends BroadcastReceiver {

		@Override
		public void onReceive(Context context, Intent intent) {
			// Broadcasts with no intent or no action are ignored.
			if (intent == null || intent.getAction() == null) {
				return;
			}
			if (intent.getAction().equals(Intent.ACTION_SCREEN_ON)) {
			}
			if (intent.getAction().equals(Intent.ACTION_SCREEN_OFF)) {
				// Both flags move together: true on screen off, false on user present.
				screenWasOff = true;
				screenOff = screenWasOff;
			}
			if (intent.getAction().equals(Intent.ACTION_USER_PRESENT)) {
				Log.d("Game activity", "[POWER button] Music resumed inside ACTION_USER_PRESENT action");
				screenWasOff = false;
				screenOff = screenWasOff;
				// onResume skipped the resume while the screen was off; as there, not under the piano.
				if (resumed && 9 != StageScreen.pendingAction) {
					SoundManager.resumeIfInactive();
				}
			}
		}
	}

	/**
	 * Runs on the engine's update thread. It loads the language and menu assets and builds every
	 * screen object in GameResources, then game textures and sounds, then the level scene with its
	 * controllers.
	 */
	private void initGameScene() {
		runOnUpdateThread(new Runnable() {
			@Override
			public void run() {
				GameResources resourcesManager = GameResources.getInstance();

				LocaleHelper.loadLanguage();

				resourcesManager.loadMenuTextures();
				resourcesManager.loadFonts();
				resourcesManager.restoreMusic();

				// The world index is clamped to 0..4: 7 worlds give min(6, 4) = 4, and zero worlds
				// give min(-1, 4) = -1, which is raised to 0.
				int worldIndex = Math.min(LevelProgress.getWorldCount() - 1, 4);
				GameGlobals.seasonPage = Math.max(0, worldIndex);
				resourcesManager.overlayScene = new LevelSelectScreen2();
				resourcesManager.mainMenuScreen = new MainMenuScreen(resourcesManager.activity);
				resourcesManager.scrollListener = new LevelScrollListener();

				// A stored year of birth of 0 counts as missing, and only then are the year picker
				// and its scroll listener built.
				boolean yearMissing = 0 == GamePrefs.getInstance().getYearOfBirth();
				if (yearMissing) {
					resourcesManager.yearPickerScreen = new YearPickerScreen(resourcesManager.activity);
					resourcesManager.scrollTouchListener = new ScrollTouchListener();
				}
				StageScreen.buildUi();
				resourcesManager.shopScreen2 = new ShopDialog();
				resourcesManager.shopScreen = new ShopScreen(resourcesManager.activity);
				resourcesManager.dragScroller = new DragScrollController();
				GameGlobals.shopOpen = true;
				resourcesManager.boardScreen = new BoardScreen();
				resourcesManager.levelSelectScreen = new LevelSelectScreen(resourcesManager.activity);
				resourcesManager.pageDragListener = new PageDragListener();
				// joinScreens runs only after every screen above exists.
				resourcesManager.joinScreens();

				GameGlobals.loading = true;
				// The first-run path is taken when the year of birth is missing or the unlocked
				// level equals 101; otherwise the seasons screen is shown before game textures
				// load.
				boolean actLikeFirstRun = yearMissing ||
						GamePrefs.getInstance().getUnlockedLevel() == 101;

				if (!actLikeFirstRun) {
					GameFlow.showSeasons();
				}

				resourcesManager.loadGameTextures();
				resourcesManager.loadSounds();

				resourcesManager.levelScene = new LevelScene();
				resourcesManager.levelScene.createPlayerUi();
				resourcesManager.initControllers();
				resourcesManager.levelScene.createStatusLabel();

				GameGlobals.ratingShown = true;
				// The write permission is checked every time; the request that follows is gated.
				GameHelper.checkWritePermission(activity);
				// Storage permission is requested only when isEditorAvailable() is true.
				if (GameGlobals.isEditorAvailable()) {
					GameHelper.requestStoragePermission(activity);
				}
				// On the first-run path the player goes straight to season 1, level 1: the level
				// view is shown, the season map loaded, the scene restarted and the level scene
				// set on the engine.
				if (actLikeFirstRun) {
					GameFlow.showLevel();
					// seasonNumber is set before loadSeasonMap, which receives it.
					GameGlobals.seasonNumber = 1;
					GameHelper.loadSeasonMap(GameGlobals.seasonNumber);
					GameGlobals.levelNumber = 1;
					GameFlow.restartScene();
					mEngine.setScene(GameResources.getInstance().levelScene);
				}
			}
		});
	}

	@Override
	public void onSignInSucceeded() {
		// Only logs the method name and line number.
		GameGlobals.logTiming(new Exception().getStackTrace()[0].
				getMethodName() + "[" +
				new Exception().getStackTrace()[0].getLineNumber() + "]");

	}

	@Override
	public void onSignInFailed() {
		GameGlobals.logTiming(new Exception().getStackTrace()[0].
				getMethodName() + "[" +
				new Exception().getStackTrace()[0].getLineNumber() + "]");
	}

	/**
	 * Sticky immersive mode hides the status and navigation bars, and the layout flags keep
	 * content laid out full-screen so the surface does not resize when the bars reappear.
	 */
	public void hideSystemUi() {
		getWindow().getDecorView()
				.setSystemUiVisibility(
						View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
								| View.SYSTEM_UI_FLAG_LAYOUT_STABLE
								| View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
								| View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
								| View.SYSTEM_UI_FLAG_FULLSCREEN
								| View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);
	}

	/**
	 * Opens the privacy policy in a browser; any exception, such as no app to handle the link, is
	 * ignored.
	 */
	void openPrivacyPolicy() {
		try {
			startActivity(new Intent(Intent.ACTION_VIEW, Uri
					.parse("http://studio.example/privacy-policy.txt")));
		} catch (Exception exc) {
		}
	}

	// Other names the callers use for the methods above.
	AdSize getBannerSize() {
		return getScreenSize();
	}

	void openLikePage() {
		openFacebook();
	}

	void openRatePage() {
		openStorePage();
	}

	void shareGame() {
		shareApp();
	}

	void showAchievements() {
		openAchievements();
	}

	// The render surface's size, read for the log in detectScreenDimensions.
	int getSurfaceWidth() {
		return mRenderSurfaceView.getWidth();
	}

	int getSurfaceHeight() {
		return mRenderSurfaceView.getHeight();
	}
}
