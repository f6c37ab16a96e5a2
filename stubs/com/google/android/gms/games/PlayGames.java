// Stand-in for Play Games' PlayGames (the client getters). Every client answers with failed tasks.
package com.google.android.gms.games;

import android.app.Activity;

public class PlayGames {

    /**
     * The activity argument is ignored here, unlike Play Games, whose clients are tied to the
     * given activity.
     */
    public static AchievementsClient getAchievementsClient(Activity activity) {
        return new AchievementsClient();
    }

    public static GamesSignInClient getGamesSignInClient(Activity activity) {
        return new GamesSignInClient();
    }

    public static LeaderboardsClient getLeaderboardsClient(Activity activity) {
        return new LeaderboardsClient();
    }

    public static EventsClient getEventsClient(Activity activity) {
        return new EventsClient();
    }

    public static SnapshotsClient getSnapshotsClient(Activity activity) {
        return new SnapshotsClient();
    }
}
