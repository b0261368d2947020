package viewcompat;

/**
 * View compat calls from API 30.
 */
public class CompatImpl30 extends CompatImpl29 {
}
