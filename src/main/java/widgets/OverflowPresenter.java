package widgets;

import menus.CascadingPopup;
import menus.MenuModel;
import menus.MenuPresenterCallback;

/**
 * Presents a menu's overflow items; the overflow shows while its popup shows a menu.
 */
public final class OverflowPresenter {
    public final MenuModel menu;
    /**
     * Stays null until assigned. Nothing here sets it.
     */
    public MenuPresenterCallback callback;
    public CascadingPopup overflowPopup;

    public OverflowPresenter(MenuModel menu) {
        this.menu = menu;
    }

    /**
     * Both a popup and at least one menu shown in it are needed. A popup with no menus counts as
     * hidden.
     */
    public boolean isOverflowShowing() {
        return this.overflowPopup != null && !this.overflowPopup.shownMenus.isEmpty();
    }
}
