package hls;

import menus.CallbackHolder;

/**
 * One HLS stream; its callback holds the StreamSource it reports to.
 */
public final class StreamWrapper {
    public final CallbackHolder callback;

    /**
     * callback.target must be the StreamSource this stream reports to.
     */
    public StreamWrapper(CallbackHolder callback) {
        this.callback = callback;
    }
}
