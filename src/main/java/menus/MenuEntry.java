package menus;

/**
 * A menu item.
 */
public class MenuEntry {
}
