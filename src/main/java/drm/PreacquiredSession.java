package drm;

/**
 * A session acquired ahead of playback for a manager, unless released first.
 */
public final class PreacquiredSession {
    public final SessionManager manager;
    public final Object events;
    /**
     * released and session start as false and null until assigned.
     */
    public boolean released;
    public SessionManager.Session session;

    public PreacquiredSession(SessionManager manager, Object events) {
        this.manager = manager;
        this.events = events;
    }
}
