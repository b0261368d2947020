/*
 * Holds two arbitrary values side by side, both fixed at construction.
 */
package widgets;

/**
 * Two values held together.
 */
public final class HolderPair {
    public final Object first;
    public final Object second;

    public HolderPair(Object first, Object second) {
        this.first = first;
        this.second = second;
    }
}
