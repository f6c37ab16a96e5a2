// Stand-in for Play Games' LeaderboardsClient.
package m3;

import android.content.Intent;

public class i_2 {
    // getAllLeaderboardsIntent: fails (Play Games is not available).
    public k4.h_2<Intent> a() {
        return new k4.h_2<>(new IllegalStateException("Play Games not available"));
    }
}
