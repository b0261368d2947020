// Stand-in for AndroidX's ActionMenuView, whose library Maven serves only as an .aar, which javac
// can't take, and which keeps this field private: only the members this library calls.
package androidx.appcompat.widget;

import widgets.OverflowPresenter;

/**
 * Not a View here, unlike AndroidX, where it extends LinearLayoutCompat.
 */
public class ActionMenuView {
    public OverflowPresenter mPresenter;
}
