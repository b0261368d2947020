package webview;

/**
 * A JavaScript channel of a web view, posting its messages through its api.
 */
public final class JsChannel {
    /**
     * Messages post only once this channel is a key in api.instances.
     */
    public final JsChannelApi api;

    public JsChannel(JsChannelApi api) {
        this.api = api;
    }
}
