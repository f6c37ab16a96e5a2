/*
 * Mirrors the player's settings and counters in fields of a single shared instance and saves each
 * change to the GAME_USERDATA SharedPreferences. init must run before any read or write: it opens
 * prefs, loads every field with its default and copies orientation, view, sign-in and the last
 * season and level into GameGlobals. The unlocked level, premium count, coins and three hint
 * counts are stored as two random digits followed by LevelProgress.shiftText of the number. They
 * are read back by dropping those two characters and calling unshiftText with the same shift
 * amount. Setters update the field and write one key through the shared editor with apply.
 */
package com.sydarex.bombercat;

import android.content.Context;
import android.content.SharedPreferences;

import util.RandomUtil;

class ProfileManager {
    /**
     * One editor shared by every setter; each write takes a fresh prefs.edit() and applies it
     * straight away.
     */
    private static SharedPreferences.Editor editor;
    private static SharedPreferences prefs;
    private static ProfileManager instance = null;

    /**
     * Encoded form that only getUnlockedLevel decodes, with shift amount 6.
     */
    private String unlockedLevel;
    private String premiumCount;
    private int countRated;
    private int countLiked;
    private int countSecretFound;
    private boolean sound;
    private boolean music;
    private boolean orientation;
    private boolean isoView;        // iso or side view
    private int storage;
    private boolean signIn = true;
    private String language = "";
    private boolean sendToDb;
    private boolean sendSolToDb;
    private int yearOfBirth;
    /**
     * The three hint counts are encoded with shift amount 2.
     */
    private String hintPathCount;
    private String hintFlightCount;
    private String hintBombCount;
    /**
     * Encoded with shift amount 11.
     */
    private String coins;
    private int recentSolutionUsedOn;
    private int pathGifts;
    private int flightGifts;
    private int bombGifts;
    private boolean privacyAgreed;
    private long rewardedLastTime;        // time in ms of the last reward

    /**
     * Created lazily on first call; the method is synchronized, so two threads cannot both
     * construct an instance. The instance has no prefs until init runs.
     */
    static synchronized ProfileManager getInstance() {
        if (instance == null) {
            if (GameGlobals.debugMode) {
                GameGlobals.logTiming("Preferences()");
            }
            instance = new ProfileManager();
        }
        return instance;
    }

    /**
     * Never returns less than 101, and a missing or unparseable value also gives 101; after
     * setUnlockedLevel(50) this still returns 101.
     */
    synchronized int getUnlockedLevel() {
        int level = 101;
        try {
            level = Integer.parseInt(LevelProgress.unshiftText(unlockedLevel.substring(2), 6));
            level = Math.max(level, 101);
        } catch (Exception e) {
        }
        return level;
    }

    synchronized String getLevelRecord(String key) {
        return prefs.getString(key, "");
    }

    synchronized String getOutCode() {
        return prefs.getString("OutCodeKey", "");
    }

    synchronized int getPremiumCount() {
        // If decoding fails the result is a random number from 10 to 99; otherwise it is at least
        // 101.
        int level = RandomUtil.randomInRange(10, 99);
        try {
            level = Integer.parseInt(LevelProgress.unshiftText(this.premiumCount.substring(2), 11));
            level = Math.max(level, 101);
        } catch (Exception e) {
        }
        return level;
    }

    synchronized boolean isPrivacyAgreed() {
        return privacyAgreed;
    }

    synchronized int getRecentSolutionUsedOn() {
        return recentSolutionUsedOn;
    }

    synchronized long getRewardedLastTime() {
        return rewardedLastTime;
    }

    synchronized int getYearOfBirth() {
        return yearOfBirth;
    }

    synchronized void init(Context context) {
        if (GameGlobals.debugMode) {
            GameGlobals.logTiming("Preferences.init()");
        }
        // MODE_PRIVATE restricts the preferences file to this app.
        prefs = context.getSharedPreferences("GAME_USERDATA", Context.MODE_PRIVATE);
        // These encoded defaults are only meant to be read through the decoding getters.
        unlockedLevel = prefs.getString("lastUnlockedLevelKey", "I1[Z[");    // Default
        premiumCount = prefs.getString("PremiumCountKey", "[Z[Z[");        // Default
        sound = prefs.getBoolean("soundKey", true);
        music = prefs.getBoolean("musicKey", true);
        orientation = prefs.getBoolean("orientationKey", true);
        isoView = prefs.getBoolean("isoViewKey", false);
        // The default storage mode 2 makes LevelFiles name level files through seasonMap.
        storage = prefs.getInt("storageKey", 2);
        signIn = prefs.getBoolean("SignInFlag", true);
        language = prefs.getString("Language", "");
        sendToDb = prefs.getBoolean("sendToDbKey", true);
        sendSolToDb = prefs.getBoolean("sendSolToDbKey", true);
        yearOfBirth = prefs.getInt("yearOfBirthKey", 0);
        hintPathCount = prefs.getString("hintPathCountKey", "$#@");
        hintFlightCount = prefs.getString("hintFlightCountKey", "02@");
        hintBombCount = prefs.getString("hintBombCountKey", "@@@");
        coins = prefs.getString("hintCoinsCountKey", "\"\"#\"\"");
        recentSolutionUsedOn = prefs.getInt("RecentLevelSolutionUsedOnKey", 0);
        pathGifts = prefs.getInt("HintPathGiftKey", 0);
        flightGifts = prefs.getInt("HintFlightGiftKey", 0);
        bombGifts = prefs.getInt("HintBombGiftKey", 0);
        privacyAgreed = prefs.getBoolean("PrivacyAgreementKey", false);
        rewardedLastTime = prefs.getLong("RewardedLastTimeKey", 0);
        countRated = prefs.getInt("COUNTRATED", 0);
        countLiked = prefs.getInt("COUNTLIKED", 0);
        countSecretFound = prefs.getInt("COUNTSECRETFOUND", 0);
        // These GameGlobals copies are set only here; toggleOrientation and setSignIn change just
        // the stored values.
        GameGlobals.portrait = orientation;
        GameGlobals.isoView = isoView;
        GameGlobals.isometric = isoView;
        GameGlobals.signInFlag = signIn;
        GameGlobals.seasonNumber = prefs.getInt("lastSeasonKey", 1);
        GameGlobals.levelNumber = prefs.getInt("lastLevelKey", 1);
    }

    synchronized boolean isMusic() {
        return music;
    }

    synchronized boolean isSendSolToDb() {
        return sendSolToDb;
    }

    synchronized boolean isSendToDb() {
        return sendToDb;
    }

    synchronized boolean isSound() {
        return sound;
    }

    /**
     * Zeroes all three gift counters and writes them in a single apply.
     */
    synchronized void resetGifts() {
        bombGifts = 0;
        flightGifts = 0;
        pathGifts = 0;
        editor = prefs.edit();
        editor.putInt("HintBombGiftKey", bombGifts);
        editor.putInt("HintFlightGiftKey", flightGifts);
        editor.putInt("HintPathGiftKey", pathGifts);
        editor.apply();
    }

    /**
     * Saves the current GameGlobals season and level, which init restores on the next start.
     */
    void saveProgress() {
        editor = prefs.edit();
        editor.putInt("lastSeasonKey", GameGlobals.seasonNumber);
        editor.putInt("lastLevelKey", GameGlobals.levelNumber);
        editor.apply();
    }

    public synchronized void setCountLiked(int countLiked) {
        this.countLiked = countLiked;
        editor = prefs.edit();
        editor.putInt("COUNTLIKED", this.countLiked);
        editor.apply();
    }

    public synchronized void setCountRated(int countRated) {
        this.countRated = countRated;
        editor = prefs.edit();
        editor.putInt("COUNTRATED", this.countRated);
        editor.apply();
    }

    public synchronized void setCountSecretFound(int countSecretFound) {
        this.countSecretFound = countSecretFound;
        editor = prefs.edit();
        editor.putInt("COUNTSECRETFOUND", this.countSecretFound);
        editor.apply();
    }

    synchronized void saveFlavor(int key) {
        editor = prefs.edit();
        editor.putInt("FlavorKey", key);
        editor.apply();
    }

    synchronized void setLanguage(String language) {
        this.language = language;
        editor = prefs.edit();
        editor.putString("Language", this.language);
        editor.apply();
    }

    synchronized void setUnlockedLevel(int level) {
        // The first two characters of a number from randomInRange(10, 99) come first, then the
        // level shifted by 6, matching the decoding in getUnlockedLevel; 305 is stored as those
        // two characters plus shiftText("305", 6).
        unlockedLevel = ("" + RandomUtil.randomInRange(10, 99)).substring(0, 2) + LevelProgress.shiftText(String.valueOf(level), 6);
        editor = prefs.edit();
        editor.putString("lastUnlockedLevelKey", unlockedLevel);
        editor.apply();
    }

    /**
     * Writes any key exactly as given; getLevelRecord reads it back with "" as the default.
     */
    synchronized void putLevelRecord(String key, String value) {
        editor = prefs.edit();
        editor.putString(key, value);
        editor.apply();
    }

    /**
     * Each flag is stored under name + "SECRET", and isSecret reads it back with false as the
     * default.
     */
    void setSecret(String name, boolean set) {
        editor = prefs.edit();
        editor.putBoolean(name + "SECRET", set);
        editor.apply();
    }

    public synchronized void incrementCountLiked() {
        this.countLiked = this.countLiked + 1;
        editor = prefs.edit();
        editor.putInt("COUNTLIKED", this.countLiked);
        editor.apply();
    }

    synchronized void setMusic(boolean m) {
        music = m;
        editor = prefs.edit();
        editor.putBoolean("musicKey", music);
        editor.apply();

    }

    public synchronized void incrementCountRated() {
        this.countRated = this.countRated + 1;
        editor = prefs.edit();
        editor.putInt("COUNTRATED", this.countRated);
        editor.apply();
    }

    /**
     * Also records the current time in milliseconds under OutCodeTimeKey.
     */
    synchronized void saveOutCode(String out) {
        editor = prefs.edit();
        editor.putString("OutCodeKey", out);
        editor.putLong("OutCodeTimeKey", System.currentTimeMillis());
        editor.apply();
    }

    public synchronized void incrementCountSecretFound() {
        this.countSecretFound = this.countSecretFound + 1;
        editor = prefs.edit();
        editor.putInt("COUNTSECRETFOUND", this.countSecretFound);
        editor.apply();
    }

    synchronized void setPremiumCount(int key) {
        // The shift amount 11 here must match the one in getPremiumCount.
        premiumCount = ("" + RandomUtil.randomInRange(10, 99)).substring(0, 2) + LevelProgress.shiftText(String.valueOf(key), 11);
        editor = prefs.edit();
        editor.putString("PremiumCountKey", premiumCount);
        editor.apply();
    }

    synchronized void addBombGifts(int add) {
        bombGifts += add;
        editor = prefs.edit();
        editor.putInt("HintBombGiftKey", bombGifts);
        editor.apply();
    }

    synchronized void setPrivacyAgreed(boolean set) {
        privacyAgreed = set;
        editor = prefs.edit();
        editor.putBoolean("PrivacyAgreementKey", set);
        editor.apply();
    }

    synchronized void addFlightGifts(int add) {
        flightGifts += add;
        editor = prefs.edit();
        editor.putInt("HintFlightGiftKey", flightGifts);
        editor.apply();
    }

    synchronized void setRecentSolutionUsedOn(int level) {
        recentSolutionUsedOn = level;
        editor = prefs.edit();
        editor.putInt("RecentLevelSolutionUsedOnKey", recentSolutionUsedOn);
        editor.apply();
    }

    synchronized void addPathGifts(int add) {
        pathGifts += add;
        editor = prefs.edit();
        editor.putInt("HintPathGiftKey", pathGifts);
        editor.apply();
    }

    synchronized void updateRewardedTime() {
        rewardedLastTime = System.currentTimeMillis();
        editor = prefs.edit();
        editor.putLong("RewardedLastTimeKey", rewardedLastTime);
        editor.apply();
    }

    synchronized void addCoins(int add) {
        // Adds to the decoded current value and re-encodes the result with new random leading
        // characters, so the stored string changes on every call; 120 coins plus 30 stores an
        // encoding of 150. A negative add subtracts.
        coins = ("" + RandomUtil.randomInRange(10, 99)).substring(0, 2) + LevelProgress.shiftText(String.valueOf(getCoins() + add), 11);
        editor = prefs.edit();
        editor.putString("hintCoinsCountKey", coins);
        editor.apply();
    }

    synchronized void setSendSolToDb(boolean set) {
        sendSolToDb = set;
        editor = prefs.edit();
        editor.putBoolean("sendSolToDbKey", set);
        editor.apply();
    }

    synchronized void addBombCount(int add) {
        // The shift amount 2 matches getBombCount; the flight and path counts below follow the
        // same pattern.
        hintBombCount = ("" + RandomUtil.randomInRange(10, 99)).substring(0, 2) + LevelProgress.shiftText(String.valueOf(getBombCount() + add), 2);
        editor = prefs.edit();
        editor.putString("hintBombCountKey", hintBombCount);
        editor.apply();
    }

    synchronized void setSendToDb(boolean set) {
        sendToDb = set;
        editor = prefs.edit();
        editor.putBoolean("sendToDbKey", set);
        editor.apply();
    }

    synchronized void addFlightCount(int add) {
        hintFlightCount = ("" + RandomUtil.randomInRange(10, 99)).substring(0, 2) + LevelProgress.shiftText(String.valueOf(getFlightCount() + add), 2);
        editor = prefs.edit();
        editor.putString("hintFlightCountKey", hintFlightCount);
        editor.apply();
    }

    void setSignIn(boolean inFlag) {
        signIn = inFlag;
        editor = prefs.edit();
        editor.putBoolean("SignInFlag", signIn);
        editor.apply();
    }

    synchronized void addPathCount(int add) {
        hintPathCount = ("" + RandomUtil.randomInRange(10, 99)).substring(0, 2) + LevelProgress.shiftText(String.valueOf(getPathCount() + add), 2);
        editor = prefs.edit();
        editor.putString("hintPathCountKey", hintPathCount);
        editor.apply();
    }

    synchronized void setSound(boolean s) {
        sound = s;
        editor = prefs.edit();
        editor.putBoolean("soundKey", sound);
        editor.apply();
    }

    /**
     * Only the field and the stored orientationKey flip.
     */
    void toggleOrientation() {
        orientation = !orientation;
        editor = prefs.edit();
        editor.putBoolean("orientationKey", orientation);
        editor.apply();
    }

    synchronized void setYearOfBirth(int year) {
        yearOfBirth = year;
        editor = prefs.edit();
        editor.putInt("yearOfBirthKey", yearOfBirth);
        editor.apply();
    }

    void cycleStorage() {
        // Cycles 0, 1, 2. LevelFiles treats 1 as single-file naming and 2 as seasonMap naming.
        storage = (storage + 1) % 3;
        editor = prefs.edit();
        editor.putInt("storageKey", storage);
        editor.apply();
    }

    synchronized void resetRewardedTime() {
        rewardedLastTime = 0;
        editor = prefs.edit();
        editor.putLong("RewardedLastTimeKey", 0);
        editor.apply();
    }

    // Getters
    synchronized int getCoins() {
        int count = 0;
        try {
            // A missing or malformed value decodes to 0.
            count = Integer.parseInt(LevelProgress.unshiftText(coins.substring(2), 11));
        } catch (Exception e) {
        }
        return count;
    }

    public synchronized int getCountLiked() {
        return countLiked;
    }

    public synchronized int getCountRated() {
        return countRated;
    }

    public synchronized int getCountSecretFound() {
        return countSecretFound;
    }

    /**
     * Returns 0 until saveFlavor has stored a value.
     */
    synchronized int getFlavor() {
        return prefs.getInt("FlavorKey", 0);
    }

    synchronized int getBombCount() {
        int count = 0;
        try {
            count = Integer.parseInt(LevelProgress.unshiftText(hintBombCount.substring(2), 2));
        } catch (Exception e) {
        }
        return count;
    }

    synchronized int getBombGifts() {
        return bombGifts;
    }

    synchronized int getFlightCount() {
        int count = 0;
        try {
            count = Integer.parseInt(LevelProgress.unshiftText(hintFlightCount.substring(2), 2));
        } catch (Exception e) {
        }
        return count;
    }

    synchronized int getFlightGifts() {
        return flightGifts;
    }

    synchronized int getPathCount() {
        int count = 0;
        try {
            count = Integer.parseInt(LevelProgress.unshiftText(hintPathCount.substring(2), 2));
        } catch (Exception e) {
        }
        return count;
    }

    synchronized int getPathGifts() {
        return pathGifts;
    }

    /**
     * Defaults to false for a name that was never set.
     */
    boolean isSecret(String name) {
        return prefs.getBoolean(name + "SECRET", false);
    }

    int getStorage() {
        return storage;
    }

    /**
     * In storage mode 1, LevelFiles names level files without the lvl/ folder.
     */
    boolean isStorageSingle() {
        return 1 == storage;
    }

    String getLanguage() {
        return language;
    }

    // Other names the callers use for the members above.
    synchronized void setPrivacyAccepted(boolean set) {
        setPrivacyAgreed(set);
    }

    boolean hasFlag(String name) {
        return isSecret(name);
    }

    void setFlag(String name, boolean set) {
        setSecret(name, set);
    }

    synchronized void markRewardClaimed() {
        updateRewardedTime();
    }

    synchronized void addPoints(int add) {
        addCoins(add);
    }

    /**
     * Called once a secret is found and its flag and points are stored.
     */
    synchronized void save() {
        incrementCountSecretFound();
    }

    /**
     * Level files are read from and written to external storage only in single storage mode.
     */
    boolean useExternalStorage() {
        return isStorageSingle();
    }

    // The one-time gifts: first is the path hints, second the flight hints, third the bomb hints.
    synchronized int getFirstGiftGiven() {
        return getPathGifts();
    }

    synchronized int getSecondGiftGiven() {
        return getFlightGifts();
    }

    synchronized int getThirdGiftGiven() {
        return getBombGifts();
    }

    synchronized void setFirstGiftGiven(int given) {
        // Adds the difference so the counter ends at given; with 2 stored and given 5, it adds 3.
        addPathGifts(given - getPathGifts());
    }

    synchronized void setSecondGiftGiven(int given) {
        addFlightGifts(given - getFlightGifts());
    }

    synchronized void setThirdGiftGiven(int given) {
        addBombGifts(given - getBombGifts());
    }

    synchronized int getFirstItemCount() {
        return getPathCount();
    }

    synchronized int getSecondItemCount() {
        return getFlightCount();
    }

    synchronized int getThirdItemCount() {
        return getBombCount();
    }

    synchronized void setFirstItemCount(int count) {
        // Uses the same difference through the encoded count; with 4 path hints and count 10, it
        // adds 6.
        addPathCount(count - getPathCount());
    }

    synchronized void setSecondItemCount(int count) {
        addFlightCount(count - getFlightCount());
    }

    synchronized void setThirdItemCount(int count) {
        addBombCount(count - getBombCount());
    }

    /**
     * The level (season * 100 + level) the solution was last used on; 0 after a progress reset.
     */
    synchronized void setProgressIndex(int index) {
        setRecentSolutionUsedOn(index);
    }

    /**
     * Returns the value last written by setProgressIndex or setRecentSolutionUsedOn, or 0 if
     * neither has run.
     */
    synchronized int getLastIndex() {
        return getRecentSolutionUsedOn();
    }
}
