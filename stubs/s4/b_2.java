// Stand-in for the studio's own solution upload client (posts a level's solution to its game
// server). Builds the submission from the values given and logs it; no network.
package s4;

import android.content.Context;
import android.util.Log;

public class b_2 {
    private final String url;

    public b_2(Context context, String appKey, String url) {
        this.url = url;
    }

    // send a level's solution
    public void d(int chapter, int stage, String solution, int moves) {
        String submission = "chapter=" + chapter + "&stage=" + stage + "&solution=" + solution
                + "&moves=" + moves;
        Log.i("s4.b_2", "not sent to " + url + ": " + submission);
    }
}
