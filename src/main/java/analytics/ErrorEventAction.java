package analytics;

/**
 * An analytics event that carries an error.
 */
public final class ErrorEventAction {
    public final EventTime eventTime;
    public final Exception error;

    /**
     * The event time and error are held as given; a null error is accepted.
     */
    public ErrorEventAction(EventTime eventTime, Exception error, int kind) {
        this.eventTime = eventTime;
        this.error = error;
    }
}
