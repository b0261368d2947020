package windowinfo;

/**
 * A window's layout.
 */
public final class LayoutInfo {
}
