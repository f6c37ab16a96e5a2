package com.sydarex.bombercat;

class LevelFiles {

    final static String[] letters = {"A", "B", "C", "D", "E", "F", "G", "H", "I", "J", "K", "L", "M", "N", "O", "P", "Q", "R", "S", "T", "U", "V", "W", "X", "Y", "Z"};

    /**
     * Builds the level file name. Outside storage mode 2 the name comes from season and level. In
     * mode 2 level is a 1-based index into seasonMap, and any index out of range gives "0000".
     */
    static String levelFileName(int season, int level) {
        GameContext context = GameContext.getInstance();
        Pair<Integer> ref = new Pair<Integer>(season, level);
        // Current globals are the default. They are overwritten only when a seasonMap entry is
        // found.
        GameGlobals.stageIndex = GameGlobals.seasonNumber;
        GameGlobals.chapterIndex = GameGlobals.levelNumber;
        // Storage 2: the level number indexes seasonMap
        if (ProfileManager.getInstance().getStorage() == 2) {
            if (level >= 1 && level <= GameGlobals.seasonMap.size()) {
                ref = GameGlobals.seasonMap.get(level - 1);
                GameGlobals.stageIndex = ref.getFirst();
                GameGlobals.chapterIndex = ref.getSecond();
            } else {
                ref.set(0, 0);
            }
            if (GameGlobals.debugMode && GameGlobals.showDebugNavigation) {
                if (context.infoLabel != null) {
                    context.infoLabel.setText(ref.getFirst() + " - " + ref.getSecond());
                    context.infoLabel.setVisible(true);
                }
            }
        } else {
            if (GameGlobals.debugMode) {
                if (context.infoLabel != null) {
                    context.infoLabel.setVisible(false);
                }
            }
        }
        // File name contains stage, chapter
        String name = String.valueOf(ref.getFirst() * 100 + ref.getSecond());
        while (name.length() < 4) {
            name = String.format("0%s", name);
        }
        if (ProfileManager.getInstance().isStorageSingle()) {
            return name + ".txt";
        } else {
            return "lvl/" + name + ".txt";
        }
    }

    /**
     * Maps 1..26 to "A".."Z", then repeats a single letter. 27 gives "AA", 28 gives "BB", 53 gives
     * "AAA". Zero and negative values give "A".
     */
    static String toLetters(int i) {
        StringBuilder name = new StringBuilder();
        i = Math.max(i - 1, 0);
        for (int r = 0; r <= i / letters.length; r++) {
            name.append(letters[i % letters.length]);
        }
        return name.toString();
    }

    static int packLevel(int season, int level) {
        // Unique level identifier with a combination of season and level
        return season * 100 + level;
    }

    /**
     * This is text concatenation, so season 2, level 5 gives "2005".
     */
    static String levelKey(int season, int level) {
        // Unique level identifier with a combination of season and level
        return "" + season * 100 + level;
    }

    /**
     * Uses seasonNumber as the season and levelNumber as the level.
     */
    public static int currentLevelKey() {
        // Unique level identifier with a combination of season and level
        return (GameGlobals.seasonNumber * 100 + GameGlobals.levelNumber);
    }

    static String cellName(int x, int y) {
        return toLetters(x) + y;
    }

    // Other names the callers use.
    static String getFileName(int season, int level) {
        return levelFileName(season, level);
    }

    static String getSecretKey(int season, int level) {
        return levelKey(season, level);
    }

    static int getCurrentIndex() {
        return currentLevelKey();
    }
}
