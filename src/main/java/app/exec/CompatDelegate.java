package app.exec;

import collection.CompactSet;
import locale.LocaleListWrapper;

/**
 * The app's compat delegates, each live one held weakly, with the locale state they share.
 */
public abstract class CompatDelegate {
    /**
     * Entries are WeakReference objects, so a delegate listed here can still be garbage collected.
     */
    public static final CompactSet activeDelegates = new CompactSet();
    public static LocaleListWrapper storedLocales;
    public static boolean localeSyncDone;
}
