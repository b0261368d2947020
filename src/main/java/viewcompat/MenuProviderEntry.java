package viewcompat;

/**
 * A provider of menu items to a menu host.
 */
public interface MenuProviderEntry {
}
