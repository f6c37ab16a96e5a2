// Stand-in for the studio's own solution upload client (posts a level's solution to its game
// server). Builds the submission from the values given and logs it; no network.
package stats;

import android.content.Context;
import android.util.Log;

public class SolutionClient {
    private final String url;

    public SolutionClient(Context context, String appKey, String url) {
        this.url = url;
    }

    // send a level's solution
    public void submit(int chapter, int stage, String solution, int moves) {
        String submission = "chapter=" + chapter + "&stage=" + stage + "&solution=" + solution
                + "&moves=" + moves;
        Log.i("SolutionClient", "not sent to " + url + ": " + submission);
    }
}
