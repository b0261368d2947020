package player;

import video.VideoEventListener;

/**
 * Passes renderer events on to a player core.
 */
public final class PlayerListenerBridge implements VideoEventListener {
    public final PlayerCore core;

    /**
     * AudioEventTask reaches the core's analytics through this field.
     */
    public PlayerListenerBridge(PlayerCore core) {
        this.core = core;
    }
}
