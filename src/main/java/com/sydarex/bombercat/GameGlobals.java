/*
 * Static fields and accessors that every screen reads and writes. updateDebugFlags reads the
 * stored flavour, so it has to run after the profile is loaded. It copies the result into every
 * debug alias and into validateLevels. The input gate, level mode, counter mode, editor tool and
 * palette group are private and reached only through their accessors, several of which return the
 * same field. setMoveCount forwards to the current level and needs one to be loaded.
 */
package com.sydarex.bombercat;

import android.util.Log;

import java.util.ArrayList;

/**
 * Static globals shared by every screen. GameConfig and Globals are other names of this class,
 * so a member reached through any of the three names is the same value.
 *
 * Several names hold one value and are joined here: debugMode, debug and DEBUG_FLAG (set by
 * updateDebugFlags); log and logTiming; the input gate behind isInputAllowed, isInputEnabled,
 * setInputAllowed and setInputEnabled (true opens input, false closes it); the level mode behind
 * getLevelMode, getGameMode, getScoringMode and setLevelMode; the editor tool and the palette
 * group. tileUnit/unitSize, buttonWidth/cellWidth, buttonHeight/cellHeight, isoView/isometric,
 * boardHeightFits/boardHeightFitsCopy and paletteIndex/paletteIndexCopy are mirrored where the
 * first name is written. seasonNumber/levelNumber, currentWorld/currentLevel and
 * stageIndex/chapterIndex are copies of each other, not aliases, and stay apart.
 *
 * seasonNumber and levelNumber are the season and level selected and stored; currentWorld and
 * currentLevel are the ones LevelScene.startLevel loaded ("world" means season here, as in
 * LevelProgress.isWorldLocked).
 */
class GameGlobals {

    private static final String TAG = "GameGlobals";

    // Debug flags: one value under three names, set from the stored flavour.
    static boolean debugMode;
    static boolean debug;
    static boolean DEBUG_FLAG;
    /**
     * Needed together with debugMode for showLevelCode.
     */
    static boolean showDebugNavigation;
    static boolean showBombRadius;
    static boolean showAllScores;
    /**
     * Makes isFeatureUnlocked true on its own, whatever the purchase state.
     */
    static boolean forceUnlocked;       // "disable_ads_flag"
    static boolean showAdsAnyway;       // "show_ads_anyway_flag"
    static boolean highlightRunning;
    static boolean signInFlag;
    static boolean adsEnabled = true;

    // Screen ids: screenId is the current screen and previousScreenId the previous one; -1 before
    // the first screen.
    static int screenId = -1;
    static int previousScreenId;

    // Raw display size and the screen size used for layout.
    static int displayWidth;
    static int displayHeight;
    static int screenWidth;
    static int screenHeight;

    // Layout units. unitSize mirrors tileUnit, cellWidth/cellHeight mirror buttonWidth/buttonHeight.
    static int tileUnit;
    static int unitSize;
    static int boardTileSize;
    static int buttonWidth;
    static int buttonHeight;
    static int cellWidth;
    static int cellHeight;
    static int cellPadding = 2;
    static int iconSize;
    static int iconPad;
    static int boardMargin;
    static int fontSize = 48;
    static float fontScale = 1.0f;
    static float uiScale = 1.0f;
    static float iconPadFactor = 1.0f;
    static float textLineSpacing = 4.0f;
    static float anchorPad;
    static float boardScale = 1.0f;
    static float levelZoom = 1.0f;
    static float editorZoom = 1.0f;
    static float seasonTileWidth;
    static float seasonTileHeight;
    static float seasonTileGap;

    // Board bounds (minX, maxX, minY, maxY).
    static int boardMinX;
    static int boardMaxX;
    static int boardMinY;
    static int boardMaxY;

    // View options. isometric mirrors isoView, boardHeightFitsCopy mirrors boardHeightFits.
    static boolean portrait;
    static boolean isoView;
    static boolean isometric;
    static boolean boardHeightFits;
    static boolean boardHeightFitsCopy;
    static boolean boardWidthFits;
    static boolean bombRadiusShown;
    static boolean likeAsked;
    static boolean rateAsked;
    static boolean firstRun;
    static boolean gameOver;
    static boolean hintsHidden;
    static boolean levelInfoEnabled = true;
    static boolean statsPanelEnabled = true;
    static boolean pennantRaised;
    static boolean animateEntities;

    // Season and level, and the copies taken of them.
    static int seasonNumber = 1;
    static int levelNumber = 1;
    static int currentWorld;
    static int currentLevel;
    static int stageIndex;
    static int chapterIndex;
    static int selectedLevel;
    /**
     * Created when the class loads, so it can be read before anything fills it and is then empty.
     */
    static ArrayList<Pair<Integer>> seasonMap = new ArrayList<>();

    // Pages of the menus.
    static int levelGridPage;
    static int shopPage;
    static int seasonPage;
    static int pageTotal;
    static int mode;

    // Touch tags.
    static String lastTouchTag = "";
    static long lastTagTime;
    /**
     * Child tags that BoardActions looks up: playerTag finds the player overlay and disksTag the
     * arming disks in the player group, exitTag the flag in the flag group.
     */
    static final int playerTag = 1;
    static final int disksTag = 2;
    static final int exitTag = 3;
    static final int overlayTag = 4;

    // Game state.
    static boolean bonusActive;
    static boolean loading;
    static boolean shopOpen;
    static boolean ratingShown;
    static boolean storageWritable;
    static boolean storageAvailable;
    static boolean generatorRunning;
    static boolean solveWithStars;
    static boolean moveLevelMode;
    static boolean solverRunning;
    static boolean validateLevels;
    static boolean dynamicSolution;
    static int secretMode = 1;
    static int loadedBackground;
    /**
     * 0 when no super power is chosen; BoardActions handles 11 and 12 as the two powers.
     */
    static int selectedPower;
    static int paletteIndexCopy;
    static int paletteIndex;
    static int minSolutionSteps;

    // Ad timing; lastRandomSoundTime only throttles SoundManager.playRandomSound.
    static long startTime;
    static long elapsedTime;
    static long lastRandomSoundTime;
    static long shortTimeout = 180000;      // 3 minutes between interstitials
    static long longTimeout = 300000;       // 5 minutes between rewarded videos

    /**
     * Private, so every read and write of the gate goes through the four gate methods; it starts
     * open.
     */
    private static boolean inputAllowed = true;
    /**
     * levelMode and counterMode start at 0; editTool and paletteGroup start at 1.
     */
    private static int levelMode;
    private static int counterMode;
    private static int editTool = 1;
    private static int paletteGroup = 1;

    /**
     * Flavour 3333 is the debug flavour (ProfileManager.saveFlavor). Runs after
     * ProfileManager.init.
     */
    static void updateDebugFlags() {
        // All three aliases are set from the same comparison, so they cannot differ once this has
        // run.
        debugMode = ProfileManager.getInstance().getFlavor() == 3333;
        debug = debugMode;
        DEBUG_FLAG = debugMode;
        // Every level read in the debug flavour is checked against its stored solution.
        validateLevels = debugMode;
    }

    static void logTiming(String s) {
        Log.d(TAG, s);
    }

    static void log(String s) {
        logTiming(s);
    }

    /**
     * The premium state stored by ProfileManager (premium count 3333) or bought, or the debug
     * toggle disable_ads_flag.
     */
    static boolean isFeatureUnlocked() {
        // Checked in order: the debug toggle, then the billing state, then the stored premium
        // count. BillingManager is not asked when forceUnlocked is set.
        return forceUnlocked || BillingManager.isPremium() || ProfileManager.getInstance().getPremiumCount() == 3333;
    }

    /**
     * The level editor exists only in the debug flavour.
     */
    static boolean isEditorAvailable() {
        return debugMode;
    }

    static boolean showLevelCode() {
        // Needs both the debug flavour and the navigation toggle; the toggle alone shows nothing.
        return debugMode && showDebugNavigation;
    }

    static void setLastTouchTag(String s) {
        lastTouchTag = s;
        // The time is taken with the tag, so the two always describe the same touch.
        lastTagTime = System.currentTimeMillis();
    }

    // One input gate: closed during scene reloads and turn animations.
    static boolean isInputAllowed() {
        return inputAllowed;
    }

    static boolean isInputEnabled() {
        return inputAllowed;
    }

    /**
     * Whichever setter is used, all four gate methods see the change, since they share
     * inputAllowed.
     */
    static void setInputAllowed(boolean b) {
        inputAllowed = b;
    }

    static void setInputEnabled(boolean b) {
        inputAllowed = b;
    }

    // One level mode, set by Level from the tiles and elements it loads.
    static void setLevelMode(int m) {
        levelMode = m;
    }

    static int getLevelMode() {
        return levelMode;
    }

    static int getGameMode() {
        return levelMode;
    }

    /**
     * The three getters cannot disagree; they read one field.
     */
    static int getScoringMode() {
        return levelMode;
    }

    static void setCounterMode(int a) {
        // Kept apart from levelMode, with its own getter.
        counterMode = a;
    }

    static int getCounterMode() {
        return counterMode;
    }

    // Editor tool and palette group.
    static void selectTool(int t) {
        editTool = t;
    }

    static int getEditTool() {
        return editTool;
    }

    /**
     * Returns the same field as getEditTool.
     */
    static int getSelectedTool() {
        return editTool;
    }

    /**
     * Called right after paletteIndex is chosen; paletteIndexCopy is the same index.
     */
    static void setPaletteGroup(int g) {
        paletteGroup = g;
        // The copy is taken from paletteIndex as it is at this call. A later write to paletteIndex
        // is not mirrored until setPaletteGroup is called again.
        paletteIndexCopy = paletteIndex;
    }

    static int getPaletteGroup() {
        return paletteGroup;
    }

    /**
     * The background and spark page follows the season being played.
     */
    static int getLevelPage() {
        // Reads currentWorld, the season that was loaded, not seasonNumber. The page therefore
        // follows the level on screen even when another season is selected in the menus.
        return currentWorld;
    }

    static void setMoveCount(int c) {
        // Goes straight to the current level in GameResources, so a level must be loaded.
        GameResources.getInstance().level.setMoveCount(c);
    }
}
