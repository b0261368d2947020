package webview;

import java.util.Arrays;
import java.util.IdentityHashMap;

import consumers.ValueSink;
import player.ReplyStub;

/**
 * Sends channel messages, under the channel's registered identifier, to the messenger its caller
 * gives. The engine on the other side is the host and is not rebuilt.
 */
public final class JsChannelApi {
    /**
     * Keys are compared by identity, so two equal but distinct instances are registered
     * separately.
     */
    public final Instances instances = new Instances();
    public final ValueSink messenger;

    public JsChannelApi(ValueSink messenger) {
        this.messenger = messenger;
    }

    /**
     * The messenger gets one two-element list, identifier first and message second. Receivers rely
     * on that order.
     */
    public void postMessage(long identifier, String message, ReplyStub reply) {
        this.messenger.accept(Arrays.asList(identifier, message));
    }

    /** The registered instances and their identifiers. */
    public static final class Instances extends IdentityHashMap<Object, Long> {
        /**
         * Returns null for an instance that was never registered.
         */
        public Long identifierOf(Object instance) {
            return get(instance);
        }
    }
}
