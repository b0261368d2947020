package analytics;

import android.os.SystemClock;

/**
 * Stamps player events with the time and hands them, with their flag, to its listeners.
 */
public final class AnalyticsCollector {
    public final ListenerSet listeners = new ListenerSet();

    public EventTime currentEventTime() {
        // Uses elapsedRealtime, which keeps counting in deep sleep and never goes backwards.
        return new EventTime(SystemClock.elapsedRealtime());
    }

    /**
     * Listeners receive only the flag and the event, in the order they were added.
     */
    public void sendEvent(EventTime eventTime, int eventFlag, Object event) {
        this.listeners.sendEvent(eventFlag, event);
    }
}
