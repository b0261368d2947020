package playlist;

import android.net.Uri;

import java.util.HashMap;
import java.util.Map;

/**
 * Tracks one bundle per playlist url.
 */
public final class PlaylistTracker {
    /**
     * Keyed by Uri equality, so each distinct url gets its own bundle.
     */
    public final Map<Uri, PlaylistBundle> bundles = new HashMap<>();
}
