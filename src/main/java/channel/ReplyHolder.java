package channel;

/**
 * Holds the result that a channel call answers to.
 */
public final class ReplyHolder {
    public final Result result;

    /**
     * The result is fixed at construction and never replaced.
     */
    public ReplyHolder(Result result) {
        this.result = result;
    }

    /** The caller's result. */
    public interface Result {
        void success(Object value);
    }
}
