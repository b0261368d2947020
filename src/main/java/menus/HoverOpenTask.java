package menus;

import app.exec.TypedHolder;

/**
 * Runs 200 ms after a hover: closes the menu shown after the hovered one, if any.
 */
public final class HoverOpenTask implements Runnable {
    public final ShownMenuInfo next;

    /**
     * next may be null when no menu is shown after the hovered one.
     */
    public HoverOpenTask(TypedHolder holder, ShownMenuInfo next, MenuEntry item, MenuModel menu, int variant) {
        this.next = next;
    }

    @Override
    public final void run() {
        // With no following menu, the task does nothing.
        if (this.next != null) {
            this.next.menu.close(false);
        }
    }
}
