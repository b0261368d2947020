/*
 * Wraps a platform LocaleList and answers whether it is empty by asking that list directly.
 */
package locale;

import android.os.LocaleList;

/**
 * A platform LocaleList.
 */
public final class PlatformLocaleList {
    public final LocaleList list;

    public PlatformLocaleList(LocaleList list) {
        this.list = list;
    }

    public boolean isEmpty() {
        return this.list.isEmpty();
    }
}
