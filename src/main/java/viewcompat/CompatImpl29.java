package viewcompat;

/**
 * View compat calls up to API 29.
 */
public class CompatImpl29 {
}
