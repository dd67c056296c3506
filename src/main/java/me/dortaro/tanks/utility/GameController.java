/*
 * Application-wide holder for the current level, the current parsed AST and the screen table.
 * Screens are stored as Dagger Lazy values, so each screen is built only when setScreen first asks
 * for it. This also lets screens such as VerifyScreen take GameController in their constructors
 * without a construction cycle. VerifyScreen reads the AST in show, and VerifyUI sets the level
 * and clears the AST.
 */
package me.dortaro.tanks.utility;

import dagger.Lazy;

import java.util.HashMap;
import java.util.Map;

import javax.inject.Inject;
import javax.inject.Singleton;

import me.dortaro.tangibl.parser.models.nodes.Start;
import me.dortaro.tanks.GameManager;
import me.dortaro.tanks.screens.BaseScreen;
import me.dortaro.tanks.screens.ScreenKey;
import me.dortaro.tanks.screens.levels.LevelsScreen;
import me.dortaro.tanks.screens.load.LoadScreen;
import me.dortaro.tanks.screens.menu.MenuScreen;
import me.dortaro.tanks.screens.play.PlayScreen;
import me.dortaro.tanks.screens.settings.SettingsScreen;
import me.dortaro.tanks.screens.verify.VerifyScreen;

@Singleton
public class GameController {
    private final Map<ScreenKey, Lazy<? extends BaseScreen>> screens;
    private GameManager gameManager;
    private Start currentAst;
    /**
     * Stays at level 1 until setCurrentLevel is called.
     */
    private int currentLevel = 1;

    @Inject
    public GameController(GameManager gameManager, Lazy<LevelsScreen> levelsScreen, Lazy<LoadScreen> loadScreen, Lazy<MenuScreen> menuScreen, Lazy<PlayScreen> playScreen, Lazy<SettingsScreen> settingsScreen, Lazy<VerifyScreen> verifyScreen) {
        this.gameManager = gameManager;
        screens  = new HashMap<>();
        screens.put(ScreenKey.LEVELS, levelsScreen);
        screens.put(ScreenKey.LOAD, loadScreen);
        screens.put(ScreenKey.MENU, menuScreen);
        screens.put(ScreenKey.PLAY, playScreen);
        screens.put(ScreenKey.SETTINGS, settingsScreen);
        screens.put(ScreenKey.VERIFY, verifyScreen);
    }

    public void setCurrentLevel(int currentLevel) {
        this.currentLevel = currentLevel;
    }

    public int getCurrentLevel() {
        return currentLevel;
    }

    public void setCurrentAst(Start currentAst) {
        this.currentAst = currentAst;
    }

    public Start getCurrentAst() {
        return currentAst;
    }

    /**
     * Keys missing from the map are ignored, so the current screen stays as it is.
     */
    public void setScreen(ScreenKey key) {
        if(screens.containsKey(key)) {
            BaseScreen screen = screens.get(key).get();
            gameManager.setScreen(screen);
        }
    }
}
