package app.exec;

import android.os.LocaleList;

/**
 * Builds a platform LocaleList (API 24) from comma-separated language tags.
 */
public final class LocaleListApi24 {
    /**
     * Call only on API 24 or later, where the platform LocaleList exists.
     */
    public static LocaleList forLanguageTags(String languageTags) {
        return LocaleList.forLanguageTags(languageTags);
    }
}
