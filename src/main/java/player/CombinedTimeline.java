package player;

import media.MediaTimeline;

/**
 * The timelines of a playlist's sources as one; its periods are its children's.
 */
public final class CombinedTimeline extends MediaTimeline {
    public final MediaTimeline[] timelines;

    public CombinedTimeline(MediaTimeline... timelines) {
        this.timelines = timelines;
        for (MediaTimeline timeline : timelines) {
            // Merged in order, so a uid in several children keeps the last child's position.
            this.periodPositionsInWindowUs.putAll(timeline.periodPositionsInWindowUs);
        }
    }
}
