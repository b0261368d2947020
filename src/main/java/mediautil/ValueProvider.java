package mediautil;

/**
 * The caller's provider of one value.
 */
public interface ValueProvider {
    /**
     * Returns the value; the interface itself puts no rule on null.
     */
    Object provide();
}
