package me.dortaro.tanks.desktop;

import com.badlogic.gdx.backends.lwjgl3.Lwjgl3Application;
import com.badlogic.gdx.backends.lwjgl3.Lwjgl3ApplicationConfiguration;

import me.dortaro.tanks.GameManager;

/**
 * Starts the game on the desktop. The optional first argument names the token file that the
 * camera stand-in reads.
 */
public class DesktopLauncher {
    public static void main(String[] args) {
        Lwjgl3ApplicationConfiguration config = new Lwjgl3ApplicationConfiguration();
        config.setTitle("Tanks");
        config.setWindowedMode(GameManager.WIDTH / 2, GameManager.HEIGHT / 2);
        String tokenFile = args.length > 0 && !args[0].isEmpty() ? args[0] : null;
        new Lwjgl3Application(new GameManager(new DesktopPlatform(tokenFile)), config);
    }
}
