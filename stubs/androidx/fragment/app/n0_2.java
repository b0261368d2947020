// Stand-in for an AndroidX fragment class (a fragment manager's menu provider), which no reachable
// registry serves: only the members this library calls.
package androidx.fragment.app;

import viewcompat.MenuProviderEntry;

public class n0_2 implements MenuProviderEntry {
    public final w0_2 a;

    public n0_2(w0_2 a) {
        this.a = a;
    }
}
