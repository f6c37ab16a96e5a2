package com.sydarex.bombercat;

import stats.StatsClient;

/**
 * Per-level bests, stored as "stars;score;moves;red;blue;green" (stars = the stars or diamonds
 * collected, score = computeScore's points); toString and load must keep this order.
 */
class Stats {
	static StatsClient api;
	
	int level = 0;
	boolean dirty = false;
	boolean improvedScore = false;
	boolean improvedStars = false;
	boolean improvedMoves = false;
	boolean beatSolution = false;
	boolean allCollected = false;
	int bestStars = 0;
	int bestScore = 0;
	int bestMoves = 0;
	int redCount = 0;
	int blueCount = 0;
	int greenCount = 0;
	long startTime = 0;
	long elapsedBase = 0;

	Stats() {
		startTime = System.currentTimeMillis();
	}

	static StatsClient getApi() {
		GameContext context = GameContext.getInstance();
		
		if (api == null) {
			api = new StatsClient(context.appContext, "YOUR_APP_KEY",
					"https://stats.example/v2.php");
		}
		return api;
	}

	/**
	 * Parsing stops at the first missing or bad field, leaving it and all later ones at 0; e.g.
	 * "3;500" gives stars 3 and score 500. A null string leaves every field at 0.
	 */
	static Stats load(int area, int level) {
		String str = ProfileManager.getInstance().getLevelRecord(LevelFiles.levelKey(area, level));
		Stats stats = new Stats();
		try {
			String[] arr = str.split(";");
			stats.bestStars = Integer.parseInt(arr[0]);
			stats.bestScore = Integer.parseInt(arr[1]);
			stats.bestMoves = Integer.parseInt(arr[2]);
			stats.redCount = Integer.parseInt(arr[3]);
			stats.blueCount = Integer.parseInt(arr[4]);
			stats.greenCount = Integer.parseInt(arr[5]);
		} catch (Exception e) {
		}
		return stats;
	}

	public static void submitStats() {
		if (!ProfileManager.getInstance().isSendToDb()) {
			return;
		}
		
		GameContext context = GameContext.getInstance();
		// Converts milliseconds to whole seconds, floored at 0: elapsedBase 5000 plus 12500 since
		// startTime gives 17.
		int time = (int) (Math.max(0, context.currentLevel.levelStats.elapsedBase
				+ System.currentTimeMillis() - context.currentLevel.levelStats.startTime) / 1000);
		// On a win the computeScore value is sent; otherwise the raw status is sent.
		int result = (context.currentLevel.getStatus() == 1) ? context.currentLevel.computeScore() : context.currentLevel.getStatus();

		getApi().submit(GameConfig.chapterIndex,
				GameConfig.stageIndex, result, time,
				context.currentLevel.getDiamonds(), context.currentLevel.getStars(), context.currentLevel.levelStats.redCount,
				context.currentLevel.levelStats.blueCount, context.currentLevel.levelStats.greenCount, context.currentLevel.getMoveCount());
	}

	public void save() {
		Stats stats = Stats.load(GameConfig.seasonNumber, GameConfig.levelNumber);
		if (bestStars > stats.bestStars) {
			stats.bestStars = bestStars;
			improvedStars = true;
		}
		if (bestScore > stats.bestScore) {
			stats.bestScore = bestScore;
			improvedScore = true;
		}
		// Fewer moves is better, unlike score and stars. A stored 0 is no won run yet.
		if (bestMoves < stats.bestMoves || 0 == stats.bestMoves) {
			stats.bestMoves = bestMoves;
			improvedMoves = true;
		}
		// These counts overwrite the stored ones rather than keeping the highest.
		stats.redCount = redCount;
		stats.blueCount = blueCount;
		stats.greenCount = greenCount;
		ProfileManager.getInstance().putLevelRecord(LevelFiles.levelKey(
				GameConfig.seasonNumber, GameConfig.levelNumber), stats.toString());
	}

	boolean hasExtras() {
		return redCount != 0 || blueCount != 0 || greenCount != 0;
	}

	@Override
	public String toString() {
		return (bestStars + ";" + bestScore + ";" + bestMoves + ";"
				+ redCount + ";" + blueCount + ";" + greenCount);
	}

	// The current run, shown by the result dialog (GameHud.setResultDialogVisible). They are set
	// when the level is won (Level.updateLevelProgress): steps = moves, score = the computeScore
	// score (bestScore), perfectRun = beatSolution (fewer moves than the stored solution, no
	// extras), badgeEarned = allCollected (all stars or diamonds), solved = the top score
	// (isTopScore), bonusEligible = the score beat the stored best.
	int steps = 0;
	int score = 0;
	boolean perfectRun = false;
	boolean badgeEarned = false;
	boolean solved = false;
	boolean bonusEligible = false;
	// Uses in this run: the solution (solutionUses, also read as solutionUseCount), jet packs
	// (jetPackUses, also read as jetPackUseCount) and laser strikes (laserStrikeUses, also read as
	// laserStrikeUseCount). A jet pack or a laser strike leaves the stored solution, so GameHud
	// stops guiding when either is above 0. The two names of each count are written together.
	int solutionUses = 0;
	int solutionUseCount = 0;
	int jetPackUses = 0;
	int jetPackUseCount = 0;
	int laserStrikeUses = 0;
	int laserStrikeUseCount = 0;
	// Player actions (moves and armed tiles) and touches on the player.
	int actionCount = 0;
	int playerTouchCount = 0;
}
