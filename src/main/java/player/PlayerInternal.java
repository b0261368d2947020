/*
 * Hands a queued message's payload to its target; a PlaybackFailure propagates to the caller.
 */
package player;

/**
 * The player's playback-thread side.
 */
public final class PlayerInternal {
    public static void deliverMessage(QueuedMessage message) throws PlaybackFailure {
        message.target.handleMessage(message.payload);
    }
}
