package profiles;

import android.os.Handler;
import android.os.Looper;

/**
 * Handler creation across API levels.
 */
public final class HandlerCompat {
    public static Handler createAsync(Looper looper) {
        // Needs API 28; messages it posts are asynchronous, so sync barriers do not hold them.
        return Handler.createAsync(looper);
    }
}
