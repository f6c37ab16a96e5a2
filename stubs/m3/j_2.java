// Stand-in for Play Games' PlayGames (the client getters). Every client answers with failed tasks.
package m3;

import android.app.Activity;

public class j_2 {

    // getAchievementsClient
    public static a_2 a(Activity activity) {
        return new a_2();
    }

    // getGamesSignInClient
    public static f_2 b(Activity activity) {
        return new f_2();
    }

    // getLeaderboardsClient
    public static i_2 c(Activity activity) {
        return new i_2();
    }

    // getEventsClient
    public static l_2 d(Activity activity) {
        return new l_2();
    }

    // getSnapshotsClient
    public static m_2 e(Activity activity) {
        return new m_2();
    }
}
