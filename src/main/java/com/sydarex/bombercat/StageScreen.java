package com.sydarex.bombercat;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Locale;
import org.andengine.entity.modifier.ScaleModifier;
import org.andengine.opengl.texture.region.TiledTextureRegion;
import org.andengine.util.modifier.ease.EaseBackInOut;

/**
 * Shows the modal dialogs of the stage screen.
 */
class StageScreen {

	static float buttonGap;

	static ArrayList<Integer> specialLevelIds;
	static ArrayList<Integer> secondarySpecialIds;

	/**
	 * Both checks read specialLevelIds or secondarySpecialIds, which stay null until buildUi runs
	 * initSpecialIds.
	 */
	static boolean canUnlockSpecialE() {
		return !GameGlobals.soundOn && secondarySpecialIds.contains(LevelNames.currentLevelKey())
				&& GameResources.getInstance().services.offers.enabled && !GameResources.getInstance().services.offers.isSuppressed()
				&& GamePrefs.getInstance().getCountLiked() < 99;
	}

	static boolean canUnlockSpecialD() {
		return !GameGlobals.paused && specialLevelIds.contains(LevelNames.currentLevelKey())
				&& GameResources.getInstance().services.offers.enabled && !GameResources.getInstance().services.offers.isSuppressed()
				&& GamePrefs.getInstance().getCountRated() < 99;
	}

	/** The pending action. */
	static int pendingAction = -1;

	/** The reset counter. */
	static int resetTapCount;

	/** Whether the dialog is shown. */
	static boolean transitionPending;

	/** The HUD the dialog was shown on, from which clearScreen unregisters its buttons. */
	private static w5.a_2 shownOn;

	/** The dim panel. */
	private static j6.a_2 dimmer;

	/** The main dialog panel. */
	private static o6.d_2 dialogPanel;

	/** The bottom border. */
	private static o6.d_2 dialogBottom;

	private static o6.d_2 dialogTop;

	/** The icon panel. */
	private static o6.e_2 iconPanel;

	/** The no button panel. */
	private static o6.e_2 noButtonPanel;

	/** The yes button panel. */
	private static o6.e_2 yesButtonPanel;

	/** The title label. */
	static s6.b_2 titleLabel;

	/** The message label. */
	static s6.b_2 messageLabel;

	/** The no label. */
	private static s6.b_2 noLabel;

	private static s6.b_2 yesLabel;

	/** The language buttons. */
	private static o6.e_2[] levelButtons;

	/** The tile buttons. */
	private static o6.e_2[] tileButtons;

	/** The close button. */
	private static o6.e_2 closeButton;

	private static o6.e_2 exitButton;

	/** The language button group. */
	private static d6.a_2 levelGroup;

	/** The tile group. */
	private static d6.a_2 tileGroup;

	/** The dialog width. */
	static float dialogWidth;

	/** The dialog button height. */
	static float dialogButtonHeight;

	/** The unit. */
	static float unit;

	/** The gap. */
	static float gap;

	/** The row gap. */
	static float rowGap;

	private static float tileGridWidth, tileGridHeight;

	private static float levelGridWidth, levelGridHeight;

	/**
	 * Refreshes the localized texts of the level screen.
	 */
	static void refreshLevelScreen(boolean reset) {
		GameHud.createLevelMessage();
		GameHud.createBonusMessage();

		// Localized sounds are reloaded only when reset is true, as after a language change.
		if (reset)
			GameResources.getInstance().loadLocalizedSounds();

		GameResources.getInstance().menuScene.refreshTexts();
	}

	/**
	 * Gives the one-time gifts at their levels.
	 */
	public static void applyTutorialStep() {
		// Each gift is given only while its flag is 0, and the flag is set right away. Item counts
		// are raised to at least 2, and a count above 2 is kept.
		if (GameGlobals.stageIndex == 1 && GameGlobals.chapterIndex == 56 && GamePrefs.getInstance().getFirstGiftGiven() == 0) {
			showDialogForAction(3);
			GamePrefs.getInstance().setFirstGiftGiven(1);
			if (GamePrefs.getInstance().getFirstItemCount() <= 2)
				GamePrefs.getInstance().setFirstItemCount(2);
			GameHud.refreshStatsPanel();
		} else if (GameGlobals.stageIndex == 1 && GameGlobals.chapterIndex == 65 && GamePrefs.getInstance().getSecondGiftGiven() == 0
				&& GamePrefs.getInstance().getThirdGiftGiven() == 0) {
			showDialogForAction(13);
			GamePrefs.getInstance().setSecondGiftGiven(1);
			GamePrefs.getInstance().setThirdGiftGiven(1);
			if (GamePrefs.getInstance().getSecondItemCount() <= 2)
				GamePrefs.getInstance().setSecondItemCount(2);
			if (GamePrefs.getInstance().getThirdItemCount() <= 2)
				GamePrefs.getInstance().setThirdItemCount(2);
			GameHud.refreshStatsPanel();
		}
	}

	static void initSpecialIds() {
		specialLevelIds = new ArrayList<Integer>();
		secondarySpecialIds = new ArrayList<Integer>();
		specialLevelIds.add(Integer.valueOf(103));
		specialLevelIds.add(Integer.valueOf(108));
		specialLevelIds.add(Integer.valueOf(116));
		specialLevelIds.add(Integer.valueOf(124));
		specialLevelIds.add(Integer.valueOf(133));
		specialLevelIds.add(Integer.valueOf(145));
		specialLevelIds.add(Integer.valueOf(154));
		specialLevelIds.add(Integer.valueOf(161));
		specialLevelIds.add(Integer.valueOf(212));
		specialLevelIds.add(Integer.valueOf(230));
		specialLevelIds.add(Integer.valueOf(245));
		specialLevelIds.add(Integer.valueOf(255));
		specialLevelIds.add(Integer.valueOf(305));
		specialLevelIds.add(Integer.valueOf(326));
		specialLevelIds.add(Integer.valueOf(340));
		specialLevelIds.add(Integer.valueOf(359));
		specialLevelIds.add(Integer.valueOf(430));
		specialLevelIds.add(Integer.valueOf(459));
		specialLevelIds.add(Integer.valueOf(559));
		specialLevelIds.add(Integer.valueOf(659));
		specialLevelIds.add(Integer.valueOf(759));
		specialLevelIds.add(Integer.valueOf(859));
		specialLevelIds.add(Integer.valueOf(959));
	}

	private static void handlePendingAction() {
		if (pendingAction == 2) {
			GameGlobals.selectedLevel = LevelNames.currentLevelKey();
			GameResources.getInstance().activity.openRatePage();
			// Setting the count to 99 makes canUnlockSpecialD false from now on, since it needs a
			// count below 99.
			GamePrefs.getInstance().setCountRated(99);
		} else if (pendingAction == 5) {
			AdManager.showRewarded();
		} else if (pendingAction == 6) {
			// the progress is reset only after five taps
			if (StageScreen.resetTapCount >= 5) {
				// Resets 5 chapters times 60 stages, 300 level keys, each overwritten with the
				// text of a fresh Stats.
				GamePrefs.getInstance().setUnlockedLevel(101);
				GamePrefs.getInstance().setProgressIndex(0);
				Stats defaultStats = new Stats();
				String text = defaultStats.toString();

				for (int c = 1; c <= 5; c++) {
					for (int s = 1; s <= 60; s++) {
						String levelKey = LevelNames.levelKey(c, s);
						GamePrefs.getInstance().putString2(levelKey, text);

						if (GamePrefs.getInstance().isSecret(levelKey)) {
							GamePrefs.getInstance().setSecret(levelKey, false);
						}
					}
				}
				GamePrefs.getInstance().setCountSecretFound(0);
				GamePrefs.getInstance().resetGifts();
				LevelSelectScreen2.refreshLevelLabels();
				// Only season 1 is open now: the seasons screen goes to it, dots and marker included.
				LevelSelector.selectSeason(0);
				StageScreen.resetTapCount = 0;
				ToastHelper.showToast("Progress has been reset.");
			} else {
				ToastHelper.showToast("Tap " + String.valueOf(5 - StageScreen.resetTapCount) + " times to reset the progress.");
				StageScreen.resetTapCount++;
			}
		} else if (16 == pendingAction) {
			GameGlobals.selectedLevel = LevelNames.currentLevelKey();
			GameResources.getInstance().activity.openLikePage();
			// Setting the count to 99 makes canUnlockSpecialE false from now on, since it needs a
			// count below 99.
			GamePrefs.getInstance().setCountLiked(99);
		} else if (17 == pendingAction) {
			GamePrefs.getInstance().setPrivacyAccepted(true);
		}
	}

	private static void handleAltAction() {
		// On the reset dialog the second button is labelled as credits and opens the results flow.
		if (pendingAction == 6) {
			GameFlow.showResults();
		} else if (pendingAction == 17) {
			GameResources.getInstance().activity.openPrivacyPolicy();
		}
	}

	/**
	 * Dismiss dialog.
	 */
	private static void clearScreen() {
		l6.d_2 scene = shownOn;

		dimmer.t0();
		dialogPanel.t0();
		titleLabel.t0();
		messageLabel.t0();
		levelGroup.t0();
		tileGroup.t0();
		closeButton.t0();
		exitButton.t0();
		yesButtonPanel.t0();
		noButtonPanel.t0();

		// Cases 17 and 6 call r1 with dialogWidth * 2. Calling it with dialogWidth here brings
		// both buttons back to their built value for the next dialog.
		yesButtonPanel.r1(dialogWidth);
		noButtonPanel.r1(dialogWidth);

		// Every element that showDialogForAction passes to parent.h1 is passed to l1 here,
		// whichever dialog was shown.
		if (scene != null) {
			scene.l1(yesButtonPanel);
			scene.l1(noButtonPanel);
			scene.l1(closeButton);
			scene.l1(exitButton);
		}

		if (levelButtons != null) {
			for (o6.e_2 button : levelButtons) {
				if (button != null && scene != null)
					scene.l1(button);
			}
		}

		if (tileButtons != null) {
			for (o6.e_2 button : tileButtons) {
				if (button != null && scene != null)
					scene.l1(button);
			}
		}

		// -1 matches no branch in either handler, so a late button release does nothing after the
		// dialog is gone.
		pendingAction = -1;
		transitionPending = false;
		locked = transitionPending;
		SoundManager.resumeIfInactive();

		// Forget the notes played so far.
		MelodyPuzzle.recentMelodies.clear();
	}

	/**
	 * Initialize resources.
	 */
	static void buildUi() {
		final GameResources resources = GameResources.getInstance();

		dimmer = new j6.a_2(0, 0, GameGlobals.screenWidth, GameGlobals.screenHeight, resources.getRenderer()) {

			@Override
			public boolean v(x6.a_2 sceneTouchEvent, float touchAreaLocalX, float touchAreaLocalY) {
				// Returns false for every touch on the dim layer.
				return false;
			}

		};

		dimmer.N0(0, 0, 0);
		dimmer.F(0.4f);

		// Example with tileUnit 100: dialog 600 square, border 37.5, button width 600 * 0.43 =
		// 258, button height 86, unit 10, buttonGap 5.
		float dialogSize = GameGlobals.tileUnit * 6;
		float borderHeight = dialogSize / 16.0f;
		float dialogX = (GameGlobals.screenWidth - dialogSize) / 2;
		float dialogY = (GameGlobals.screenHeight - dialogSize) / 2;

		dialogPanel = new o6.d_2(dialogX, dialogY, dialogSize, dialogSize, resources.dialogTiles.getTextureRegion(1),
				resources.getRenderer());

		dialogTop = new o6.d_2(0, -borderHeight, dialogSize, borderHeight, resources.dialogTiles.getTextureRegion(0), resources.getRenderer());

		dialogBottom = new o6.d_2(0, dialogSize, dialogSize, borderHeight, resources.dialogTiles.getTextureRegion(3), resources.getRenderer());

		dialogPanel.m0(dialogTop);
		dialogPanel.m0(dialogBottom);

		iconPanel = new o6.e_2((dialogSize - dialogSize / 3) / 2, 0, dialogSize / 3, dialogSize / 3, resources.dialogIconTiles,
				resources.getRenderer());
		dialogPanel.m0(iconPanel);

		float fontScale = LocaleHelper.getBaseTextScale();

		a8.a_2 orange = new a8.a_2(0.698f, 0.251f, 0.11f);
		a8.a_2 green = new a8.a_2(0.365f, 0.553f, 0.0f);
		// Wrap width divided by the base text scale, e.g. (600 - 60) / 1.2 = 450.
		float width = (dialogSize - 60) / fontScale;

		titleLabel = new s6.b_2(0, 0, resources.font, "", 150, new s6.c_2(s6.a_2.WORDS, width, q7.b_2.CENTER), resources.getRenderer());
		titleLabel.R(LocaleHelper.getBaseTextScale());
		titleLabel.P0(resources.titleColor);

		messageLabel = new s6.b_2(0, 0, resources.font, "", 200, new s6.c_2(s6.a_2.WORDS, width, q7.b_2.CENTER), resources.getRenderer());

		messageLabel.P0(orange);
		messageLabel.R(LocaleHelper.getBaseTextScale());

		dialogWidth = dialogSize * 4.3f / 10f;
		dialogButtonHeight = dialogWidth / 3.0f;
		videoButtonWidth = dialogWidth;
		videoButtonHeight = dialogButtonHeight;

		unit = GameGlobals.tileUnit / 10.0f;
		gap = GameGlobals.tileUnit / 10.0f * GameGlobals.fontScale;
		rowGap = gap * 1.5f;
		buttonGap = unit / 2f;

		noButtonPanel = new o6.e_2((dialogPanel.k1() - dialogWidth) / 2, dialogBottom.j1() - dialogButtonHeight / 2, dialogWidth,
				dialogButtonHeight, resources.dialogButtonTiles, resources.getRenderer()) {
			@Override
			public boolean v(x6.a_2 event, float localX, float localY) {
				// The tag is recorded on touch down and checked on release, so a release only
				// fires the button whose own tag was stored by the last touch down.
				if (event.f()) {
					GameGlobals.lastTouchTag = D0().toString();
					return true;
				} else if (event.h() && GameGlobals.lastTouchTag.equals(D0().toString())) {
					SoundManager.playSound(resources.clickSound);
					runAltAction();
					// Action 17 keeps the dialog open after the privacy policy button, so the
					// accept button is still there afterwards.
					if (17 != pendingAction)
						scheduleClearScreen();
					return true;
				}
				return false;
			}
		};
		noButtonPanel.W0("DialogNoButton");

		noLabel = new s6.b_2(0, 0, resources.font, "", 45, resources.getRenderer());
		noLabel.N0(1, 1, 1);
		noLabel.C1(LocalizedStrings.getNoLabel());
		noLabel.R(LocaleHelper.getBaseTextScale());
		noLabel.q((noButtonPanel.k1() - noLabel.k1()) / 2, (noButtonPanel.i1() - noLabel.i1()) / 2);
		noButtonPanel.m0(noLabel);

		yesButtonPanel = new o6.e_2((dialogPanel.k1() - dialogWidth) / 2, dialogBottom.j1() - dialogButtonHeight / 2, dialogWidth,
				dialogButtonHeight, resources.dialogButtonTiles, resources.getRenderer()) {
			@Override
			public boolean v(x6.a_2 event, float localX, float localY) {
				if (event.f()) {
					GameGlobals.lastTouchTag = D0().toString();
					return true;
				} else if (event.h() && GameGlobals.lastTouchTag.equals(D0().toString())) {
					SoundManager.playSound(resources.clickSound);
					runPendingAction();
					// Action 6 keeps the dialog open after a yes tap, so the repeated reset taps
					// land on the same dialog and resetTapCount survives between them.
					if (6 != pendingAction)
						scheduleClearScreen();
					return true;
				}
				return false;
			}
		};
		yesButtonPanel.W0("DialogYesButton");

		yesLabel = new s6.b_2(0, 0, resources.font, "", 45, resources.getRenderer());
		yesLabel.N0(1, 1, 1);
		yesLabel.C1(LocalizedStrings.getYesLabel());
		yesLabel.R(LocaleHelper.getBaseTextScale());
		yesLabel.q((yesButtonPanel.k1() - yesLabel.k1()) / 2, (yesButtonPanel.i1() - yesLabel.i1()) / 2);
		yesButtonPanel.m0(yesLabel);

		String[] locales = LocaleHelper.SUPPORTED_LANGUAGES;
		// Arrays.sort sorts SUPPORTED_LANGUAGES itself in place, since locales refers to the same
		// array.
		Arrays.sort(locales);
		final int count = locales.length;
		levelGroup = new d6.a_2();
		levelButtons = new o6.e_2[count];

		float levelButtonWidth = GameGlobals.tileUnit * 9 / 8.0f;
		float levelButtonHeight = levelButtonWidth;
		float colGapLoc = (GameGlobals.tileUnit / 10.0f);
		float rowGapLoc = (GameGlobals.tileUnit / 10.0f * GameGlobals.fontScale);
		// With tileUnit 100: button width 112.5, gap 10, start X (600 - 450 - 30) / 2 = 60.
		float levelStartX = (dialogSize - 4 * levelButtonWidth - 3 * colGapLoc) / 2;

		// four language buttons per row
		for (int i = 0; i < count; i++) {
			// Four buttons per row, e.g. i = 5 gives column 1, row 1.
			int col = i % 4;
			int row = i / 4;

			levelButtons[i] = new o6.e_2(levelStartX + col * (levelButtonWidth + colGapLoc), rowGap + row * (levelButtonHeight + rowGapLoc),
					levelButtonWidth, levelButtonHeight, resources.roundButtonTiles, resources.getRenderer()) {
				@Override
				public boolean v(x6.a_2 event, float localX, float localY) {
					if (event.f()) {
						GameGlobals.lastTouchTag = D0().toString();
						return true;
					} else if (event.h() && GameGlobals.lastTouchTag.equals(D0().toString())) {
						SoundManager.playSound(resources.clickSound);
						String language = D0().toString();
						GamePrefs.getInstance().setLanguage(language);
						LocaleHelper.loadLanguage();
						refreshLevelScreen(true);
						LevelSelectScreen2.refreshLevelLabels();
						scheduleClearScreen();
						return true;
					}
					return false;
				}
			};
			// The button tag is the language code, and the touch handler passes it to setLanguage.
			levelButtons[i].W0(locales[i]);
			levelButtons[i].D1(29);

			s6.b_2 label = new s6.b_2(0, 0, resources.font, "", 10, resources.getRenderer());
			label.R(LocaleHelper.getBaseTextScale() * 0.85f);
			label.N0(1, 1, 1);
			label.C1(locales[i].toUpperCase(Locale.ENGLISH));
			label.q((levelButtons[i].k1() - label.k1()) / 2, (levelButtons[i].i1() - label.i1()) / 2);
			levelButtons[i].m0(label);

			levelGroup.m0(levelButtons[i]);
		}

		// With the numbers above: 2 * 60 + 450 + 30 = 600, equal to dialogSize, so the offset on
		// the next lines is 0.
		levelGridWidth = levelStartX * 2 + 4 * levelButtonWidth + 3 * colGapLoc;
		// Reads the last button, so SUPPORTED_LANGUAGES must not be empty or this index is out of
		// bounds.
		levelGridHeight = levelButtons[count - 1].d0() + levelButtonHeight + rowGap * 2;
		levelGroup.Y((dialogSize - levelGridWidth) / 2);

		// Overhangs the top right corner by a third of its width: x = size - 2/3 width, y = -1/3
		// width.
		closeButton = new o6.e_2(dialogSize - levelButtonWidth * 2 / 3, -levelButtonWidth / 3, levelButtonWidth,
				levelButtonHeight, resources.roundButtonTiles, resources.getRenderer()) {
			@Override
			public boolean v(x6.a_2 event, float localX, float localY) {
				if (event.f()) {
					GameGlobals.lastTouchTag = D0().toString();
					LevelScrollListener.touchActive = false;
					return true;
				} else if (event.h() && GameGlobals.lastTouchTag.equals(D0().toString())) {
					SoundManager.playSound(resources.clickSound);
					scheduleClearScreen();
					return true;
				}
				return false;
			}
		};
		closeButton.D1(31);
		closeButton.W0("DialogCloseButton");

		float eWidth = levelButtonWidth * 0.75f;

		exitButton = new o6.e_2(levelButtonWidth * 0.20f, levelButtonWidth * 0.20f, eWidth, eWidth, resources.roundButtonTiles, resources.getRenderer()) {
			@Override
			public boolean v(x6.a_2 event, float localX, float localY) {
				if (event.f()) {
					GameGlobals.lastTouchTag = D0().toString();
					LevelScrollListener.touchActive = false;
					return true;
				} else if (event.h() && GameGlobals.lastTouchTag.equals(D0().toString())) {
					// The exit button plays no click sound before exitGame.
					GameResources.getInstance().activity.exitGame();
					return true;
				}
				return false;
			}
		};
		exitButton.D1(18);
		exitButton.W0("DialogExitButton");

		tileGroup = new d6.a_2();
		tileButtons = new o6.e_2[28];

		// Example with dialogSize 600: grid 540 wide, each tile about 38.6 wide, grid 540 * 192 /
		// 448 about 231.4 tall, two rows of about 115.7.
		float tileWidth = dialogSize * 0.9f;
		float tileButtonWidth = tileWidth / 14.0f;
		float tileHeight = 192.0f * tileWidth / 448.0f;
		float tileButtonHeight = tileHeight / 2.0f;

		// two rows of fourteen note tiles
		for (int row = 0; row < 2; row++) {
			for (int col = 0; col < 14; col++) {
				int i = row * 14 + col;
				tileButtons[i] = new o6.e_2(0 + col * tileButtonWidth, 0 + row * tileButtonHeight, tileButtonWidth, tileButtonHeight,
						GameResources.getInstance().noteTiles, GameResources.getInstance().getRenderer()) {
					@Override
					public boolean v(x6.a_2 event, float localX, float localY) {
						// Note tiles act on touch down only, with no release check.
						if (event.f()) {
							GameGlobals.lastTouchTag = D0().toString();
							MelodyPuzzle.playNote(GameGlobals.lastTouchTag);
							return true;
						}
						return false;
					}
				};
				tileButtons[i].D1(i);
				// The tag is the tile index "0" to "27", and that tag is what playNote receives.
				tileButtons[i].W0(String.valueOf(i));
				tileGroup.m0(tileButtons[i]);
			}
		}

		tileGridWidth = tileWidth;
		tileGridHeight = tileHeight;
		float tilePanelX = (dialogSize - tileGridWidth) / 2;
		tileGroup.Y(tilePanelX);

		MelodyPuzzle.parseSolution();

		initSpecialIds();

	}

	/**
	 * Runs the action of the no button.
	 */
	static void runAltAction() {
		handleAltAction();
	}

	/**
	 * Runs the action of the yes button.
	 */
	static void runPendingAction() {
		handlePendingAction();
	}

	/**
	 * Dismiss dialog.
	 */
	static void clearScreenNow() {
		clearScreen();
	}

	/**
	 * Show dialog for action.
	 * 
	 * @param actionLoc
	 *            the action loc
	 */
	static void showDialogForAction(final int actionLoc) {
		// The layout runs inside the Runnable handed to engine.J, not on the calling thread. A
		// dialog that is still up is cleared first, so two dialogs never share the panels.
		GameResources.getInstance().engine.J(new Runnable() {
			@Override
			public void run() {
				if (transitionPending) {
					clearScreenNow();
				}

				final w5.a_2 parent = GameResources.getInstance().camera.n();
				// With no scene the method returns before pendingAction and transitionPending are
				// set, so the state stays as clearScreen left it.
				if (parent == null)
					return;
				shownOn = parent;

				dialogPanel.n0();
				parent.m0(dimmer);
				parent.m0(dialogPanel);
				iconPanel.X0(true);

				yesButtonPanel.D1(0);
				noButtonPanel.D1(0);
				noLabel.R(LocaleHelper.getBaseTextScale());

				resetTapCount = 0;

				float dy = 0;
				float startY = 0;
				final boolean paused = GameGlobals.paused;

				switch (actionLoc) {
				// The privacy dialog hides the icon. The no button opens the policy and the yes
				// button accepts it.
				case 17: {
					iconPanel.X0(false);
					noButtonPanel.D1(1);
					messageLabel.C1(LocalizedStrings.getGreetingText() + " " + LocalizedStrings.getPrivacyHintText());
					messageLabel.U0(0.0f);
					messageLabel.R(LocaleHelper.getBaseTextScale());
					messageLabel.q((dialogPanel.l1() - messageLabel.k1()) / 2, 0.0f);
					dialogPanel.m0(messageLabel);
					dy += messageLabel.j1() + rowGap + startY;

					noButtonPanel.r1(dialogWidth * 2);
					noButtonPanel.q((dialogPanel.l1() - noButtonPanel.k1()) / 2, dy);
					parent.h1(noButtonPanel);
					dialogPanel.m0(noButtonPanel);

					noLabel.C1(LocalizedStrings.getPrivacyPolicyTitle());
					noLabel.R(LocaleHelper.getBaseTextScale());
					noLabel.q((noButtonPanel.k1() - noLabel.k1()) / 2, (noButtonPanel.i1() - noLabel.i1()) / 2);

					// shrink the label when it is wider than the button
					if (noLabel.l1() > 0.9f * noButtonPanel.k1())
						noLabel.R(noButtonPanel.k1() / noLabel.k1() * 0.9f);

					dy += noButtonPanel.j1() + rowGap;

					yesButtonPanel.r1(dialogWidth * 2);
					yesButtonPanel.q((dialogPanel.l1() - yesButtonPanel.k1()) / 2, dy);
					parent.h1(yesButtonPanel);
					dialogPanel.m0(yesButtonPanel);
					yesLabel.C1(LocalizedStrings.getAcceptLabel());
					yesLabel.q((yesButtonPanel.k1() - yesLabel.k1()) / 2, (yesButtonPanel.i1() - yesLabel.i1()) / 2);

					dy += yesButtonPanel.j1();
					dialogPanel.p1(dy);

					break;
				}
				// The reset dialog stacks a wide yes button above a wide no button, and adds the
				// close and exit buttons to dialogTop.
				case 6: {
					iconPanel.D1(2);
					iconPanel.T(0);

					yesButtonPanel.r1(dialogWidth * 2);
					yesButtonPanel.q((dialogPanel.l1() - yesButtonPanel.k1()) / 2, iconPanel.j1());
					parent.h1(yesButtonPanel);
					dialogPanel.m0(yesButtonPanel);
					yesLabel.C1(LocalizedStrings.getResetProgressLabel());
					yesLabel.q((yesButtonPanel.k1() - yesLabel.k1()) / 2, (yesButtonPanel.i1() - yesLabel.i1()) / 2);

					noButtonPanel.r1(dialogWidth * 2);
					noButtonPanel.q((dialogPanel.l1() - noButtonPanel.k1()) / 2, yesButtonPanel.d0() + yesButtonPanel.j1() + rowGap);

					parent.h1(noButtonPanel);
					dialogPanel.m0(noButtonPanel);
					noLabel.C1(LocalizedStrings.getCreditsLabel());
					noLabel.q((noButtonPanel.k1() - noLabel.k1()) / 2, (noButtonPanel.i1() - noLabel.i1()) / 2);

					dy = iconPanel.j1() + yesButtonPanel.j1() + rowGap + noButtonPanel.j1();
					dialogPanel.p1(dy);
					dialogTop.m0(closeButton);
					parent.h1(closeButton);

					dialogTop.m0(exitButton);
					parent.h1(exitButton);

					break;
				}
				case 1: {
					iconPanel.D1(3);
					iconPanel.T(0);
					dialogPanel.m0(levelGroup);

					if (levelButtons != null) {
						for (o6.e_2 button : levelButtons) {
							if (button != null) {
								parent.h1(button);
								// highlight the current language
								if (button.D0().equals(LocaleHelper.languageCode))
									button.D1(30);
								else
									button.D1(29);
							}
						}
					}

					dy = levelGridHeight + iconPanel.j1();
					dialogPanel.p1(dy);

					levelGroup.T(iconPanel.j1());
					dialogTop.m0(closeButton);
					parent.h1(closeButton);

					break;
				}
				// The gift dialogs 3, 13, 14 and 15 show the count 2 and a matching icon; action 4
				// shows 100 with the congratulations text.
				case 4:
				case 3:
				case 14:
				case 15:
				case 13:
					if (3 == actionLoc || 13 == actionLoc || 14 == actionLoc || 15 == actionLoc) {
						if (3 == actionLoc)
							iconPanel.D1(4);
						else if (14 == actionLoc)
							iconPanel.D1(6);
						else if (15 == actionLoc)
							iconPanel.D1(7);
						else if (13 == actionLoc)
							iconPanel.D1(5);
						messageLabel.C1(LocalizedStrings.getGiftReceivedText());
						messageLabel.U0(0.0f);
						messageLabel.R(LocaleHelper.getBaseTextScale());
						titleLabel.C1(String.valueOf(2));
						titleLabel.R(LocaleHelper.getBaseTextScale());
					} else if (4 == actionLoc) {
						iconPanel.D1(0);
						messageLabel.C1(LocalizedStrings.getCongratulationsText());
						messageLabel.U0(0.0f);
						messageLabel.R(LocaleHelper.getBaseTextScale());
						titleLabel.C1(String.valueOf(100));
						titleLabel.R(LocaleHelper.getBaseTextScale());
					}
					dy += messageLabel.j1() + rowGap;
					messageLabel.q((dialogPanel.l1() - messageLabel.k1()) / 2, startY);
					iconPanel.T(dy);
					dialogPanel.m0(messageLabel);
					// Centres the title at 101/128 of the icon height from the icon top, e.g.
					// about 157.8 for an icon 200 tall.
					titleLabel.q((dialogPanel.l1() - titleLabel.k1()) / 2, iconPanel.d0() + iconPanel.j1() * 101 / 128.0f - titleLabel.i1() / 2);
					dialogPanel.m0(titleLabel);
					dy += iconPanel.j1() + rowGap;

					if (5 == actionLoc) {
						yesLabel.C1(LocalizedStrings.getYesLabel());
					} else {
						yesLabel.C1(LocalizedStrings.getCollectLabel());
					}
					yesLabel.q((yesButtonPanel.k1() - yesLabel.k1()) / 2, (yesButtonPanel.i1() - yesLabel.i1()) / 2);
					yesButtonPanel.q((dialogPanel.l1() - yesButtonPanel.k1()) / 2, dy);
					parent.h1(yesButtonPanel);
					dialogPanel.m0(yesButtonPanel);
					dy += yesButtonPanel.j1();

					dialogPanel.p1(dy);
					break;

				// Actions without their own case land here, with yes and no side by side: 5 asks
				// to watch an ad, 16 shows the like text, any other shows the rate text.
				default: {
					if (5 == actionLoc)
						iconPanel.D1(0);
					else
						iconPanel.D1(1);

					if (5 == actionLoc)
						messageLabel.C1(LocalizedStrings.getWatchAdPrompt());
					else if (16 == actionLoc)
						messageLabel.C1(LocalizedStrings.getFacebookLikeText());
					else
						messageLabel.C1(LocalizedStrings.getRateUsText());

					messageLabel.U0(0.0f);
					messageLabel.R(LocaleHelper.getBaseTextScale());
					messageLabel.q((dialogPanel.l1() - messageLabel.k1()) / 2, startY);
					dy += messageLabel.j1() + rowGap;
					iconPanel.T(dy);

					if (5 == actionLoc) {
						titleLabel.C1(String.valueOf(100));
						titleLabel.R(LocaleHelper.getBaseTextScale());
						titleLabel.q((dialogPanel.l1() - titleLabel.k1()) / 2, iconPanel.d0() + iconPanel.j1() * 101 / 128.0f - titleLabel.i1() / 2);
						dialogPanel.m0(titleLabel);
					}

					dy += iconPanel.j1() + rowGap;
					dialogPanel.m0(messageLabel);

					// yes and no side by side
					yesLabel.C1(LocalizedStrings.getYesLabel());
					yesLabel.q((yesButtonPanel.k1() - yesLabel.k1()) / 2, (yesButtonPanel.i1() - yesLabel.i1()) / 2);
					// The yes button ends buttonGap left of the centre line and the no button
					// starts buttonGap right of it.
					yesButtonPanel.q(dialogPanel.l1() / 2 - buttonGap - yesButtonPanel.k1(), dy);
					parent.h1(yesButtonPanel);

					noLabel.C1(LocalizedStrings.getNoLabel());
					noLabel.q((noButtonPanel.k1() - noLabel.k1()) / 2, (noButtonPanel.i1() - noLabel.i1()) / 2);
					noButtonPanel.q(dialogPanel.l1() / 2 + buttonGap, dy);
					parent.h1(noButtonPanel);
					dialogPanel.m0(yesButtonPanel);
					dialogPanel.m0(noButtonPanel);

					dy += yesButtonPanel.j1();

					dialogPanel.p1(dy);
					break;
				}
				case 9: // note tiles
					iconPanel.X0(false);
					messageLabel.C1(LocalizedStrings.getColonSeparator());
					messageLabel.U0(0.0f);
					messageLabel.R(LocaleHelper.getBaseTextScale());
					messageLabel.q((dialogPanel.l1() - messageLabel.k1()) / 2, 0.0f);
					dialogPanel.m0(messageLabel);
					dy += messageLabel.j1() + rowGap * 2.5f + startY;

					dialogPanel.m0(tileGroup);
					tileGroup.T(dy);
					for (o6.e_2 button : tileButtons) {
						parent.h1(button);
					}

					dy += tileGridHeight + rowGap * 2;

					titleLabel.C1(LocalizedStrings.getColonSeparator());
					titleLabel.R(LocaleHelper.getBaseTextScale());
					titleLabel.q((dialogPanel.l1() - titleLabel.k1()) / 2, dy);
					dialogPanel.m0(titleLabel);
					dy += titleLabel.j1() + rowGap * 6;
					dialogPanel.p1(dy);
					dialogTop.m0(closeButton);
					parent.h1(closeButton);

					break;
				}

				dialogBottom.T(dy);
				// dy is the final content height, used to centre the panel vertically, e.g. screen
				// 1280 and dy 500 give a top of 390.
				dialogPanel.T((GameGlobals.screenHeight - dy) / 2);
				dialogPanel.L0(new ScaleModifier(0.4f, 0.1f, 1f, EaseBackInOut.getInstance()));

				// pendingAction is set only after the layout succeeds; the yes and no handlers
				// read it to choose their action.
				pendingAction = actionLoc;
				transitionPending = true;
				locked = transitionPending;
			}
		});
	}

	/**
	 * Does nothing.
	 */
	public static void ignoreInput(int dummy) {
		return;
	}

	/**
	 * Schedule clear screen.
	 */
	static void scheduleClearScreen() {
		GameResources.getInstance().engine.J(new Runnable() {
			@Override
			public void run() {
				clearScreenNow();
			}
		});
	}

	// Other names the callers use. locked is written beside transitionPending, and the video
	// button takes the dialog button size.
	static boolean locked;
	static float videoButtonWidth;
	static float videoButtonHeight;

	static boolean shouldAskForLike() {
		return canUnlockSpecialE();
	}

	static boolean shouldAskForRating() {
		return canUnlockSpecialD();
	}

	static void showReward(int actionLoc) {
		showDialogForAction(actionLoc);
	}

	static void refresh() {
		applyTutorialStep();
	}
}
