package player;

/**
 * A new playback state from the playback thread, with the operations it acknowledges.
 */
public final class PlaybackStateUpdate {
    public final PlaybackState playbackState;
    public final int operationAcks;
    public final boolean positionDiscontinuity;
    public final int discontinuityReason;

    /**
     * Holds one state with its ack count; PlayerCore likewise sends a discontinuity reason only
     * when positionDiscontinuity is true.
     */
    public PlaybackStateUpdate(PlaybackState playbackState, int operationAcks, boolean positionDiscontinuity, int discontinuityReason) {
        this.playbackState = playbackState;
        this.operationAcks = operationAcks;
        this.positionDiscontinuity = positionDiscontinuity;
        this.discontinuityReason = discontinuityReason;
    }
}
