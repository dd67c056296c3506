package game.core;

/**
 * Both flags start false; visible relies on the field default.
 */
public class ToggleState {
    private boolean visible;
    private boolean enabled = false;

    public boolean getEnabled() {
        return enabled;
    }

    public boolean getVisible() {
        return visible;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public void setVisible(boolean visible) {
        this.visible = visible;
    }
}
