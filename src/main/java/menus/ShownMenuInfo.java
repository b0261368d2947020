package menus;

/**
 * A menu that a cascading popup shows.
 */
public final class ShownMenuInfo {
    public final MenuModel menu;

    /**
     * The menu is fixed; HoverOpenTask closes it through this reference.
     */
    public ShownMenuInfo(MenuModel menu) {
        this.menu = menu;
    }
}
