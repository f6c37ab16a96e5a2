// Stand-in for the studio's own level-stats upload client (posts level results to its game
// server). Builds the submission from the values given and logs it; no network.
package stats;

import android.content.Context;
import android.util.Log;

public class StatsClient {
    private final String url;

    public StatsClient(Context context, String appKey, String url) {
        this.url = url;
    }

    public void submit(int chapter, int stage, int result, int seconds, int countA, int countB,
            int red, int blue, int green, int moves) {
        String submission = "chapter=" + chapter + "&stage=" + stage + "&result=" + result
                + "&time=" + seconds + "&a=" + countA + "&b=" + countB + "&red=" + red
                + "&blue=" + blue + "&green=" + green + "&moves=" + moves;
        Log.i("StatsClient", "not sent to " + url + ": " + submission);
    }
}
