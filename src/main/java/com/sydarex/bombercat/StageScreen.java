/*
 * Builds a single set of dialog entities once and lays them out again for each integer action id
 * on the camera HUD. The entities are a dim layer, a bordered panel, an icon, title and message
 * labels, yes and no buttons, a language grid, a note-tile grid, and close and exit buttons.
 * buildUi must run first, because showDialogForAction and clearScreen only reposition, attach and
 * detach the static entities it creates. showDialogForAction lays out on the engine update thread
 * and stores the id in pendingAction. A later yes or no tap dispatches on that id through
 * handlePendingAction or handleAltAction, then usually schedules clearScreen, which detaches the
 * pieces, unregisters touch areas and resets the state. The class also decides whether rating and
 * like prompts may be offered, and hands out one-time item gifts at fixed chapters.
 */
package com.sydarex.bombercat;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Locale;
import org.andengine.engine.camera.hud.HUD;
import org.andengine.entity.Entity;
import org.andengine.entity.modifier.ScaleModifier;
import org.andengine.entity.primitive.Rectangle;
import org.andengine.entity.scene.Scene;
import org.andengine.entity.sprite.Sprite;
import org.andengine.entity.sprite.TiledSprite;
import org.andengine.entity.text.AutoWrap;
import org.andengine.entity.text.Text;
import org.andengine.entity.text.TextOptions;
import org.andengine.input.touch.TouchEvent;
import org.andengine.util.HorizontalAlign;
import org.andengine.util.color.Color;
import org.andengine.util.modifier.ease.EaseBackInOut;

/**
 * Shows the modal dialogs of the stage screen.
 */
class StageScreen {

	/**
	 * Half of unit, set in buildUi. In the default layout the yes button's right edge sits
	 * buttonGap left of the panel centre and the no button's left edge sits buttonGap right of it,
	 * so the two are 2 * buttonGap apart.
	 */
	static float buttonGap;

	/**
	 * Level keys compared with LevelNames.currentLevelKey() in mayAskForRating. initSpecialIds
	 * fills it, so it is null until buildUi has run.
	 */
	static ArrayList<Integer> specialLevelIds;
	/**
	 * Level keys compared with the current level key in mayAskForLike. initSpecialIds creates it
	 * as an empty list.
	 */
	static ArrayList<Integer> secondarySpecialIds;

	/**
	 * True only when all five checks pass: the like prompt was not asked yet, the current level
	 * key is in secondarySpecialIds, offers are enabled, offers are not suppressed, and the liked
	 * count is below 99. The list must already exist, so initSpecialIds has to have run.
	 */
	static boolean mayAskForLike() {
		return !GameGlobals.likeAsked && secondarySpecialIds.contains(LevelNames.currentLevelKey())
				&& GameResources.getInstance().services.offers.enabled && !GameResources.getInstance().services.offers.isSuppressed()
				&& GamePrefs.getInstance().getCountLiked() < 99;
	}

	/**
	 * Same five-part test as mayAskForLike, but for rating: rateAsked, specialLevelIds and the
	 * rated count. Once action 2 stores 99 as the rated count, the last check fails on every later
	 * call.
	 */
	static boolean mayAskForRating() {
		return !GameGlobals.rateAsked && specialLevelIds.contains(LevelNames.currentLevelKey())
				&& GameResources.getInstance().services.offers.enabled && !GameResources.getInstance().services.offers.isSuppressed()
				&& GamePrefs.getInstance().getCountRated() < 99;
	}

	/** The pending action. */
	static int pendingAction = -1;

	/** The reset counter. */
	static int resetTapCount;

	/** Whether the dialog is shown. */
	static boolean dialogShown;

	/** The HUD the dialog was shown on, from which clearScreen unregisters its buttons. */
	private static HUD shownOn;

	/** The dim panel. */
	private static Rectangle dimmer;

	/** The main dialog panel. */
	private static Sprite dialogPanel;

	/** The bottom border. */
	private static Sprite dialogBottom;

	/**
	 * Top border strip, attached to dialogPanel at y = -borderHeight so it sits just above the
	 * panel. The close and exit buttons are attached to it, so their coordinates are relative to
	 * this strip and they move and scale with the panel.
	 */
	private static Sprite dialogTop;

	/** The icon panel. */
	private static TiledSprite iconPanel;

	/** The no button panel. */
	private static TiledSprite noButtonPanel;

	/** The yes button panel. */
	private static TiledSprite yesButtonPanel;

	/** The title label. */
	static Text titleLabel;

	/** The message label. */
	static Text messageLabel;

	/** The no label. */
	private static Text noLabel;

	/**
	 * Child of yesButtonPanel. Each layout sets its text and recentres it inside the button,
	 * because the button width changes between dialogs.
	 */
	private static Text yesLabel;

	/** The language buttons. */
	private static TiledSprite[] languageButtons;

	/** The tile buttons. */
	private static TiledSprite[] tileButtons;

	/** The close button. */
	private static TiledSprite closeButton;

	/**
	 * Small round button attached to dialogTop only in the reset dialog (action 6). A release on
	 * it calls activity.exitGame directly, with no click sound and no scheduled clear.
	 */
	private static TiledSprite exitButton;

	/** The language button group. */
	private static Entity languageGroup;

	/** The tile group. */
	private static Entity tileGroup;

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

	/**
	 * Size of the note-tile grid, computed in buildUi. The note-tile layout (action 9) advances dy
	 * by tileGridHeight.
	 */
	private static float tileGridWidth, tileGridHeight;

	/**
	 * Size of the language grid, computed in buildUi. The width centres languageGroup, and the
	 * height becomes most of the panel height in the language layout (action 1).
	 */
	private static float languageGridWidth, languageGridHeight;

	/**
	 * Refreshes the localized texts of the level screen.
	 */
	static void refreshLevelScreen(boolean reset) {
		// Rebuilds the HUD level and bonus messages so they pick up the currently loaded strings.
		GameHud.createLevelMessage();
		GameHud.createBonusMessage();

		// Only the language buttons pass true, so localized sounds are reloaded only after a
		// language change.
		if (reset)
			GameResources.getInstance().loadLocalizedSounds();

		GameResources.getInstance().shopScene.refreshTexts();
	}

	/**
	 * Gives the one-time gifts at their levels.
	 */
	public static void giveOneTimeGifts() {
		// First gift, given once, at stage 1, chapter 56. The flag set to 1 makes later calls skip
		// this branch. The count is raised to at least 2: counts 0, 1 and 2 become 2, and a count
		// of 3 or more is left unchanged.
		if (GameGlobals.stageIndex == 1 && GameGlobals.chapterIndex == 56 && GamePrefs.getInstance().getFirstGiftGiven() == 0) {
			// The dialog is only queued on the update thread, so the preference writes and stats
			// refresh below happen before it is laid out.
			showDialogForAction(3);
			GamePrefs.getInstance().setFirstGiftGiven(1);
			if (GamePrefs.getInstance().getFirstItemCount() <= 2)
				GamePrefs.getInstance().setFirstItemCount(2);
			GameHud.refreshStatsPanel();
		} else if (GameGlobals.stageIndex == 1 && GameGlobals.chapterIndex == 65 && GamePrefs.getInstance().getSecondGiftGiven() == 0
				&& GamePrefs.getInstance().getThirdGiftGiven() == 0) {
			// The second branch needs both the second and third flags unset and sets both, so one
			// dialog (action 13) covers two items. Each count is raised to at least 2 by the same
			// rule as the first gift.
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

	/**
	 * Builds both lists anew on each call, replacing the previous lists rather than adding to
	 * them. buildUi calls it last.
	 */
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

	/**
	 * Runs when the yes button is released, while pendingAction still holds the shown id, because
	 * clearScreen only runs later on the update thread. Ids without a branch here (for example 1,
	 * 3, 4, 9, 13, 14 and 15) do nothing, and the dialog simply closes.
	 */
	private static void handlePendingAction() {
		if (pendingAction == 2) {
			GameGlobals.selectedLevel = LevelNames.currentLevelKey();
			GameResources.getInstance().activity.openRatePage();
			// Setting the count to 99 makes mayAskForRating false from now on, since it needs a
			// count below 99.
			GamePrefs.getInstance().setCountRated(99);
		} else if (pendingAction == 5) {
			AdManager.showRewarded();
		} else if (pendingAction == 6) {
			// the progress is reset only after five taps
			if (StageScreen.resetTapCount >= 5) {
				// Reset of progress: the unlocked level and progress index go back to fixed
				// starting values.
				GamePrefs.getInstance().setUnlockedLevel(101);
				GamePrefs.getInstance().setProgressIndex(0);
				// One default Stats is serialized once, and the same string is written as the
				// record of every level key in the loops below.
				Stats defaultStats = new Stats();
				String text = defaultStats.toString();

				// c runs from 1 to 5 and s from 1 to 60, so 300 level keys are overwritten and any
				// secret flag among them is cleared.
				for (int c = 1; c <= 5; c++) {
					for (int s = 1; s <= 60; s++) {
						String levelKey = LevelNames.levelKey(c, s);
						GamePrefs.getInstance().putLevelRecord(levelKey, text);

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
				// Back to zero, so a later reset again needs the full run of taps.
				StageScreen.resetTapCount = 0;
				ToastHelper.showToast("Progress has been reset.");
			} else {
				// The yes button does not clear the reset dialog, so taps accumulate.
				// showDialogForAction sets the count to 0. Taps one to five show "Tap 5" down to
				// "Tap 1" and raise the count to 5. The sixth tap sees 5 >= 5 and performs the
				// reset.
				ToastHelper.showToast("Tap " + String.valueOf(5 - StageScreen.resetTapCount) + " times to reset the progress.");
				StageScreen.resetTapCount++;
			}
		} else if (16 == pendingAction) {
			GameGlobals.selectedLevel = LevelNames.currentLevelKey();
			GameResources.getInstance().activity.openLikePage();
			// Setting the count to 99 makes mayAskForLike false from now on, since it needs a
			// count below 99.
			GamePrefs.getInstance().setCountLiked(99);
		} else if (17 == pendingAction) {
			// The yes button of the privacy dialog records acceptance, and that dialog then
			// closes.
			GamePrefs.getInstance().setPrivacyAccepted(true);
		}
	}

	/**
	 * Runs when the no button is released. For action 17 the no button does not schedule a clear,
	 * so the privacy dialog stays up after the policy page opens and can still be accepted. Ids
	 * other than 6 and 17 do nothing, and the dialog closes.
	 */
	private static void handleAltAction() {
		// On the reset dialog the second button is labelled as credits and opens the credits.
		if (pendingAction == 6) {
			GameFlow.showCredits();
		} else if (pendingAction == 17) {
			GameResources.getInstance().activity.openPrivacyPolicy();
		}
	}

	/**
	 * Dismiss dialog.
	 */
	private static void clearScreen() {
		// shownOn is the HUD from the last layout that got past the null check. It is null only if
		// no dialog has been laid out yet, in which case unregistering is skipped.
		Scene scene = shownOn;

		// detachSelf is called on every piece that any layout may attach, whichever dialog was
		// shown, so the next layout starts from a bare panel. iconPanel, dialogTop and
		// dialogBottom stay attached to dialogPanel from buildUi onward.
		dimmer.detachSelf();
		dialogPanel.detachSelf();
		titleLabel.detachSelf();
		messageLabel.detachSelf();
		languageGroup.detachSelf();
		tileGroup.detachSelf();
		closeButton.detachSelf();
		exitButton.detachSelf();
		yesButtonPanel.detachSelf();
		noButtonPanel.detachSelf();

		// Cases 17 and 6 call setWidth with dialogWidth * 2. Calling it with dialogWidth here
		// brings both buttons back to their built value for the next dialog.
		yesButtonPanel.setWidth(dialogWidth);
		noButtonPanel.setWidth(dialogWidth);

		// Every element that showDialogForAction passes to parent.registerTouchArea is passed
		// to unregisterTouchArea here, whichever dialog was shown.
		if (scene != null) {
			scene.unregisterTouchArea(yesButtonPanel);
			scene.unregisterTouchArea(noButtonPanel);
			scene.unregisterTouchArea(closeButton);
			scene.unregisterTouchArea(exitButton);
		}

		// Language and note-tile buttons are unregistered on every clear, even after dialogs that
		// never registered them.
		if (languageButtons != null) {
			for (TiledSprite button : languageButtons) {
				if (button != null && scene != null)
					scene.unregisterTouchArea(button);
			}
		}

		if (tileButtons != null) {
			for (TiledSprite button : tileButtons) {
				if (button != null && scene != null)
					scene.unregisterTouchArea(button);
			}
		}

		// -1 matches no branch in handlePendingAction or handleAltAction, so a stray tap after
		// closing does nothing.
		pendingAction = -1;
		dialogShown = false;
		locked = dialogShown;
		SoundManager.resumeIfInactive();

		// Forget the notes played so far.
		MelodyPuzzle.recentMelodies.clear();
	}

	/**
	 * Initialize resources.
	 */
	static void buildUi() {
		// Creates every dialog entity once and keeps it in static fields. Layouts later only
		// change text, size, position and parent. Positions set here are starting values that most
		// layouts overwrite.
		final GameResources resources = GameResources.getInstance();

		// Full-screen black layer at 40 percent alpha. Its onAreaTouched returns false, and
		// nothing in this class registers it as a touch area.
		dimmer = new Rectangle(0, 0, GameGlobals.screenWidth, GameGlobals.screenHeight, resources.getRenderer()) {

			@Override
			public boolean onAreaTouched(TouchEvent sceneTouchEvent, float touchAreaLocalX, float touchAreaLocalY) {
				return false;
			}

		};

		dimmer.setColor(0, 0, 0);
		dimmer.setAlpha(0.4f);

		// The panel is a square six tile units wide, centred on screen, with borders one sixteenth
		// of its size. Example: tileUnit 100 gives a 600 panel with 37.5 borders.
		float dialogSize = GameGlobals.tileUnit * 6;
		float borderHeight = dialogSize / 16.0f;
		float dialogX = (GameGlobals.screenWidth - dialogSize) / 2;
		float dialogY = (GameGlobals.screenHeight - dialogSize) / 2;

		dialogPanel = new Sprite(dialogX, dialogY, dialogSize, dialogSize, resources.dialogTiles.getTextureRegion(1),
				resources.getRenderer());

		// The top border sits above the panel at a negative y. The bottom border starts at the
		// panel's original height, and each layout later moves it to the final dy.
		dialogTop = new Sprite(0, -borderHeight, dialogSize, borderHeight, resources.dialogTiles.getTextureRegion(0), resources.getRenderer());

		dialogBottom = new Sprite(0, dialogSize, dialogSize, borderHeight, resources.dialogTiles.getTextureRegion(3), resources.getRenderer());

		dialogPanel.attachChild(dialogTop);
		dialogPanel.attachChild(dialogBottom);

		// The icon is one third of the panel wide and horizontally centred: for 600 it is 200 wide
		// at x = (600 - 200) / 2 = 200.
		iconPanel = new TiledSprite((dialogSize - dialogSize / 3) / 2, 0, dialogSize / 3, dialogSize / 3, resources.dialogIconTiles,
				resources.getRenderer());
		dialogPanel.attachChild(iconPanel);

		float fontScale = LocaleHelper.getBaseTextScale();

		Color orange = new Color(0.698f, 0.251f, 0.11f);
		Color green = new Color(0.365f, 0.553f, 0.0f);
		// The wrap width is divided by the text scale that is applied afterwards, so the wrapped
		// lines fill about dialogSize - 60 on screen. Example: 600 with scale 1.2 gives 450 units,
		// which is 540 on screen.
		float width = (dialogSize - 60) / fontScale;

		titleLabel = new Text(0, 0, resources.font, "", 150, new TextOptions(AutoWrap.WORDS, width, HorizontalAlign.CENTER), resources.getRenderer());
		titleLabel.setScale(LocaleHelper.getBaseTextScale());
		titleLabel.setColor(resources.titleColor);

		messageLabel = new Text(0, 0, resources.font, "", 200, new TextOptions(AutoWrap.WORDS, width, HorizontalAlign.CENTER), resources.getRenderer());

		messageLabel.setColor(orange);
		messageLabel.setScale(LocaleHelper.getBaseTextScale());

		// Buttons are 0.43 of the panel wide and one third as high: for 600 that is 258 by 86.
		// Wide layouts double this to 516. The video button size copies these values.
		dialogWidth = dialogSize * 4.3f / 10f;
		dialogButtonHeight = dialogWidth / 3.0f;
		videoButtonWidth = dialogWidth;
		videoButtonHeight = dialogButtonHeight;

		// With tileUnit 100 and fontScale 1: unit is 10, gap is 10, rowGap is 15 and buttonGap is
		// 5. Only gap and rowGap follow fontScale.
		unit = GameGlobals.tileUnit / 10.0f;
		gap = GameGlobals.tileUnit / 10.0f * GameGlobals.fontScale;
		rowGap = gap * 1.5f;
		buttonGap = unit / 2f;

		// This starting position is overwritten by every layout that attaches the button.
		noButtonPanel = new TiledSprite((dialogPanel.getWidth() - dialogWidth) / 2, dialogBottom.getHeightScaled() - dialogButtonHeight / 2, dialogWidth,
				dialogButtonHeight, resources.dialogButtonTiles, resources.getRenderer()) {
			@Override
			public boolean onAreaTouched(TouchEvent event, float localX, float localY) {
				// All dialog buttons follow the same pattern. A press stores the button's tag in
				// GameGlobals.lastTouchTag, and a release acts only if that tag is still its own,
				// so a press that starts on another element and ends here does nothing.
				if (event.isActionDown()) {
					GameGlobals.lastTouchTag = getUserData().toString();
					return true;
				} else if (event.isActionUp() && GameGlobals.lastTouchTag.equals(getUserData().toString())) {
					SoundManager.playSound(resources.clickSound);
					// The alternate action runs first, reading pendingAction before any clear. For
					// action 17 no clear is scheduled, so the privacy dialog remains.
					runAltAction();
					if (17 != pendingAction)
						scheduleClearScreen();
					return true;
				}
				return false;
			}
		};
		noButtonPanel.setUserData("DialogNoButton");

		noLabel = new Text(0, 0, resources.font, "", 45, resources.getRenderer());
		noLabel.setColor(1, 1, 1);
		noLabel.setText(LocalizedStrings.getNoLabel());
		noLabel.setScale(LocaleHelper.getBaseTextScale());
		noLabel.setPosition((noButtonPanel.getWidth() - noLabel.getWidth()) / 2, (noButtonPanel.getHeight() - noLabel.getHeight()) / 2);
		noButtonPanel.attachChild(noLabel);

		yesButtonPanel = new TiledSprite((dialogPanel.getWidth() - dialogWidth) / 2, dialogBottom.getHeightScaled() - dialogButtonHeight / 2, dialogWidth,
				dialogButtonHeight, resources.dialogButtonTiles, resources.getRenderer()) {
			@Override
			public boolean onAreaTouched(TouchEvent event, float localX, float localY) {
				if (event.isActionDown()) {
					GameGlobals.lastTouchTag = getUserData().toString();
					return true;
				} else if (event.isActionUp() && GameGlobals.lastTouchTag.equals(getUserData().toString())) {
					SoundManager.playSound(resources.clickSound);
					// For action 6 no clear is scheduled, so the reset dialog stays up while the
					// taps are counted.
					runPendingAction();
					if (6 != pendingAction)
						scheduleClearScreen();
					return true;
				}
				return false;
			}
		};
		yesButtonPanel.setUserData("DialogYesButton");

		yesLabel = new Text(0, 0, resources.font, "", 45, resources.getRenderer());
		yesLabel.setColor(1, 1, 1);
		yesLabel.setText(LocalizedStrings.getYesLabel());
		yesLabel.setScale(LocaleHelper.getBaseTextScale());
		yesLabel.setPosition((yesButtonPanel.getWidth() - yesLabel.getWidth()) / 2, (yesButtonPanel.getHeight() - yesLabel.getHeight()) / 2);
		yesButtonPanel.attachChild(yesLabel);

		// Arrays.sort works in place, so the shared SUPPORTED_LANGUAGES array itself ends up
		// sorted. Button order follows this sorted order.
		String[] locales = LocaleHelper.SUPPORTED_LANGUAGES;
		Arrays.sort(locales);
		final int count = locales.length;
		languageGroup = new Entity();
		languageButtons = new TiledSprite[count];

		// Square language buttons are 9/8 of a tile unit. The start x centres four buttons and
		// three gaps: with tileUnit 100 that is (600 - 450 - 30) / 2 = 60.
		float languageButtonWidth = GameGlobals.tileUnit * 9 / 8.0f;
		float languageButtonHeight = languageButtonWidth;
		float colGapLoc = (GameGlobals.tileUnit / 10.0f);
		float rowGapLoc = (GameGlobals.tileUnit / 10.0f * GameGlobals.fontScale);
		float languageStartX = (dialogSize - 4 * languageButtonWidth - 3 * colGapLoc) / 2;

		// four language buttons per row
		for (int i = 0; i < count; i++) {
			// Example: i = 5 gives column 1, row 1. Rows start at rowGap below the top of the
			// group.
			int col = i % 4;
			int row = i / 4;

			languageButtons[i] = new TiledSprite(languageStartX + col * (languageButtonWidth + colGapLoc), rowGap + row * (languageButtonHeight + rowGapLoc),
					languageButtonWidth, languageButtonHeight, resources.roundButtonTiles, resources.getRenderer()) {
				@Override
				public boolean onAreaTouched(TouchEvent event, float localX, float localY) {
					if (event.isActionDown()) {
						GameGlobals.lastTouchTag = getUserData().toString();
						return true;
					} else if (event.isActionUp() && GameGlobals.lastTouchTag.equals(getUserData().toString())) {
						SoundManager.playSound(resources.clickSound);
						// The user data holds the language code. It is saved, loaded and applied
						// to the texts, and then the dialog is scheduled to close.
						String language = getUserData().toString();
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
			languageButtons[i].setUserData(locales[i]);
			// Tile 29 is the normal face. The language layout switches the current language's
			// button to tile 30.
			languageButtons[i].setCurrentTileIndex(29);

			Text label = new Text(0, 0, resources.font, "", 10, resources.getRenderer());
			label.setScale(LocaleHelper.getBaseTextScale() * 0.85f);
			label.setColor(1, 1, 1);
			label.setText(locales[i].toUpperCase(Locale.ENGLISH));
			label.setPosition((languageButtons[i].getWidth() - label.getWidth()) / 2, (languageButtons[i].getHeight() - label.getHeight()) / 2);
			languageButtons[i].attachChild(label);

			languageGroup.attachChild(languageButtons[i]);
		}

		// The width works out to dialogSize (60 * 2 + 450 + 30 = 600), so the group's x is 0. The
		// height reads the last button, so it needs at least one supported language.
		languageGridWidth = languageStartX * 2 + 4 * languageButtonWidth + 3 * colGapLoc;
		languageGridHeight = languageButtons[count - 1].getY() + languageButtonHeight + rowGap * 2;
		languageGroup.setX((dialogSize - languageGridWidth) / 2);

		// Placed at the top-right corner, overhanging by a third of its size. Coordinates are
		// relative to dialogTop, the strip it is attached to.
		closeButton = new TiledSprite(dialogSize - languageButtonWidth * 2 / 3, -languageButtonWidth / 3, languageButtonWidth,
				languageButtonHeight, resources.roundButtonTiles, resources.getRenderer()) {
			@Override
			public boolean onAreaTouched(TouchEvent event, float localX, float localY) {
				if (event.isActionDown()) {
					GameGlobals.lastTouchTag = getUserData().toString();
					LevelScrollListener.touchActive = false;
					return true;
				} else if (event.isActionUp() && GameGlobals.lastTouchTag.equals(getUserData().toString())) {
					SoundManager.playSound(resources.clickSound);
					scheduleClearScreen();
					return true;
				}
				return false;
			}
		};
		closeButton.setCurrentTileIndex(31);
		closeButton.setUserData("DialogCloseButton");

		float eWidth = languageButtonWidth * 0.75f;

		exitButton = new TiledSprite(languageButtonWidth * 0.20f, languageButtonWidth * 0.20f, eWidth, eWidth, resources.roundButtonTiles, resources.getRenderer()) {
			@Override
			public boolean onAreaTouched(TouchEvent event, float localX, float localY) {
				if (event.isActionDown()) {
					GameGlobals.lastTouchTag = getUserData().toString();
					LevelScrollListener.touchActive = false;
					return true;
				} else if (event.isActionUp() && GameGlobals.lastTouchTag.equals(getUserData().toString())) {
					GameResources.getInstance().activity.exitGame();
					return true;
				}
				return false;
			}
		};
		exitButton.setCurrentTileIndex(18);
		exitButton.setUserData("DialogExitButton");

		tileGroup = new Entity();
		// There are 28 note tiles. Each tile's texture index and user data equal its position i,
		// from 0 to 27.
		tileButtons = new TiledSprite[28];

		// The grid is 0.9 of the panel wide with a 448:192 aspect. For 600 that is 540 by about
		// 231.4, so each tile is about 38.6 by 115.7.
		float tileWidth = dialogSize * 0.9f;
		float tileButtonWidth = tileWidth / 14.0f;
		float tileHeight = 192.0f * tileWidth / 448.0f;
		float tileButtonHeight = tileHeight / 2.0f;

		// two rows of fourteen note tiles
		for (int row = 0; row < 2; row++) {
			for (int col = 0; col < 14; col++) {
				int i = row * 14 + col;
				tileButtons[i] = new TiledSprite(0 + col * tileButtonWidth, 0 + row * tileButtonHeight, tileButtonWidth, tileButtonHeight,
						GameResources.getInstance().noteTiles, GameResources.getInstance().getRenderer()) {
					@Override
					public boolean onAreaTouched(TouchEvent event, float localX, float localY) {
						// Note tiles act on the press alone and pass their index string to
						// MelodyPuzzle.playNote. Notes played are forgotten in clearScreen.
						if (event.isActionDown()) {
							GameGlobals.lastTouchTag = getUserData().toString();
							MelodyPuzzle.playNote(GameGlobals.lastTouchTag);
							return true;
						}
						return false;
					}
				};
				tileButtons[i].setCurrentTileIndex(i);
				tileButtons[i].setUserData(String.valueOf(i));
				tileGroup.attachChild(tileButtons[i]);
			}
		}

		tileGridWidth = tileWidth;
		tileGridHeight = tileHeight;
		// Centres the grid horizontally: (600 - 540) / 2 = 30.
		float tilePanelX = (dialogSize - tileGridWidth) / 2;
		tileGroup.setX(tilePanelX);

		// Both run once for each buildUi call, after every entity exists.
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
	 * Shows the dialog of an action.
	 * 
	 * @param action
	 *            the dialog's action id
	 */
	static void showDialogForAction(final int action) {
		// The layout runs inside the Runnable handed to engine.runOnUpdateThread, not on the
		// calling thread. A dialog that is still up is cleared first, so two dialogs never
		// share the panels.
		GameResources.getInstance().engine.runOnUpdateThread(new Runnable() {
			@Override
			public void run() {
				if (dialogShown) {
					clearScreenNow();
				}

				// The dialog always goes on the camera's HUD. That HUD is remembered in shownOn so
				// clearScreen unregisters from the same scene.
				final HUD parent = GameResources.getInstance().camera.getHUD();
				// With no scene the method returns before pendingAction and dialogShown are set, so
				// the state stays as clearScreen left it.
				if (parent == null)
					return;
				shownOn = parent;

				// Stops a scale-in still running from an earlier dialog before the new one starts
				// its own.
				dialogPanel.clearEntityModifiers();
				parent.attachChild(dimmer);
				parent.attachChild(dialogPanel);
				// The privacy (17) and note-tile (9) layouts hide the icon, so each show makes it
				// visible again.
				iconPanel.setVisible(true);

				yesButtonPanel.setCurrentTileIndex(0);
				noButtonPanel.setCurrentTileIndex(0);
				// The privacy layout may shrink noLabel to fit, so its scale is restored here for
				// the next dialog.
				noLabel.setScale(LocaleHelper.getBaseTextScale());

				// Taps toward a reset are counted only within one showing of the dialog.
				resetTapCount = 0;

				// dy collects the content height from the top of the panel. At the end it becomes
				// the panel height, the bottom border's y, and the basis for vertical centring.
				float dy = 0;
				float startY = 0;

				switch (action) {
				// Privacy dialog, with no icon: the message at the top, then a double-width policy
				// button, then a double-width accept button, separated by rowGap.
				case 17: {
					iconPanel.setVisible(false);
					noButtonPanel.setCurrentTileIndex(1);
					messageLabel.setText(LocalizedStrings.getGreetingText() + " " + LocalizedStrings.getPrivacyHintText());
					messageLabel.setScaleCenterY(0.0f);
					messageLabel.setScale(LocaleHelper.getBaseTextScale());
					messageLabel.setPosition((dialogPanel.getWidthScaled() - messageLabel.getWidth()) / 2, 0.0f);
					dialogPanel.attachChild(messageLabel);
					dy += messageLabel.getHeightScaled() + rowGap + startY;

					noButtonPanel.setWidth(dialogWidth * 2);
					noButtonPanel.setPosition((dialogPanel.getWidthScaled() - noButtonPanel.getWidth()) / 2, dy);
					parent.registerTouchArea(noButtonPanel);
					dialogPanel.attachChild(noButtonPanel);

					noLabel.setText(LocalizedStrings.getPrivacyPolicyTitle());
					noLabel.setScale(LocaleHelper.getBaseTextScale());
					noLabel.setPosition((noButtonPanel.getWidth() - noLabel.getWidth()) / 2, (noButtonPanel.getHeight() - noLabel.getHeight()) / 2);

					// shrink the label when it is wider than the button
					if (noLabel.getWidthScaled() > 0.9f * noButtonPanel.getWidth())
						noLabel.setScale(noButtonPanel.getWidth() / noLabel.getWidth() * 0.9f);

					dy += noButtonPanel.getHeightScaled() + rowGap;

					yesButtonPanel.setWidth(dialogWidth * 2);
					yesButtonPanel.setPosition((dialogPanel.getWidthScaled() - yesButtonPanel.getWidth()) / 2, dy);
					parent.registerTouchArea(yesButtonPanel);
					dialogPanel.attachChild(yesButtonPanel);
					yesLabel.setText(LocalizedStrings.getAcceptLabel());
					yesLabel.setPosition((yesButtonPanel.getWidth() - yesLabel.getWidth()) / 2, (yesButtonPanel.getHeight() - yesLabel.getHeight()) / 2);

					dy += yesButtonPanel.getHeightScaled();
					dialogPanel.setHeight(dy);

					break;
				}
				// Reset dialog: icon, then a double-width reset button, then a double-width
				// credits button, with close and exit on the top border. Example height: 200 + 86
				// + 15 + 86 = 387.
				case 6: {
					iconPanel.setCurrentTileIndex(2);
					iconPanel.setY(0);

					yesButtonPanel.setWidth(dialogWidth * 2);
					yesButtonPanel.setPosition((dialogPanel.getWidthScaled() - yesButtonPanel.getWidth()) / 2, iconPanel.getHeightScaled());
					parent.registerTouchArea(yesButtonPanel);
					dialogPanel.attachChild(yesButtonPanel);
					yesLabel.setText(LocalizedStrings.getResetProgressLabel());
					yesLabel.setPosition((yesButtonPanel.getWidth() - yesLabel.getWidth()) / 2, (yesButtonPanel.getHeight() - yesLabel.getHeight()) / 2);

					noButtonPanel.setWidth(dialogWidth * 2);
					noButtonPanel.setPosition((dialogPanel.getWidthScaled() - noButtonPanel.getWidth()) / 2, yesButtonPanel.getY() + yesButtonPanel.getHeightScaled() + rowGap);

					parent.registerTouchArea(noButtonPanel);
					dialogPanel.attachChild(noButtonPanel);
					noLabel.setText(LocalizedStrings.getCreditsLabel());
					noLabel.setPosition((noButtonPanel.getWidth() - noLabel.getWidth()) / 2, (noButtonPanel.getHeight() - noLabel.getHeight()) / 2);

					dy = iconPanel.getHeightScaled() + yesButtonPanel.getHeightScaled() + rowGap + noButtonPanel.getHeightScaled();
					dialogPanel.setHeight(dy);
					dialogTop.attachChild(closeButton);
					parent.registerTouchArea(closeButton);

					dialogTop.attachChild(exitButton);
					parent.registerTouchArea(exitButton);

					break;
				}
				// Language dialog: icon, then the language grid, with the current language
				// highlighted and a close button. No yes or no button is registered.
				case 1: {
					iconPanel.setCurrentTileIndex(3);
					iconPanel.setY(0);
					dialogPanel.attachChild(languageGroup);

					if (languageButtons != null) {
						for (TiledSprite button : languageButtons) {
							if (button != null) {
								parent.registerTouchArea(button);
								// highlight the current language
								if (button.getUserData().equals(LocaleHelper.languageCode))
									button.setCurrentTileIndex(30);
								else
									button.setCurrentTileIndex(29);
							}
						}
					}

					dy = languageGridHeight + iconPanel.getHeightScaled();
					dialogPanel.setHeight(dy);

					languageGroup.setY(iconPanel.getHeightScaled());
					dialogTop.attachChild(closeButton);
					parent.registerTouchArea(closeButton);

					break;
				}
				// Gift dialogs (3, 13, 14, 15) show the gift text and "2". Action 4 shows
				// congratulations and "100". The message is at the top, the icon below it, and a
				// single centred collect button at the bottom.
				case 4:
				case 3:
				case 14:
				case 15:
				case 13:
					if (3 == action || 13 == action || 14 == action || 15 == action) {
						if (3 == action)
							iconPanel.setCurrentTileIndex(4);
						else if (14 == action)
							iconPanel.setCurrentTileIndex(6);
						else if (15 == action)
							iconPanel.setCurrentTileIndex(7);
						else if (13 == action)
							iconPanel.setCurrentTileIndex(5);
						messageLabel.setText(LocalizedStrings.getGiftReceivedText());
						messageLabel.setScaleCenterY(0.0f);
						messageLabel.setScale(LocaleHelper.getBaseTextScale());
						titleLabel.setText(String.valueOf(2));
						titleLabel.setScale(LocaleHelper.getBaseTextScale());
					} else if (4 == action) {
						iconPanel.setCurrentTileIndex(0);
						messageLabel.setText(LocalizedStrings.getCongratulationsText());
						messageLabel.setScaleCenterY(0.0f);
						messageLabel.setScale(LocaleHelper.getBaseTextScale());
						titleLabel.setText(String.valueOf(100));
						titleLabel.setScale(LocaleHelper.getBaseTextScale());
					}
					dy += messageLabel.getHeightScaled() + rowGap;
					messageLabel.setPosition((dialogPanel.getWidthScaled() - messageLabel.getWidth()) / 2, startY);
					iconPanel.setY(dy);
					dialogPanel.attachChild(messageLabel);
					// The number is centred on a point 101/128 of the way down the icon. Example:
					// an icon 200 high at y 100 puts that point at about 257.8.
					titleLabel.setPosition((dialogPanel.getWidthScaled() - titleLabel.getWidth()) / 2, iconPanel.getY() + iconPanel.getHeightScaled() * 101 / 128.0f - titleLabel.getHeight() / 2);
					dialogPanel.attachChild(titleLabel);
					dy += iconPanel.getHeightScaled() + rowGap;

					if (5 == action) {
						yesLabel.setText(LocalizedStrings.getYesLabel());
					} else {
						yesLabel.setText(LocalizedStrings.getCollectLabel());
					}
					yesLabel.setPosition((yesButtonPanel.getWidth() - yesLabel.getWidth()) / 2, (yesButtonPanel.getHeight() - yesLabel.getHeight()) / 2);
					// The single button is centred: (600 - 258) / 2 = 171.
					yesButtonPanel.setPosition((dialogPanel.getWidthScaled() - yesButtonPanel.getWidth()) / 2, dy);
					parent.registerTouchArea(yesButtonPanel);
					dialogPanel.attachChild(yesButtonPanel);
					dy += yesButtonPanel.getHeightScaled();

					dialogPanel.setHeight(dy);
					break;

				// Every id without its own case lands here, including 2, 5 and 16. It shows a
				// prompt with yes and no buttons side by side. Only 5 gets icon tile 0 and the
				// "100" title.
				default: {
					if (5 == action)
						iconPanel.setCurrentTileIndex(0);
					else
						iconPanel.setCurrentTileIndex(1);

					if (5 == action)
						messageLabel.setText(LocalizedStrings.getWatchAdPrompt());
					else if (16 == action)
						messageLabel.setText(LocalizedStrings.getFacebookLikeText());
					else
						messageLabel.setText(LocalizedStrings.getRateUsText());

					messageLabel.setScaleCenterY(0.0f);
					messageLabel.setScale(LocaleHelper.getBaseTextScale());
					messageLabel.setPosition((dialogPanel.getWidthScaled() - messageLabel.getWidth()) / 2, startY);
					dy += messageLabel.getHeightScaled() + rowGap;
					iconPanel.setY(dy);

					if (5 == action) {
						titleLabel.setText(String.valueOf(100));
						titleLabel.setScale(LocaleHelper.getBaseTextScale());
						titleLabel.setPosition((dialogPanel.getWidthScaled() - titleLabel.getWidth()) / 2, iconPanel.getY() + iconPanel.getHeightScaled() * 101 / 128.0f - titleLabel.getHeight() / 2);
						dialogPanel.attachChild(titleLabel);
					}

					dy += iconPanel.getHeightScaled() + rowGap;
					dialogPanel.attachChild(messageLabel);

					// yes and no side by side
					yesLabel.setText(LocalizedStrings.getYesLabel());
					yesLabel.setPosition((yesButtonPanel.getWidth() - yesLabel.getWidth()) / 2, (yesButtonPanel.getHeight() - yesLabel.getHeight()) / 2);
					// With a 600 panel, 258-wide buttons and buttonGap 5: yes starts at 300 - 5 -
					// 258 = 37 and no starts at 305.
					yesButtonPanel.setPosition(dialogPanel.getWidthScaled() / 2 - buttonGap - yesButtonPanel.getWidth(), dy);
					parent.registerTouchArea(yesButtonPanel);

					noLabel.setText(LocalizedStrings.getNoLabel());
					noLabel.setPosition((noButtonPanel.getWidth() - noLabel.getWidth()) / 2, (noButtonPanel.getHeight() - noLabel.getHeight()) / 2);
					noButtonPanel.setPosition(dialogPanel.getWidthScaled() / 2 + buttonGap, dy);
					parent.registerTouchArea(noButtonPanel);
					dialogPanel.attachChild(yesButtonPanel);
					dialogPanel.attachChild(noButtonPanel);

					dy += yesButtonPanel.getHeightScaled();

					dialogPanel.setHeight(dy);
					break;
				}
				// Note-tile dialog: a message, the 28 registered tiles, a title below them, and a
				// close button. The icon stays hidden.
				case 9: // note tiles
					iconPanel.setVisible(false);
					messageLabel.setText(LocalizedStrings.getColonSeparator());
					messageLabel.setScaleCenterY(0.0f);
					messageLabel.setScale(LocaleHelper.getBaseTextScale());
					messageLabel.setPosition((dialogPanel.getWidthScaled() - messageLabel.getWidth()) / 2, 0.0f);
					dialogPanel.attachChild(messageLabel);
					dy += messageLabel.getHeightScaled() + rowGap * 2.5f + startY;

					dialogPanel.attachChild(tileGroup);
					tileGroup.setY(dy);
					for (TiledSprite button : tileButtons) {
						parent.registerTouchArea(button);
					}

					dy += tileGridHeight + rowGap * 2;

					titleLabel.setText(LocalizedStrings.getColonSeparator());
					titleLabel.setScale(LocaleHelper.getBaseTextScale());
					titleLabel.setPosition((dialogPanel.getWidthScaled() - titleLabel.getWidth()) / 2, dy);
					dialogPanel.attachChild(titleLabel);
					// The six extra row gaps leave space below the title before the bottom border.
					dy += titleLabel.getHeightScaled() + rowGap * 6;
					dialogPanel.setHeight(dy);
					dialogTop.attachChild(closeButton);
					parent.registerTouchArea(closeButton);

					break;
				}

				// The bottom border follows the content height. The panel is centred on dy alone,
				// without the borders: screen height 1000 and dy 387 give y 306.5.
				dialogBottom.setY(dy);
				dialogPanel.setY((GameGlobals.screenHeight - dy) / 2);
				// Scales in over 0.4 seconds from 0.1 to full size with a back-in-out ease.
				dialogPanel.registerEntityModifier(new ScaleModifier(0.4f, 0.1f, 1f, EaseBackInOut.getInstance()));

				// Set only after the layout, so yes and no taps dispatch on this id. clearScreen
				// resets it to -1.
				pendingAction = action;
				dialogShown = true;
				locked = dialogShown;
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
		// Defers clearScreen to the update thread, so the touch handler that calls it returns
		// first. Touch handlers use this rather than clearScreenNow.
		GameResources.getInstance().engine.runOnUpdateThread(new Runnable() {
			@Override
			public void run() {
				clearScreenNow();
			}
		});
	}

	// Other names the callers use. locked is written beside dialogShown, and the video
	// button takes the dialog button size.
	static boolean locked;
	static float videoButtonWidth;
	static float videoButtonHeight;

	static boolean shouldAskForLike() {
		return mayAskForLike();
	}

	static boolean shouldAskForRating() {
		return mayAskForRating();
	}

	/**
	 * Another name for showDialogForAction. It accepts any action id, not only reward ids.
	 */
	static void showReward(int action) {
		showDialogForAction(action);
	}

	static void refresh() {
		// Runs the one-time gift check.
		giveOneTimeGifts();
	}
}
