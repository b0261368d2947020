package jobs;

/**
 * The caller's state of a job's owner.
 */
public interface JobState {
    /**
     * EntryRegistry files a runner by id only while this returns true.
     */
    boolean isActive();
}
