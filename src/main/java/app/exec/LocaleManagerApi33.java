package app.exec;

import android.app.LocaleManager;
import android.os.LocaleList;

/**
 * Calls the platform LocaleManager (API 33) for the app's own locales.
 */
public final class LocaleManagerApi33 {
    /**
     * The manager is passed as Object and cast here; anything but a LocaleManager throws
     * ClassCastException.
     */
    public static LocaleList getApplicationLocales(Object localeManager) {
        return ((LocaleManager) localeManager).getApplicationLocales();
    }

    public static void setApplicationLocales(Object localeManager, LocaleList locales) {
        ((LocaleManager) localeManager).setApplicationLocales(locales);
    }
}
