package widgets;

import android.view.MenuItem;

import menus.MenuEntry;
import menus.MenuModel;

/**
 * Told when the pointer enters or leaves a menu item.
 */
public interface MenuHoverListener {
    /**
     * Enter receives a MenuEntry but exit receives a platform MenuItem, so the two cannot be
     * treated as one type.
     */
    void onItemHoverEnter(MenuModel menu, MenuEntry item);

    void onItemHoverExit(MenuModel menu, MenuItem item);
}
