package biometric;

/**
 * A shown authentication prompt; it keeps the callback it reports to.
 */
public final class PromptHandle {
    public Object callback;

    /**
     * Replaces any earlier callback; null is accepted and clears it.
     */
    public void attach(Object callback) {
        this.callback = callback;
    }
}
