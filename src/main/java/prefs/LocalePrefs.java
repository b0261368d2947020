package prefs;

import android.content.Context;

/**
 * The app locales stored in the app's private preferences.
 */
public final class LocalePrefs {
    public static final String FILE = "app_locales";
    public static final String KEY = "application_locales";

    public static String readStoredLocales(Context context) {
        // A missing key returns the default given here rather than null.
        return context.getSharedPreferences(FILE, Context.MODE_PRIVATE).getString(KEY, "");
    }
}
