/*
 * An immutable snapshot of playback: the timeline, the key of the period being played, and two
 * microsecond positions; any change means building a new instance.
 */
package player;

import media.MediaTimeline;
import source.PeriodKey;

/**
 * The playback state: timeline, playing period and positions.
 */
public final class PlaybackState {
    public final MediaTimeline timeline;
    public final PeriodKey periodId;
    public final long discontinuityStartPositionUs;
    public final long positionUs;

    public PlaybackState(MediaTimeline timeline, PeriodKey periodId, long discontinuityStartPositionUs, long positionUs) {
        this.timeline = timeline;
        this.periodId = periodId;
        this.discontinuityStartPositionUs = discontinuityStartPositionUs;
        this.positionUs = positionUs;
    }
}
