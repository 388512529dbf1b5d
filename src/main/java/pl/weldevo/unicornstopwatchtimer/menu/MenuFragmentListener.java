/*
 * Callbacks a host activity implements so MenuFragment can open its three screens.
 */
package pl.weldevo.unicornstopwatchtimer.menu;

public interface MenuFragmentListener {
    void openMoreApps();
    void openRateUs();
    void openAboutUs();
}
