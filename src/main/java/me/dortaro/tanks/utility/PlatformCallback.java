/*
 * Host-platform hooks for sharing results, starting a camera activity and reporting the game
 * version.
 */
package me.dortaro.tanks.utility;

public interface PlatformCallback {
    public boolean hasShareResults();
    public void shareResults(String text);
    public void startCameraActivity(UseJsonTokens useJsonTokens);
    public String getGameVersion();
}
