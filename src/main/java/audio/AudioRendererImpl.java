package audio;

import widgets.HolderPair;

/**
 * An audio renderer; its event dispatcher pairs the handler that reports events (or null) with
 * the listener they reach.
 */
public final class AudioRendererImpl {
    public final HolderPair eventDispatcher;

    /**
     * Its second must be a PlayerListenerBridge for AudioEventTask to report errors.
     */
    public AudioRendererImpl(HolderPair eventDispatcher) {
        this.eventDispatcher = eventDispatcher;
    }
}
