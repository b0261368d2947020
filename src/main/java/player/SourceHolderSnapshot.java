package player;

import media.MediaTimeline;

/**
 * A playlist source and the timeline it has now.
 */
public final class SourceHolderSnapshot {
    /**
     * Null until a timeline is set; the field can be replaced later.
     */
    public MediaTimeline timeline;
}
