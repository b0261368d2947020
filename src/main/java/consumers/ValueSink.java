package consumers;

/**
 * The caller's sink for one value.
 */
public interface ValueSink {
    /**
     * Called once per value; BatchHandler calls it in list order.
     */
    void accept(Object value);
}
