package com.sydarex.bombercat;

import android.util.Log;

import java.util.ArrayList;

/**
 * Static globals shared by every screen. GameConfig and Globals are other names of this class,
 * so a member reached through any of the three names is the same value.
 *
 * Several names hold one value and are joined here: debugMode, debug and DEBUG_FLAG (set by
 * updateDebugFlags); log and logTiming; the input gate behind isHintAllowed, isInputEnabled,
 * setHintAllowed and setBusy; the level mode behind getLevelMode, getGameMode, getScoringMode and
 * setLevelMode; the editor tool and the palette group. tileUnit/unitSize, buttonWidth/cellWidth,
 * buttonHeight/cellHeight, tutorialDone/isometric and musicReady/sfxReady are mirrored where the
 * first name is written. levelCount/worldIndex, currentWorld/currentLevel and
 * stageIndex/chapterIndex are copies of each other, not aliases, and stay apart.
 *
 * Some names do not say what they hold: hintTimer and hintCount are the raw display width and
 * height, bombCount, pageCount, tilePadding and tileSize are the board bounds minX, maxX, minY and
 * maxY, vibrateOn is the orientation preference, tutorialDone the iso view, resultFail the loaded
 * background index, resultNone the selected super power, levelCount the season and worldIndex the
 * level.
 */
class GameGlobals {

    private static final String TAG = "GameGlobals";

    // Debug flags: one value under three names, set from the stored flavour.
    static boolean debugMode;
    static boolean debug;
    static boolean DEBUG_FLAG;
    static boolean showRating;
    static boolean showBombRadius;
    static boolean effectsOn;
    static boolean forceUnlocked;       // "disable_ads_flag"
    static boolean blocked;             // "show_ads_anyway_flag"
    static boolean debugUnlocked;
    static boolean cheatMode;
    static boolean adsEnabled = true;

    // Screen ids: hintLevelId is the current screen and hintPosition the previous one; -1 before the first screen.
    static int hintLevelId = -1;
    static int hintPosition;

    // Raw display size and the screen size used for layout.
    static int hintTimer;
    static int hintCount;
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
    static int maxHints;
    static int fontSize = 48;
    static float fontScale = 1.0f;
    static float uiScale = 1.0f;
    static float touchSlop = 1.0f;
    static float textLineSpacing = 4.0f;
    static float rotation;
    static float boardScale = 1.0f;
    static float fadeScale = 1.0f;
    static float dimAlpha = 1.0f;
    static float baseScaleX;
    static float baseScaleY;
    static float cellScale;

    // Board bounds (minX, maxX, minY, maxY).
    static int bombCount;
    static int pageCount;
    static int tilePadding;
    static int tileSize;

    // View options. isometric mirrors tutorialDone, sfxReady mirrors musicReady.
    static boolean vibrateOn;
    static boolean tutorialDone;
    static boolean isometric;
    static boolean musicReady;
    static boolean sfxReady;
    static boolean vibrateReady;
    static boolean musicOn;
    static boolean soundOn;
    static boolean paused;
    static boolean firstRun;
    static boolean gameOver;
    static boolean hintsHidden;
    static boolean levelInfoEnabled = true;
    static boolean statsPanelEnabled = true;
    static boolean pennantRaised;
    static boolean animateEntities;

    // Season and level, and the copies taken of them.
    static int levelCount = 1;
    static int worldIndex = 1;
    static int currentWorld;
    static int currentLevel;
    static int stageIndex;
    static int chapterIndex;
    static int selectedLevel;
    static ArrayList<Pair<Integer>> pendingHints = new ArrayList<>();

    // Pages of the menus.
    static int currentPage;
    static int lastPage;
    static int pendingPage;
    static int pageTotal;
    static int mode;

    // Touch tags.
    static String lastTouchTag = "";
    static long lastTagTime;
    static final int playerTag = 1;
    static final int disksTag = 2;
    static final int exitTag = 3;
    static final int overlayTag = 4;

    // Game state.
    static boolean bonusActive;
    static boolean loading;
    static boolean shopOpen;
    static boolean ratingShown;
    static boolean ratingPending;
    static boolean pendingReload;
    static boolean generatorRunning;
    static boolean showBonus;
    static boolean showHint;
    static boolean showTutorial;
    static boolean validateLevels;
    static boolean dynamicSolution;
    static int secretMode = 1;
    static int resultFail;
    static int resultNone;
    static int scoreB;
    static int scoreC;
    static int starLimit;

    // Ad timing.
    static long startTime;
    static long elapsedTime;
    static long lastAdTime;
    static long shortTimeout = 180000;      // 3 minutes between interstitials
    static long longTimeout = 300000;       // 5 minutes between rewarded videos

    private static boolean inputAllowed = true;
    private static int levelMode;
    private static int counterMode;
    private static int editTool = 1;
    private static int paletteGroup = 1;

    /**
     * Flavour 3333 is the debug flavour (ProfileManager.saveFlavor). Runs after
     * ProfileManager.init.
     */
    static void updateDebugFlags() {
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
        return forceUnlocked || BillingManager.isPremium() || ProfileManager.getInstance().getPremiumCount() == 3333;
    }

    /**
     * The level editor exists only in the debug flavour.
     */
    static boolean isAdShown() {
        return debugMode;
    }

    static boolean showLevelCode() {
        return debugMode && showRating;
    }

    static void setLastTouchTag(String s) {
        lastTouchTag = s;
        lastTagTime = System.currentTimeMillis();
    }

    // One input gate: closed during scene reloads and turn animations.
    static boolean isHintAllowed() {
        return inputAllowed;
    }

    static boolean isInputEnabled() {
        return inputAllowed;
    }

    static void setHintAllowed(boolean b) {
        inputAllowed = b;
    }

    static void setBusy(boolean b) {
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

    static int getScoringMode() {
        return levelMode;
    }

    static void setA0(int a) {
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

    static int getSelectedTool() {
        return editTool;
    }

    /**
     * Called right after the palette index scoreC is chosen; scoreB is the same index.
     */
    static void setPaletteGroup(int g) {
        paletteGroup = g;
        scoreB = scoreC;
    }

    static int getEditLayer() {
        return paletteGroup;
    }

    /**
     * The background and spark page follows the season being played.
     */
    static int getLevelPage() {
        return currentWorld;
    }

    static void setMoveCount(int c) {
        GameResources.getInstance().level.setMoveCount(c);
    }
}
