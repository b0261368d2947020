package analytics;

/**
 * The time an event was stamped, in elapsed realtime milliseconds.
 */
public final class EventTime {
    public final long realtimeMs;

    /**
     * Milliseconds since boot, as given by SystemClock.elapsedRealtime in AnalyticsCollector.
     */
    public EventTime(long realtimeMs) {
        this.realtimeMs = realtimeMs;
    }
}
