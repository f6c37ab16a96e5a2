package com.sydarex.bombercat;

public class AnalyticsReporter {

    static s4.b_2 analyticsClient;

    /**
     * The client is created once, on the first call. res.context must be set by then.
     */
    static s4.b_2 getAnalyticsClient() {
        GameResources res = GameResources.getInstance();
        if (analyticsClient == null) {
            analyticsClient = new s4.b_2(
                    res.context, "YOUR_APP_KEY", "https://gamestats.example/v3.php");
        }
        return analyticsClient;
    }

    static void sendStats() {
        // Nothing is sent unless isSendSolToDb is true.
        if (!GamePrefs.getInstance().isSendSolToDb()) return;
        GameResources res = GameResources.getInstance();
        getAnalyticsClient().d(GameGlobals.chapterIndex, GameGlobals.stageIndex, ItemInfo.joinItemIds(res.level.eventLog), res.level.getMoveCount());
    }

}
