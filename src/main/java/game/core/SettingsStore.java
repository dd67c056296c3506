package game.core;

import k1.q_2;

/**
 * This class manages the settings of the game interface.
 * It gets the contrast, quality, tank color, and whether the sound is off .
 * It sets the contrast, quality, tank color, and toggles the sound.
 */
public class SettingsStore {
    /**
     * Bound once when the class loads and shared by every instance.
     */
    private static final q_2 storage = k1.i_2.a.m("settings");
    private Quality contrast;

    public String getTankColor() {
        return storage.g("tankColor") ? storage.h("tankColor") : null;
    }

    /**
     * @return the contrast setting, LOW when none is stored.
     */
    public Quality getContrast() {
        // Cached after the first read, so writes that bypass setContrast are not seen. A missing
        // or unknown name gives LOW.
        if (contrast == null) {
            contrast = Quality.fromName(storage.f("contrast", Quality.LOW.toString()));
        }
        return contrast;
    }

    public float getQuality() {
        return storage.b("quality", 0.0f);
    }

    public boolean isSoundOff() {
        return storage.c("soundOff");
    }

    public String getTankColorName() {
        // There is no presence check here, unlike getTankColor.
        return storage.h("tankColor").toLowerCase();
    }

    public void setContrast(Quality contrast) {
        this.contrast = contrast;
        storage.a("contrast", contrast.toString());
        storage.flush();
    }

    public void setQuality(float quality) {
        storage.k("quality", quality);
        storage.flush();
    }

    public void setTankColor(String tankColor) {
        storage.a("tankColor", tankColor);
        storage.flush();
    }

    /**
     * Returns the new value: true means sound is now off.
     */
    public boolean toggleSoundOff() {
        boolean off = storage.c("soundOff");
        storage.i("soundOff", !off);
        storage.flush();
        return !off;
    }
}
