/*
 * Sends a solved stage's chapter, stage, joined event-log item ids and move count to a stats
 * service through one lazily created client, and skips the upload when the preference is off.
 */
package com.sydarex.bombercat;

import stats.SolutionClient;

public class AnalyticsReporter {

    static SolutionClient analyticsClient;

    static SolutionClient getAnalyticsClient() {
        GameResources res = GameResources.getInstance();
        // The client is created on first use only and reused after that.
        if (analyticsClient == null) {
            analyticsClient = new SolutionClient(
                    res.context, "YOUR_APP_KEY", "https://gamestats.example/v3.php");
        }
        return analyticsClient;
    }

    static void sendStats() {
        if (!GamePrefs.getInstance().isSendSolToDb()) return;
        GameResources res = GameResources.getInstance();
        getAnalyticsClient().submit(GameGlobals.chapterIndex, GameGlobals.stageIndex, ItemInfo.joinItemIds(res.level.eventLog), res.level.getMoveCount());
    }

}
