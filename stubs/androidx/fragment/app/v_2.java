// Stand-in for AndroidX's DialogFragment, which no reachable registry serves: only the members this
// library calls.
package androidx.fragment.app;

import android.app.Dialog;
import android.view.View;

public class v_2 {
    public boolean s0;
    public Dialog w0;
    public View view;

    public View J() {
        if (this.view == null) {
            throw new IllegalStateException("Fragment " + this + " did not return a View");
        }
        return this.view;
    }
}
