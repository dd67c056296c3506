/*
 * Enumerates six screen kinds, LOAD through VERIFY, as plain constants.
 */
package app.screen;

public enum ScreenType {
    LOAD,
    LEVELS,
    MENU,
    PLAY,
    SETTINGS,
    VERIFY
}
