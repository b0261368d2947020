package strictmode;

/**
 * The fragment strict-mode policy in force.
 */
public final class StrictModeRules {
    public static StrictPolicy defaultPolicy = new StrictPolicy();
}
