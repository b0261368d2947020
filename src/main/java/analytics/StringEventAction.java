package analytics;

/**
 * An analytics event that carries a name, such as a decoder's.
 */
public final class StringEventAction {
    public final EventTime eventTime;
    public final String name;

    /**
     * The time and name are held as given and never change afterwards.
     */
    public StringEventAction(EventTime eventTime, String name, int kind) {
        this.eventTime = eventTime;
        this.name = name;
    }
}
