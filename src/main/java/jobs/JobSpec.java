package jobs;

import widgets.HolderPair;

/**
 * A job: its id, the action that starts it, and its owner (first, a JobState).
 */
public final class JobSpec {
    public final String id;
    public final Runnable action;
    public final HolderPair owner;

    /**
     * owner may be null, and then EntryRegistry files nothing; its first must be a JobState.
     */
    public JobSpec(String id, Runnable action, HolderPair owner) {
        this.id = id;
        this.action = action;
        this.owner = owner;
    }

    public String getId() {
        return this.id;
    }
}
