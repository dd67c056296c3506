/*
 * Holds the shared current level and program and switches the game to one of six screens on
 * request. Each screen type maps to a Lazy entry, so a screen is resolved only when show asks for
 * it and is then handed to the game.
 */
package game.core;

import dagger.Lazy;

import java.util.HashMap;
import java.util.Map;

import app.screen.ScreenType;
import app.screen.StepScreen;
import app.tree.Program;

public class ScreenManager {
    /**
     * Stays null until setProgram is called.
     */
    private Program program;
    /**
     * The level starts at 1 until setLevel changes it.
     */
    private int level = 1;
    private app.game.TankGame game;
    private Map<ScreenType, Lazy<? extends StepScreen>> screens;

    public ScreenManager(
            app.game.TankGame game,
            Lazy<app.levels.LevelSelectScreen> levels,
            Lazy<app.load.LoadScreen> load,
            Lazy<app.menu.MenuScreen> menu,
            Lazy<app.level.LevelScreen> play,
            Lazy<app.settings.SettingsScreen> settings,
            Lazy<app.verify.VerifyScreen> verify
    ) {
        this.game = game;
        // Each constructor argument fills one entry, so a ScreenType left out of this map makes
        // show do nothing.
        screens = new HashMap<ScreenType, Lazy<? extends StepScreen>>();
        screens.put(ScreenType.LEVELS, levels);
        screens.put(ScreenType.LOAD, load);
        screens.put(ScreenType.MENU, menu);
        screens.put(ScreenType.PLAY, play);
        screens.put(ScreenType.SETTINGS, settings);
        screens.put(ScreenType.VERIFY, verify);
    }

    public Program getProgram() {
        return program;
    }

    public int getLevel() {
        return level;
    }

    public void setProgram(Program program) {
        this.program = program;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    /**
     * The entry's get is called on every show, and the result is handed to game.setScreen;
     * unknown types do nothing.
     */
    public void show(ScreenType type) {
        if (screens.containsKey(type)) {
            Lazy<? extends StepScreen> factory = screens.get(type);
            // Resolving here, not in the constructor, defers building each screen until its first
            // show.
            StepScreen screen = factory.get();
            game.setScreen(screen);
        }
    }
}
