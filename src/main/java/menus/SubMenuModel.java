package menus;

/**
 * The caller's submenu, opened from an item of its parent.
 */
public abstract class SubMenuModel extends MenuModel {
    /**
     * The parent's item that opens this submenu; null until set.
     */
    public MenuEntry item;
}
