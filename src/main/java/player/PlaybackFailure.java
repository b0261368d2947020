package player;

/**
 * A failure during playback.
 */
public final class PlaybackFailure extends Exception {
    /**
     * Checked, so PlayerInternal.deliverMessage and its targets must declare or handle it.
     */
    public PlaybackFailure(String message) {
        super(message);
    }
}
