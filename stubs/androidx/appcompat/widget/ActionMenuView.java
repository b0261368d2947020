// Stand-in for AndroidX's ActionMenuView, which no reachable registry serves: only the members this
// library calls.
package androidx.appcompat.widget;

import widgets.OverflowPresenter;

public class ActionMenuView {
    public OverflowPresenter J;
}
