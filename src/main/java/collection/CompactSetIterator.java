/*
 * Reads a CompactSet's backing list by position, starting at zero; next throws
 * NoSuchElementException once the position reaches the size.
 */
package collection;

import java.util.NoSuchElementException;

/**
 * Iterates a CompactSet by index.
 */
public final class CompactSetIterator implements IndexedIterator {
    public final CompactSet set;
    public int index;

    public CompactSetIterator(CompactSet set) {
        this.set = set;
    }

    @Override
    public boolean hasNext() {
        // The size is read on every call, so items the set gains mid-walk are still returned.
        return this.index < this.set.items.size();
    }

    @Override
    public Object next() {
        if (!hasNext()) {
            throw new NoSuchElementException();
        }
        return this.set.items.get(this.index++);
    }
}
