package auth;

/**
 * A request for an authentication prompt, with the callback the prompt reports to.
 */
public final class AuthRequest {
    public final Object promptCallback;

    /**
     * The callback is untyped; whoever reads it must cast it.
     */
    public AuthRequest(Object promptCallback) {
        this.promptCallback = promptCallback;
    }
}
