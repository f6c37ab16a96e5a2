/*
 * Derives unlock state and difficulty from one saved value, GamePrefs' unlocked level, whose
 * hundreds count the open worlds and whose remainder is the furthest open stage of the newest one.
 * advanceProgress writes that value, the lock and limit queries read it, and getDifficulty maps
 * their result through GameGlobals mode and orientation. shiftText and unshiftText separately
 * rotate printable characters.
 */
package com.sydarex.bombercat;

public class LevelProgress {

    /**
     * Difficulty tier from player progress. In landscape (portrait false), tiers run 0 to 2,
     * stepping at 20 and 40; in portrait, tiers run 0 to 6, about every 8 or 9 stages. Example: a
     * limit of 30 gives tier 1 in landscape and tier 3 in portrait.
     */
    public static int getDifficulty() {
        // In mode 3, any world whose successor is already open gets tier 0.
        if (3 == GameGlobals.mode && !isWorldLocked(GameGlobals.seasonNumber + 1)) return 0;

        int worldStageLimit = LevelProgress.getWorldStageLimit(GameGlobals.seasonNumber);

        // Mode 1 rates by the current stage number instead of the world's limit.
        if (1 == GameGlobals.mode) worldStageLimit = GameGlobals.levelNumber;

        if (!GameGlobals.portrait) {
            if (worldStageLimit <= 20) return 0;

            if (worldStageLimit <= 40) return 1;
            return 2;
        }

        if (worldStageLimit <= 9) return 0;

        if (worldStageLimit <= 17) return 1;

        if (worldStageLimit <= 26) return 2;

        if (worldStageLimit <= 34) return 3;

        if (worldStageLimit <= 43) return 4;

        if (worldStageLimit <= 51) return 5;

        return 6;
    }

    public static boolean advanceProgress() {
        // Levels are numbered world * 100 + stage
        int currentLevelNumber = GameGlobals.seasonNumber * 100 + GameGlobals.levelNumber;
        final boolean[] hasIncreased = {false};
        // Only finishing the furthest open level moves progress, so replays return false. Past
        // stage 60 it wraps to the next world: world 2 stage 60 gives 260, then 261, then 301.
        if (currentLevelNumber >= GamePrefs.getInstance().getUnlockedLevel()) {
            currentLevelNumber++;
            if (currentLevelNumber % 100 == 61) {
                currentLevelNumber = (GameGlobals.seasonNumber + 1) * 100 + 1;
            }
            GamePrefs.getInstance().setUnlockedLevel(currentLevelNumber);
            hasIncreased[0] = true;
        }
        return hasIncreased[0];
    }

    public static int getWorldStageLimit(int world) {
        // A world whose successor is open has every stage, reported as 61. With a saved value of
        // 305, world 2 gives 61, world 3 gives 5 and world 4 gives 0. A remainder of 0 counts as
        // 1.
        if (!isWorldLocked(world + 1)) return 61;

        if (isWorldLocked(world)) return 0;

        return Math.max((GamePrefs.getInstance().getUnlockedLevel() % 100), 1);
    }

    public static boolean isWorldLocked(int world) {
        int worldCount = getWorldCount();
        return world > worldCount;
    }

    public static int getWorldCount() {
        // At least one world is open even when the saved value is below 100.
        return Math.max(GamePrefs.getInstance().getUnlockedLevel() / 100, 1);
    }

    static String shiftText(String plainText, int steps) {
        // Codes 31 to 122 advance 7 places per step, wrapping from 122 to space, and other
        // characters are kept. For example, 'a' shifted by 1 gives 'h'.
        steps *= 7;
        String shifted = "";

        char lastChar = ' ';
        for (char nextChar : plainText.toCharArray()) {
            lastChar = nextChar;
            for (int i = 0; i < steps; i++) {
                if (lastChar < 123 && lastChar >= 31) {
                    lastChar++;
                    if (lastChar == 123) {
                        lastChar = ' ';
                    }
                }
            }
            shifted += lastChar;
        }

        return shifted;
    }

    static String unshiftText(String shiftedText, int steps) {
        steps *= 7;
        String plainText = "";

        char lastChar = ' ';
        for (char nextChar : shiftedText.toCharArray()) {
            lastChar = nextChar;
            for (int i = 0; i < steps; i++) {
                // Steps back through the same cycle, wrapping from space to 'z', so unshifting by
                // n undoes a shift by n for text inside it. The loop stops early on any other
                // character.
                if (lastChar < 123 && lastChar >= 31) {
                    lastChar--;
                    if (lastChar == 31) {
                        lastChar = 'z';
                    }
                }
                else {
                    break;
                }
            }
            plainText += lastChar;
        }

        return plainText;
    }

    public static boolean isStageLocked(int world, int stageNumber) {
        // Uses the same rule as getWorldStageLimit: with a saved value of 305, stage 6 of world 3
        // is locked and stage 5 is open.
        if (!isWorldLocked(world + 1)) return false;

        if (isWorldLocked(world)) return true;

        return stageNumber > Math.max((GamePrefs.getInstance().getUnlockedLevel() % 100), 1);
    }
}
