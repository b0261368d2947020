package events;

/**
 * A player event of one kind with its value, for the player's listeners.
 */
public final class EventAction {
    public final int kind;
    public final Object value;

    /**
     * For event 11, kind is the discontinuity reason and value its position in microseconds.
     */
    public EventAction(int kind, Object value) {
        this.kind = kind;
        this.value = value;
    }
}
