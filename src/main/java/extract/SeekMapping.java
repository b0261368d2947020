package extract;

/**
 * A stream's seek map, with the stream's duration.
 */
public final class SeekMapping {
    public final long durationUs;

    /**
     * Duration in microseconds; ProgressivePeriod copies it when the map is applied.
     */
    public SeekMapping(long durationUs) {
        this.durationUs = durationUs;
    }
}
