package mediautil;

import source.SourceEvent;

/**
 * The caller's consumer of source events.
 */
public interface MediaConsumer {
    /**
     * Called once per source event; nothing is returned to the source.
     */
    void accept(SourceEvent event);
}
