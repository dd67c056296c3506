/*
 * Settings view contract for tank color, sound state and a string callback.
 */
package game.core;

public interface SettingsView {
    String getTankColor();

    boolean isSoundOff();

    void setListener(Callback listener);

    void setTankColor(String tankColor);
}
