/*
 * Marker interface with no members, implemented by BaseNavigationBar.
 */
package app.ui.navbar;

public interface NavigationBarContract {
}
