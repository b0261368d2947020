package menus;

import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

/**
 * A popup of cascading menus, shown while it holds a shown menu; hovering opens the next one.
 */
public final class CascadingPopup {
    /**
     * Bound to the main looper, so hover tasks run on the UI thread.
     */
    public final Handler hoverHandler = new Handler(Looper.getMainLooper());
    public final List<ShownMenuInfo> shownMenus = new ArrayList<>();
}
