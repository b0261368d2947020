/*
 * Static guards that throw unchecked exceptions: a null argument gives a NullPointerException
 * naming it, and a false condition gives a bare IllegalStateException.
 */
package checks;

/**
 * Argument and state checks.
 */
public final class Checks {
    public static void requireNotNull(Object value, String name) {
        if (value == null) {
            throw new NullPointerException("Parameter specified as non-null is null: " + name);
        }
    }

    public static void checkState(boolean expression) {
        if (!expression) {
            throw new IllegalStateException();
        }
    }
}
