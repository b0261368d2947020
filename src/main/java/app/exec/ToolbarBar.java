package app.exec;

import android.view.Window;

import androidx.appcompat.widget.Toolbar;

/**
 * An action bar backed by a toolbar, reporting its panel to the window callback.
 */
public final class ToolbarBar {
    public final Decor decor;
    public final Window.Callback windowCallback;

    /**
     * Each bar makes its own Decor around the toolbar; callers reach the toolbar through
     * decor.toolbar.
     */
    public ToolbarBar(Toolbar toolbar, Window.Callback windowCallback) {
        this.decor = new Decor(toolbar);
        this.windowCallback = windowCallback;
    }

    /** The decor toolbar that holds the toolbar. */
    public static final class Decor {
        public final Toolbar toolbar;

        public Decor(Toolbar toolbar) {
            this.toolbar = toolbar;
        }
    }
}
