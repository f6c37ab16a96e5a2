// Stand-in for Play Games' AchievementsClient.
package m3;

import android.content.Intent;

public class a_2 {
    // getAchievementsIntent: fails (Play Games is not available).
    public k4.h_2<Intent> a() {
        return new k4.h_2<>(new IllegalStateException("Play Games not available"));
    }
}
