package collection;

import java.util.Iterator;

/**
 * An iterator over a collection read by index.
 */
public interface IndexedIterator extends Iterator<Object> {
}
