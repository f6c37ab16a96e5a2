/*
 * Provides a developer HUD: a full-screen grid of touch cells, each tagged with a numeric code,
 * that trigger test actions only while GameGlobals.debugMode is set. Construction builds one panel
 * holding 12 rows of 6 cells. A tap pairs a down and an up on the same cell. If too long has
 * passed since GameGlobals.lastTagTime, the up only shows a toast from describeAction. Otherwise
 * it shows an action toast and runs the matching switch case, which changes ProfileManager,
 * GameGlobals or screen state. The switch and describeAction are keyed by the same codes.
 * setDebugNavigationVisible separately shows or hides the debug widgets held in GameContext and
 * their touch registration.
 */
package com.sydarex.bombercat;

import org.andengine.engine.camera.hud.HUD;
import org.andengine.entity.modifier.MoveYModifier;
import org.andengine.entity.primitive.Rectangle;
import org.andengine.entity.sprite.Sprite;
import org.andengine.entity.text.Text;
import org.andengine.input.touch.TouchEvent;
import org.andengine.util.math.MathUtils;
import org.andengine.util.modifier.ease.EaseBackIn;
import org.andengine.util.modifier.ease.EaseBackInOut;

class DebugMenuScreen extends HUD {
    /**
     * The panel built at construction; cases 85 and 95 slide it up and back down.
     */
    private Rectangle menuPanel;
    int buttonCount = 0;

    DebugMenuScreen(GameActivity activity) {
        initPanel(activity);

    }

    private Rectangle buildDebugPanel(GameActivity activity) {
        // The panel spans the whole screen and, like every cell rectangle, gets alpha 0; only the
        // numeric labels are drawn, at alpha 0.8.
        Rectangle rect = new Rectangle(0, 0, GameGlobals.screenWidth, GameGlobals.screenHeight, activity.getVertexBufferObjectManager());
        rect.setColor(0.4F, 0, 0);
        rect.setAlpha(0.0F);

        // i runs 0 to 11, and addDebugButtons uses row i - 1, so rows -1 through 10 are built, the
        // first of them above the top edge.
        for (int i = 0; i < 12; i++) {
            addDebugButtons(i, 6, rect, activity);
        }
        attachChild(rect);
        return rect;
    }

    /**
     * Adds one row of buttonsPerRow cells to panelRect. Each cell carries its code as user data,
     * owns an inner rectangle and a label, and is registered as a touch area of this HUD.
     */
    private void addDebugButtons(final int i, int buttonsPerRow, Rectangle panelRect, GameActivity activity) {
        for (int j = 0; j < buttonsPerRow; j++) {
            // Cells are a sixth of the screen width wide and at most a ninth of its height tall;
            // at 720 by 1280, w is 120 and h is min(120, 142.2), so 120.
            float w = GameGlobals.screenWidth / 6.0F;
            float h = Math.min(w, GameGlobals.screenHeight / 9.0F);
            // Row -1 (i 0) sits at y = -h and yields codes -10 to -5, which no switch case
            // handles.
            int row = i - 1;

            Rectangle rect = new Rectangle(w * j, h * row, w, h, activity.getVertexBufferObjectManager()) {
                @Override
                public boolean onAreaTouched(TouchEvent pSceneTouchEvent, float pTouchAreaLocalX,
                                             float pTouchAreaLocalY) {

                    // Outside debug mode the touch is declined by returning false.
                    if (!GameGlobals.debugMode) {
                        return false;
                    }

                    // Logs this handler's method name and source position, taken from a freshly
                    // created exception's stack trace.
                    GameGlobals.logTiming(new Exception().getStackTrace()[0].getMethodName() + "[" + new Exception().getStackTrace()[0].getLineNumber() + "]");

                    if (pSceneTouchEvent.isActionDown()) {
                        // The down stores this cell's code. The up acts only if lastTouchTag still
                        // holds that same code, so pressing one cell and releasing on another does
                        // nothing.
                        GameGlobals.setLastTouchTag(getUserData().toString());
                    } else if (pSceneTouchEvent.isActionUp()) {
                        if (GameGlobals.lastTouchTag.equals(getUserData().toString())) {

                            // The user data is always a decimal string built from row * 10 + j, so
                            // this parse succeeds.
                            int index = Integer.parseInt(getUserData().toString());

                            // If more than 2000 ms have passed since GameGlobals.lastTagTime, the
                            // up only shows the description and returns, so nothing changes.
                            if (System.currentTimeMillis() - GameGlobals.lastTagTime > 2_000) {
                                Logger.showToast("INFO: " + describeAction(index));
                                return true;
                            }

                            // describeAction runs before the switch, so for toggles the toast
                            // names the value the action is about to set.
                            Logger.showToast("ACTION: " + describeAction(index));

                            switch (index) {
                                case 0:
                                    // Flips the flag through setDebugNavigationVisible, which also
                                    // updates the widgets.
                                    setDebugNavigationVisible(!GameGlobals.showDebugNavigation);
                                    break;
                                case 1:
                                    GameGlobals.showBombRadius = !GameGlobals.showBombRadius;
                                    // bombRadiusShown is kept equal to showBombRadius after each
                                    // flip.
                                    GameGlobals.bombRadiusShown = GameGlobals.showBombRadius;
                                    break;
                                case 2:
                                    ProfileManager.getInstance().setUnlockedLevel(601);
                                    // refreshLevelLabels reads ctx.seasonTiles, so these cases
                                    // need the season screen to have been built first.
                                    LevelSelectScreen2.refreshLevelLabels();
                                    break;
                                case 3:
                                    // Season comes from random(1, 5) and level from random(1, 60),
                                    // combined by LevelFiles.packLevel.
                                    int season = MathUtils.random(1, 5);
                                    int level = MathUtils.random(1, 60);
                                    ProfileManager.getInstance().setUnlockedLevel(LevelFiles.packLevel(season, level));
                                    LevelSelectScreen2.refreshLevelLabels();
                                    break;
                                case 4:
                                    ProfileManager.getInstance().setUnlockedLevel(101);
                                    LevelSelectScreen2.refreshLevelLabels();
                                    break;
                                case 5:
                                    GameGlobals.showAllScores = !GameGlobals.showAllScores;
                                    break;
                                case 25:
                                    GameGlobals.forceUnlocked = !GameGlobals.forceUnlocked;
                                    break;
                                case 30:
                                    AdManager.showAdThenContinue(0);
                                    break;
                                case 31:
                                    GameGlobals.startTime = System.currentTimeMillis();
                                    GameGlobals.elapsedTime = 0;
                                    break;
                                case 32:
                                    GameGlobals.startTime = 0;
                                    // Clearing startTime and pushing elapsedTime 1000 ms past
                                    // shortTimeout leaves the interstitial timer already run out.
                                    GameGlobals.elapsedTime = GameGlobals.shortTimeout + 1000;
                                    break;
                                case 33:
                                    AdManager.showRewarded();
                                    break;
                                case 34:
                                    ProfileManager.getInstance().updateRewardedTime();
                                    // Each rewarded-time change restarts the board timer so it
                                    // picks up the new value.
                                    BoardScreen.startTimer();
                                    break;
                                case 35:
                                    ProfileManager.getInstance().resetRewardedTime();
                                    BoardScreen.startTimer();
                                    break;
                                case 40:
                                    ProfileManager.getInstance().setCountRated(0);
                                    ProfileManager.getInstance().setCountLiked(0);
                                    break;
                                case 41:
                                    ProfileManager.getInstance().setCountRated(99);
                                    ProfileManager.getInstance().setCountLiked(99);
                                    break;
                                case 42:
                                    ProfileManager.getInstance().toggleOrientation();
                                    break;

                                case 43:
                                    // Toggles between 3333 and 0; any other stored flavor, such as
                                    // 7777, becomes 3333.
                                    if (ProfileManager.getInstance().getFlavor() == 3333) {
                                        ProfileManager.getInstance().saveFlavor(0);
                                    } else {
                                        ProfileManager.getInstance().saveFlavor(3333);
                                    }
                                    break;

                                case 44:
                                    // Same toggle with 7777: a stored 3333 becomes 7777, a stored
                                    // 7777 becomes 0.
                                    if (ProfileManager.getInstance().getFlavor() == 7777) {
                                        ProfileManager.getInstance().saveFlavor(0);
                                    } else {
                                        ProfileManager.getInstance().saveFlavor(7777);
                                    }
                                    break;

                                case 45:
                                    GameGlobals.showAdsAnyway = !GameGlobals.showAdsAnyway;
                                    break;

                                case 85:
                                    // Both slides use fixed start and end values, so the panel
                                    // jumps to the start value even if it is already elsewhere.
                                    menuPanel.registerEntityModifier(new MoveYModifier(0.5F, 0.0F, -GameGlobals.screenHeight / 2, EaseBackInOut.getInstance()));
                                    break;

                                case 95:
                                    menuPanel.registerEntityModifier(new MoveYModifier(0.5F, -GameGlobals.screenHeight / 2, 0.0F, EaseBackIn.getInstance()));
                                    break;

                                case 10:
                                    ProfileManager.getInstance().setSendToDb(!ProfileManager.getInstance().isSendToDb());
                                    break;

                                case 11:
                                    ProfileManager.getInstance().addPathCount(5);
                                    GameHud.refreshStatsPanel();
                                    break;

                                case 12:
                                    ProfileManager.getInstance().addFlightCount(5);
                                    GameHud.refreshStatsPanel();
                                    break;

                                case 13:
                                    ProfileManager.getInstance().addBombCount(5);
                                    GameHud.refreshStatsPanel();
                                    break;

                                case 14:
                                    ProfileManager.getInstance().addCoins(1000);
                                    // Refreshes the board and shows the shop menu so the new coin
                                    // total appears.
                                    GameContext.getInstance().boardScreen.refreshBoard();
                                    GameContext.getInstance().shopHud.setMenuVisible(true);
                                    break;

                                case 15:

                                    // Clears the privacy agreement and birth year, resets the
                                    // unlocked level to the same value as case 4, then zeroes the
                                    // three gift counts.
                                    ProfileManager.getInstance().setPrivacyAgreed(false);
                                    ProfileManager.getInstance().setYearOfBirth(0);

                                    ProfileManager.getInstance().setUnlockedLevel(101);
                                    // Adding the negative of each current count zeroes it; 7 path
                                    // gifts get addPathGifts(-7).
                                    ProfileManager.getInstance().addPathGifts(-ProfileManager.getInstance().getPathGifts());
                                    ProfileManager.getInstance().addFlightGifts(-ProfileManager.getInstance().getFlightGifts());
                                    ProfileManager.getInstance().addBombGifts(-ProfileManager.getInstance().getBombGifts());
                                    LevelSelectScreen2.refreshLevelLabels();
                                break;

                                case 20:
                                    ProfileManager.getInstance().setSendSolToDb(!ProfileManager.getInstance().isSendSolToDb());
                                    break;

                                case 21:
                                    ProfileManager.getInstance().cycleStorage();
                                    break;

                            }

                        }
                    }

                    // In debug mode every touch on a cell is consumed, including downs, moves and
                    // unmatched ups.
                    return true;
                }
            };
            // The code is row * 10 + j, so row 3, column 4 gives "34". Because j is always 0 to 5,
            // only codes ending in 0 to 5 can exist.
            String s = "" + (row * 10 + j);
            rect.setUserData(s);
            rect.setAlpha(0);

            // The inner rectangle is inset 7 px on each side and holds the code label; its
            // capacity of 10 characters fits codes such as "-10".
            Rectangle childRect = new Rectangle(7, 7, w - 14, h - 14, activity.getVertexBufferObjectManager());
            childRect.setAlpha(0);

            // The label sits a sixth of the cell width in from the inner rectangle's corner.
            float offset = w / 6.0F;
            Text text = new Text(offset, offset, GameContext.getInstance().font, s, 10,
                    activity.getVertexBufferObjectManager());
            text.setScaleCenter(50, 50);
            text.setScale(ScreenUtils.getBaseTextScale());
            text.setAlpha(0.8f);
            childRect.attachChild(text);

            rect.attachChild(childRect);

            panelRect.attachChild(rect);

            // Registering with the HUD is what routes touches to onAreaTouched.
            registerTouchArea(rect);
        }

    }


    /**
     * Returns the toast text for a code, or "-" for codes with no entry. Toggle texts read the
     * current state and print the value the action will set; with stats sending on, code 10
     * reports "false".
     */
    public static String describeAction(int index) {

        switch (index) {
            case 0:
                return "show/hide navigation and debug panel";
            case 1:
                return "show/hide bomb radiuses (will be shown only for tutor levels)";
            case 2:
                return "unlock all levels";
            case 3:
                return "set progress at random";
            case 4:
                return "lock all levels";
            case 5:
                return "show/hide score for every level";
            case 10:
                return "turn sending stats to db to " + (!ProfileManager.getInstance().isSendToDb());
            case 25:
                return "set disable_ads_flag to " + !GameGlobals.forceUnlocked;
            case 30:
                return "show interstitial ad";
            case 31:
                return "set timer for 3 minutes for interstitial ad";
            case 32:
                return "clear timer for interstitial ad";
            case 33:
                return "show rewarded ad";
            case 34:
                return "set timer for 5 minutes for rewarded ad";
            case 35:
                return "clear timer for rewarded ad";
            case 40:
                return "reset rated and liked counters";
            case 41:
                return "set rated and liked counters to 99";
            case 42:
                return "change orientation. restart the game, please";
            case 43:
                return "turn debug flavor to " + (ProfileManager.getInstance().getFlavor() != 3333);
            case 44:
                return "turn signin flavor to " + (ProfileManager.getInstance().getFlavor() != 7777);
            case 45:
                return "turn show_ads_anyway_flag to " + !GameGlobals.showAdsAnyway;
            case 11:
                return "add 5 path hints";
            case 12:
                return "add 5 flight hints";
            case 13:
                return "add 5 bomb hints";
            case 14:
                return "add 1000 coins";
            case 15:
                return "reset progress and things for testing translation, age screen will be shown with privacy dialog";
            case 20:
                return "turn sending solutoins to db to " + (!ProfileManager.getInstance().isSendSolToDb());
            case 21:
                // Storage cycles through three modes: a current value of 2 prints 0 as the next
                // mode.
                return "set storage mode to " + (ProfileManager.getInstance().getStorage() + 1) % 3 + " (1: level files in external storage)";
        }
        return "-";
    }

    /**
     * Sets showDebugNavigation even outside debug mode; only in debug mode does it show or hide the
     * debug widgets.
     */
    void setDebugNavigationVisible(boolean visible) {

        // The flag is stored even outside debug mode; the widgets are only touched in debug mode.
        GameGlobals.showDebugNavigation = visible;
        GameContext ctx = GameContext.getInstance();

        if (GameGlobals.debugMode) {

            // Gathers the seven debug buttons from GameContext so one loop can apply the
            // visibility and touch registration.
            Sprite[] buttons = new Sprite[7];
            buttons[0] = ctx.debugButton0;
            buttons[1] = ctx.debugButton1;
            buttons[2] = ctx.debugButton2;
            buttons[3] = ctx.debugButton3;
            buttons[4] = ctx.debugButton4;
            buttons[5] = ctx.debugButton5;
            buttons[6] = ctx.debugButton6;
            // Each button goes to registerTouchArea on controllerMain when shown and to
            // unregisterTouchArea when hidden.
            for (int i = 0; i < buttons.length; i++) {
                Sprite button = buttons[i];
                if (button != null) {
                    button.setVisible(GameGlobals.showDebugNavigation);
                }
                if (!GameGlobals.showDebugNavigation) {
                    ctx.controllerMain.unregisterTouchArea(button);
                } else {
                    ctx.controllerMain.registerTouchArea(button);
                }
            }
            // The label needs both isEditorAvailable() and showDebugNavigation.
            if (ctx.debugLabel != null) {
                ctx.debugLabel.setVisible(GameGlobals.isEditorAvailable() && GameGlobals.showDebugNavigation);
                if (GameGlobals.isEditorAvailable() && GameGlobals.showDebugNavigation) {
                    ctx.controllerMain.registerTouchArea(ctx.debugLabel);
                } else {
                    ctx.controllerMain.unregisterTouchArea(ctx.debugLabel);
                }
            }
            // The backdrop and title only change visibility; they get no touch registration here.
            if (ctx.debugBackdrop != null) {
                ctx.debugBackdrop.setVisible(GameGlobals.showDebugNavigation);
            }
            if (ctx.debugTitle != null) {
                ctx.debugTitle.setVisible(GameGlobals.showDebugNavigation);
            }
        }
    }

    private void initPanel(GameActivity activity) {

        // Stored in menuPanel so cases 85 and 95 can slide the panel later.
        menuPanel = buildDebugPanel(activity);

    }

}
