/*
 * Reports whether the device runs API level 33 or later.
 */
package locale;

import android.os.Build;

/**
 * Platform level checks.
 */
public final class VersionCheck {
    public static boolean isAtLeastT() {
        return Build.VERSION.SDK_INT >= 33;
    }
}
