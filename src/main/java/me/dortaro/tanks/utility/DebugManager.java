package me.dortaro.tanks.utility;

/**
 * Both flags start false; debugMode relies on the field default. Debug mode draws the stage's
 * debug lines, developer mode opens every page of the level select.
 */
public class DebugManager {
    private boolean debugMode;
    private boolean developerMode = false;

    public boolean isDeveloperMode() {
        return developerMode;
    }

    public boolean isDebugMode() {
        return debugMode;
    }

    public void setDeveloperMode(boolean developerMode) {
        this.developerMode = developerMode;
    }

    public void setDebugMode(boolean debugMode) {
        this.debugMode = debugMode;
    }
}
