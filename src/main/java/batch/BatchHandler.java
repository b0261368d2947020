package batch;

import java.util.List;

import consumers.ValueSink;

/**
 * Hands each item of a batch, in order, to its sink.
 */
public final class BatchHandler {
    public final ValueSink sink;

    public BatchHandler(ValueSink sink) {
        this.sink = sink;
    }

    /**
     * Stops at the first item the sink throws on; later items are not handed over.
     */
    public static void handleBatch(BatchHandler handler, List batch) {
        for (Object item : batch) {
            handler.sink.accept(item);
        }
    }
}
