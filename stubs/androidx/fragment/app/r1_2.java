// Stand-in for an AndroidX fragment class (a special-effects operation), which no reachable
// registry serves: only the members this library calls.
package androidx.fragment.app;

import android.view.View;

public class r1_2 {
    public final View view;
    public final int endVisibility;

    public r1_2(View view, int endVisibility) {
        this.view = view;
        this.endVisibility = endVisibility;
    }
}
