package analytics;

import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The caller's listeners, each told of every event with its flag.
 */
public final class ListenerSet extends CopyOnWriteArrayList<ListenerSet.Listener> {
    public void sendEvent(int eventFlag, Object event) {
        // Iterates a snapshot, so listeners added or removed during delivery do not change this
        // pass.
        for (Listener listener : this) {
            listener.onEvent(eventFlag, event);
        }
    }

    /** The caller's listener. */
    public interface Listener {
        void onEvent(int eventFlag, Object event);
    }
}
