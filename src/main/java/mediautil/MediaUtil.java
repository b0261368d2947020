/*
 * Reads the device's API level once, when the class is initialized.
 */
package mediautil;

import android.os.Build;

/**
 * Media platform facts.
 */
public final class MediaUtil {
    public static final int SDK_INT = Build.VERSION.SDK_INT;
}
