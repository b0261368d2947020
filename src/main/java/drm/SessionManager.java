package drm;

import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

import media.TrackFormat;

/**
 * Opens DRM sessions on the playback looper while it is prepared. The DRM device is not rebuilt:
 * a session is a plain record of what it was opened for.
 */
public final class SessionManager {
    public int prepareCount;
    public Looper playbackLooper;
    public final List<PreacquiredSession> preacquiredSessions = new ArrayList<>();

    /**
     * Each call makes a new Session for the given looper and format; nothing is cached.
     */
    public Session acquireSession(Looper looper, Object events, TrackFormat format, boolean placeholder) {
        return new Session(looper, format);
    }

    /** An open session. */
    public static final class Session {
        public final Looper looper;
        public final TrackFormat format;

        /**
         * Package-private, so sessions are made only through acquireSession or within this
         * package.
         */
        Session(Looper looper, TrackFormat format) {
            this.looper = looper;
            this.format = format;
        }
    }
}
