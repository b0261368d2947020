// Stand-in for the menu provider of AndroidX's FragmentManager, whose library Maven serves only as
// an .aar, which javac can't take: only the members this library calls.
package androidx.fragment.app;

import viewcompat.MenuProviderEntry;

public class FragmentMenuProvider implements MenuProviderEntry {
    public final FragmentManager fragmentManager;

    public FragmentMenuProvider(FragmentManager fragmentManager) {
        this.fragmentManager = fragmentManager;
    }
}
