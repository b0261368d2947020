package media;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import jobs.JobRunner;
import jobs.JobSpec;
import jobs.JobState;

/**
 * The job runners, pending and active, and the active ones filed by their current spec's id.
 */
public final class EntryRegistry {
    public final Set<JobRunner> activeRunners = new HashSet<>();
    public final Set<JobRunner> pendingRunners = new HashSet<>();
    public final Map<String, JobRunner> runnersById = new HashMap<>();

    public synchronized void refresh(JobRunner runner) {
        JobSpec spec = runner.current;
        // Short-circuit order stops at a null spec or owner before casting first to JobState.
        if (spec != null && spec.owner != null && ((JobState) spec.owner.first).isActive()) {
            // A later runner with the same id replaces the earlier one in the map.
            this.runnersById.put(spec.getId(), runner);
        }
    }
}
