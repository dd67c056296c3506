/*
 * Holds preference key constants, and the private constructor blocks instantiation. SoundManager
 * reads SOUND_OFF.
 */
package me.dortaro.tanks.utility;

public class PreferenceKey {
    private PreferenceKey() {
        // only static constants
    }

    public static final String GAME_SPEED = "gameSpeed";
    public static final String QUALITY = "quality";
    public static final String SOUND_OFF = "soundOff";
}
