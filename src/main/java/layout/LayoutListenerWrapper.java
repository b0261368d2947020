package layout;

import consumers.ValueSink;

/**
 * Hands window layout changes to its consumer.
 */
public final class LayoutListenerWrapper {
    public final ValueSink consumer;

    /**
     * The consumer is fixed; each layout change goes to this one sink.
     */
    public LayoutListenerWrapper(ValueSink consumer) {
        this.consumer = consumer;
    }
}
