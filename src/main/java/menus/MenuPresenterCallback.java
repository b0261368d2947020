package menus;

/**
 * Told when a presenter's menu closes or opens a submenu.
 */
public interface MenuPresenterCallback {
    void onCloseMenu(MenuModel menu, boolean allMenusAreClosing);

    /**
     * Returning true means the callback takes over opening the submenu.
     */
    boolean onOpenSubMenu(MenuModel menu);
}
