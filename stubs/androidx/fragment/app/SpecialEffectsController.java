// Stand-in for AndroidX's SpecialEffectsController, whose library Maven serves only as an .aar,
// which javac can't take, and which keeps it internal: only the members this library calls.
package androidx.fragment.app;

import android.view.View;

public class SpecialEffectsController {
    /**
     * Only sets visibility; AndroidX applies a final state, which can also remove the view.
     */
    public void applyContainerChanges(Operation operation) {
        operation.view.setVisibility(operation.endVisibility);
    }

    /** A fragment's pending change, with the visibility its view ends with. */
    public static class Operation {
        public final View view;
        public final int endVisibility;

        public Operation(View view, int endVisibility) {
            this.view = view;
            this.endVisibility = endVisibility;
        }
    }
}
