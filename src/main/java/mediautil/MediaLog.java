/*
 * Sends an error message with its throwable to the platform log under the given tag.
 */
package mediautil;

import android.util.Log;

/**
 * Media logging through android.util.Log.
 */
public final class MediaLog {
    public static void error(String tag, String message, Throwable throwable) {
        Log.e(tag, message, throwable);
    }
}
