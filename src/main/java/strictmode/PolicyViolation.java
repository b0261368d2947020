package strictmode;

/**
 * A fragment strict-mode violation.
 */
public class PolicyViolation extends RuntimeException {
    /**
     * Unchecked, so it can be thrown from any fragment call without a throws clause.
     */
    public PolicyViolation(String message) {
        super(message);
    }
}
