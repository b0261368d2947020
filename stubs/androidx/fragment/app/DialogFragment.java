// Stand-in for AndroidX's DialogFragment, whose library Maven serves only as an .aar, which javac
// can't take, and which keeps these fields private: only the members this library calls.
package androidx.fragment.app;

import android.app.Dialog;
import android.view.View;

/**
 * Not a Fragment here, unlike AndroidX.
 */
public class DialogFragment {
    public boolean mShowsDialog;
    public Dialog mDialog;
    public View mView;

    public View requireView() {
        if (this.mView == null) {
            throw new IllegalStateException("Fragment " + this + " did not return a View");
        }
        return this.mView;
    }
}
