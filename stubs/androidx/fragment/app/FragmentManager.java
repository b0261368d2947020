// Stand-in for AndroidX's FragmentManager, whose library Maven serves only as an .aar, which javac
// can't take: only the members this library calls.
package androidx.fragment.app;

import android.util.Log;

public class FragmentManager {
    public int menuPrepareCount;

    public static boolean isLoggingEnabled(int level) {
        return Log.isLoggable("FragmentManager", level);
    }

    /**
     * Only counts calls; AndroidX's takes a Menu and offers it to fragments.
     */
    public void dispatchPrepareOptionsMenu() {
        this.menuPrepareCount++;
    }
}
