package collection;

import java.util.ArrayList;

/**
 * A small set kept in an array and read by index.
 */
public final class CompactSet {
    public final ArrayList<Object> items = new ArrayList<>();

    /**
     * Synchronized, and skips an item already present by equals, so no duplicates.
     */
    public synchronized void add(Object item) {
        if (!this.items.contains(item)) {
            this.items.add(item);
        }
    }
}
