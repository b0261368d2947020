package locale;

import android.os.LocaleList;

/**
 * A list of locales, empty when none is set.
 */
public final class LocaleListWrapper {
    /**
     * One shared instance for no locales, wrapping the platform's empty list; needs API 24.
     */
    public static final LocaleListWrapper EMPTY = new LocaleListWrapper(new PlatformLocaleList(LocaleList.getEmptyLocaleList()));
    public final PlatformLocaleList locales;

    public LocaleListWrapper(PlatformLocaleList locales) {
        this.locales = locales;
    }
}
