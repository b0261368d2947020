// Stand-in for AndroidX's fragment manager, which no reachable registry serves: only the members
// this library calls.
package androidx.fragment.app;

import android.util.Log;

public class w0_2 {
    public int menuPrepareCount;

    public static boolean M(int level) {
        return Log.isLoggable("FragmentManager", level);
    }

    public void t() {
        this.menuPrepareCount++;
    }
}
