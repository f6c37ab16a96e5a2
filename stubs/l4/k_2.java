// Stand-in for the Play licensing ServerManagedPolicy (the licence policy handed to the checker).
package l4;

import android.content.Context;

public class k_2 {
    public k_2(Context context, a_2 obfuscator) {
    }
}
