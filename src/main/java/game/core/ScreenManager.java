package game.core;

import java.util.HashMap;
import java.util.Map;

import app.screen.ScreenType;
import app.screen.StepScreen;

public class ScreenManager {
    /**
     * Stays null until setQuality is called.
     */
    private app.model.QualitySetting quality;
    private int level = 1;
    private app.game.TankGame game;
    private Map<ScreenType, s3.a_2<? extends StepScreen>> screens;

    public ScreenManager(
            app.game.TankGame game,
            s3.a_2<app.levels.LevelSelectScreen> levels,
            s3.a_2<app.load.LoadScreen> load,
            s3.a_2<app.menu.MenuScreen> menu,
            s3.a_2<app.level.LevelScreen> play,
            s3.a_2<app.settings.SettingsScreen> settings,
            s3.a_2<app.verify.VerifyScreen> verify
    ) {
        this.game = game;
        // One entry per screen type, filled once here; show ignores any type missing from this
        // map.
        screens = new HashMap<ScreenType, s3.a_2<? extends StepScreen>>();
        screens.put(ScreenType.LEVELS, levels);
        screens.put(ScreenType.LOAD, load);
        screens.put(ScreenType.MENU, menu);
        screens.put(ScreenType.PLAY, play);
        screens.put(ScreenType.SETTINGS, settings);
        screens.put(ScreenType.VERIFY, verify);
    }

    public app.model.QualitySetting getQuality() {
        return quality;
    }

    public int getLevel() {
        return level;
    }

    public void setQuality(app.model.QualitySetting quality) {
        this.quality = quality;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    /**
     * The entry's get is called on every show, and the result is handed to game.c; unknown types
     * do nothing.
     */
    public void show(ScreenType type) {
        if (screens.containsKey(type)) {
            s3.a_2<? extends StepScreen> factory = screens.get(type);
            StepScreen screen = factory.get();
            game.c(screen);
        }
    }
}
