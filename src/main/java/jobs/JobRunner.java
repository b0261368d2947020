package jobs;

/**
 * Runs jobs one spec at a time; onStart runs once a spec becomes current.
 */
public final class JobRunner {
    public final Runnable onStart;
    /**
     * Null until a spec becomes current; EntryRegistry.refresh skips a runner without one.
     */
    public JobSpec current;

    public JobRunner(Runnable onStart) {
        this.onStart = onStart;
    }
}
