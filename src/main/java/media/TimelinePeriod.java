package media;

/**
 * A period of a timeline.
 */
public final class TimelinePeriod {
    /**
     * Microseconds; overwritten on each call to MediaTimeline.getPeriodByUid.
     */
    public long positionInWindowUs;
}
