// Stand-in for AndroidX's Toolbar, whose library Maven serves only as an .aar, which javac can't
// take, and which keeps these fields private: only the members this library calls.
package androidx.appcompat.widget;

import java.util.concurrent.CopyOnWriteArrayList;

import menus.MenuCallback;
import viewcompat.MenuProviderEntry;

/**
 * Not a ViewGroup here, unlike AndroidX's Toolbar.
 */
public class Toolbar {
    public ActionMenuView mMenuView;
    public final MenuHost mMenuHostHelper = new MenuHost();
    public MenuCallback mMenuBuilderCallback;

    /** The toolbar's menu host, with the providers of its menu items. */
    public static final class MenuHost {
        public final CopyOnWriteArrayList<MenuProviderEntry> menuProviders = new CopyOnWriteArrayList<>();
    }
}
