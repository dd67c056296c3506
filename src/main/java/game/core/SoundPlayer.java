package game.core;

import app.assets.Asset;
import app.assets.AssetStore;
import k1.q_2;
import o1.b_2;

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
        q_2 storage = k1.i_2.a.m("settings");
        // The setting is read on every play, so a toggle applies at once; a missing key counts as
        // sound on.
        boolean soundOff = storage.g("soundOff") && storage.c("soundOff");
        if (soundOff) {
            return;
        }
        // A null asset is skipped without sound.
        b_2 sound = (b_2) sounds.get(asset);
        if (sound != null) {
            sound.r(volume);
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
