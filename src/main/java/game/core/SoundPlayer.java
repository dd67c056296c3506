package game.core;

import app.assets.Asset;
import app.assets.AssetStore;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Preferences;
import com.badlogic.gdx.audio.Sound;

/**
 * This class plays sounds at different times during the game.
 */
public class SoundPlayer {
    /**
     * Specific moments sound effects occur in the game
     */
    public enum SoundEvent {
        EXPLOSION, MOVE, SHOOT, SUCCESS
    }

    private final AssetStore sounds;

    public SoundPlayer(AssetStore sounds) {
        this.sounds = sounds;
    }

    /**
     * @param asset particular sound effect asset
     * @param volume sound effect volume
     */
    private void playSound(Asset asset, float volume) {
        Preferences storage = Gdx.app.getPreferences("settings");
        // The setting is read on every play, so a toggle applies at once; a missing key counts as
        // sound on.
        boolean soundOff = storage.contains("soundOff") && storage.getBoolean("soundOff");
        if (soundOff) {
            return;
        }
        // A null asset is skipped without sound.
        Sound sound = sounds.get(asset);
        if (sound != null) {
            sound.play(volume);
        }
    }

    /**
     * @param event the moment sound effects need to be set up during the game
     * @param volume sound effect volume
     */
    public void play(SoundEvent event, float volume) {
        // Each event maps to exactly one asset; a new SoundEvent needs its own case here or it
        // plays nothing.
        switch (event) {
            case MOVE:
                playSound(Asset.SOUND_MOVE, volume);
                break;
            case SHOOT:
                playSound(Asset.SOUND_SHOOT, volume);
                break;
            case EXPLOSION:
                playSound(Asset.SOUND_EXPLOSION, volume);
                break;
            case SUCCESS:
                playSound(Asset.SOUND_SUCCESS, volume);
                break;
        }
    }
}
