package media;

import java.util.HashMap;
import java.util.Map;

/**
 * A timeline of periods, each period's uid mapped to its position in its window.
 */
public class MediaTimeline {
    public final Map<Object, Long> periodPositionsInWindowUs = new HashMap<>();

    public boolean isEmpty() {
        return this.periodPositionsInWindowUs.isEmpty();
    }

    /**
     * Fills and returns the period passed in, so callers can reuse one object.
     */
    public TimelinePeriod getPeriodByUid(Object uid, TimelinePeriod period) {
        // Unboxes the stored Long: an unknown uid throws NullPointerException instead of giving
        // zero.
        period.positionInWindowUs = this.periodPositionsInWindowUs.get(uid);
        return period;
    }
}
