package menus;

import android.view.Menu;

/**
 * The caller's menu, in a tree of submenus under a root.
 */
public abstract class MenuModel implements Menu {
    /**
     * Returns the root of the submenu tree; a top menu returns itself.
     */
    public abstract MenuModel getRootMenu();

    public abstract void close(boolean closeAllMenus);
}
