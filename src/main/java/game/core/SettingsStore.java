package game.core;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Preferences;

/**
 * This class manages the settings of the game interface.
 * It gets the contrast, quality, tank color, and whether the sound is off .
 * It sets the contrast, quality, tank color, and toggles the sound.
 */
public class SettingsStore {
    /**
     * Bound once when the class loads and shared by every instance.
     */
    private static final Preferences storage = Gdx.app.getPreferences("settings");
    private Quality contrast;

    public String getTankColor() {
        return storage.contains("tankColor") ? storage.getString("tankColor") : null;
    }

    /**
     * @return the contrast setting, LOW when none is stored.
     */
    public Quality getContrast() {
        // Cached after the first read, so writes that bypass setContrast are not seen. A missing
        // or unknown name gives LOW.
        if (contrast == null) {
            contrast = Quality.fromName(storage.getString("contrast", Quality.LOW.toString()));
        }
        return contrast;
    }

    public float getQuality() {
        return storage.getFloat("quality", 0.0f);
    }

    public boolean isSoundOff() {
        return storage.getBoolean("soundOff");
    }

    public String getTankColorName() {
        // There is no presence check here, unlike getTankColor.
        return storage.getString("tankColor").toLowerCase();
    }

    public void setContrast(Quality contrast) {
        this.contrast = contrast;
        storage.putString("contrast", contrast.toString());
        storage.flush();
    }

    public void setQuality(float quality) {
        storage.putFloat("quality", quality);
        storage.flush();
    }

    public void setTankColor(String tankColor) {
        storage.putString("tankColor", tankColor);
        storage.flush();
    }

    /**
     * Returns the new value: true means sound is now off.
     */
    public boolean toggleSoundOff() {
        boolean off = storage.getBoolean("soundOff");
        storage.putBoolean("soundOff", !off);
        storage.flush();
        return !off;
    }
}
