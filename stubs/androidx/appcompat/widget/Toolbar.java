// Stand-in for AndroidX's Toolbar, which no reachable registry serves: only the members this
// library calls.
package androidx.appcompat.widget;

import java.util.concurrent.CopyOnWriteArrayList;

import menus.MenuCallback;
import viewcompat.MenuProviderEntry;

public class Toolbar {
    public ActionMenuView a;
    public final MenuHost W = new MenuHost();
    public MenuCallback h0;

    /** The toolbar's menu host, with the providers of its menu items. */
    public static final class MenuHost {
        public final CopyOnWriteArrayList<MenuProviderEntry> menuProviders = new CopyOnWriteArrayList<>();
    }
}
