package menus;

/**
 * Holds the target that callbacks go to.
 */
public final class CallbackHolder {
    public final Object target;

    /**
     * target is untyped; StreamWrapper expects a StreamSource here, so callers must cast.
     */
    public CallbackHolder(Object target) {
        this.target = target;
    }
}
