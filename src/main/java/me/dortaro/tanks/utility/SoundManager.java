/*
 * Plays and stops the four game sounds held by AssetController. Each play reads the soundOff flag
 * from the settings preferences at that moment, so changing the setting takes effect from the next
 * sound played.
 */
package me.dortaro.tanks.utility;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Preferences;
import com.badlogic.gdx.audio.Sound;

import me.dortaro.tanks.assets.AssetController;
import me.dortaro.tanks.assets.AssetKey;

public class SoundManager {

    private final AssetController assetController;

    public SoundManager(AssetController assetController) {
        this.assetController = assetController;
    }

    public enum SOUND_NAME {EXPLOSION, MOVE, SHOOT, SUCCESS}

    public void playSound(SOUND_NAME name, float volume) {
        // Each name maps to exactly one asset key, and every enum value has a case here.
        switch (name) {
            case MOVE:
                playSound((Sound) assetController.get(AssetKey.SOUND_MOVE), volume);
                break;
            case SHOOT:
                playSound((Sound) assetController.get(AssetKey.SOUND_SHOOT), volume);
                break;
            case EXPLOSION:
                playSound((Sound) assetController.get(AssetKey.SOUND_EXPLOSION), volume);
                break;
            case SUCCESS:
                playSound((Sound) assetController.get(AssetKey.SOUND_SUCCESS), volume);
                break;
        }
    }

    private void playSound(Sound sound, float volume) {
        Preferences preferences = Gdx.app.getPreferences("settings");
        // A missing key counts as sound on, and only a stored true mutes.
        boolean soundOff = preferences.contains(PreferenceKey.SOUND_OFF) && preferences.getBoolean(PreferenceKey.SOUND_OFF);
        if (!soundOff)
            sound.play(volume);
    }

    public void stopAllSounds() {
        // Sound.stop with no id stops every playing instance of that sound, and stopSound skips
        // null assets.
        stopSound(assetController.get(AssetKey.SOUND_MOVE));
        stopSound(assetController.get(AssetKey.SOUND_SHOOT));
        stopSound(assetController.get(AssetKey.SOUND_EXPLOSION));
        stopSound(assetController.get(AssetKey.SOUND_SUCCESS));
    }

    private void stopSound(Sound sound) {
        if (sound != null)
            sound.stop();
    }
}
