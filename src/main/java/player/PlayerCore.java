/*
 * Keeps the application thread's view of the player; updatePlaybackState replaces the current
 * state and tells the listeners only when a discontinuity is flagged.
 */
package player;

import java.util.ArrayList;
import java.util.List;

import analytics.AnalyticsCollector;
import analytics.ListenerSet;
import events.EventAction;
import media.TimelinePeriod;
import media.VideoDimensions;

/**
 * The player's state as its application thread sees it, with the listeners told of changes.
 */
public final class PlayerCore {
    public final List<SourceHolderSnapshot> sourceHolders = new ArrayList<>();
    public final TimelinePeriod period = new TimelinePeriod();
    public final AnalyticsCollector analytics = new AnalyticsCollector();
    public final ListenerSet listeners = new ListenerSet();
    public PlaybackState playbackState;
    public int pendingAcks;
    public int pendingDiscontinuityReason;
    public boolean hasPendingDiscontinuity;
    public int maskingWindowIndex;
    public long maskingPositionMs;
    public VideoDimensions videoSize;

    public PlayerCore(PlaybackState playbackState) {
        this.playbackState = playbackState;
    }

    /** Takes the new state; a position discontinuity reaches the listeners as event 11. */
    public void updatePlaybackState(PlaybackState newState, int timelineChangeReason, boolean positionDiscontinuity,
            int discontinuityReason, long discontinuityPositionUs, int mediaItemTransitionReason, boolean repeatCurrentItem) {
        // The state is swapped before listeners hear of a discontinuity, so a listener that reads
        // playbackState sees the new one.
        this.playbackState = newState;
        if (positionDiscontinuity) {
            // Event 11 carries the discontinuity reason as the action's kind and the boxed
            // microsecond position as its value; for example, reason 1 at 5000000 gives
            // EventAction(1, 5000000L).
            this.listeners.sendEvent(11, new EventAction(discontinuityReason, discontinuityPositionUs));
        }
    }
}
