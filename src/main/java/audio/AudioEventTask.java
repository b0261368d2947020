/*
 * Fetches the player core's analytics collector through the dispatcher's second element, stamps
 * the current realtime and sends the stored error as event 1014 in a kind-1 error action.
 */
package audio;

import analytics.AnalyticsCollector;
import analytics.ErrorEventAction;
import analytics.EventTime;
import player.PlayerListenerBridge;
import widgets.HolderPair;

/**
 * Reports an audio sink error to the dispatcher's listener, as analytics event 1014.
 */
public final class AudioEventTask implements Runnable {
    public final HolderPair dispatcher;
    public final Exception error;

    public AudioEventTask(HolderPair dispatcher, Exception error, int kind) {
        this.dispatcher = dispatcher;
        this.error = error;
    }

    @Override
    public final void run() {
        AnalyticsCollector collector = ((PlayerListenerBridge) this.dispatcher.second).core.analytics;
        // One stamp serves both the send call and the action, so both carry the same time.
        EventTime eventTime = collector.currentEventTime();
        collector.sendEvent(eventTime, 1014, new ErrorEventAction(eventTime, this.error, 1));
    }
}
