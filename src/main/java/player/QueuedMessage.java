package player;

/**
 * A message for a target, with its payload.
 */
public final class QueuedMessage {
    public final Target target;
    public final Object payload;

    /**
     * Target and payload are fixed; delivery hands exactly this payload to this target.
     */
    public QueuedMessage(Target target, Object payload) {
        this.target = target;
        this.payload = payload;
    }

    /** The caller's target of messages. */
    public interface Target {
        void handleMessage(Object payload) throws PlaybackFailure;
    }
}
