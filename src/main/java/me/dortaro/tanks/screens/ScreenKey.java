/*
 * Six plain identifiers for the game's screens, carrying no data.
 */
package me.dortaro.tanks.screens;

public enum ScreenKey {
    LOAD,
    LEVELS,
    MENU,
    PLAY,
    SETTINGS,
    VERIFY
}
