package game.core;

/**
 * Keeps providers rather than instances, so nothing is resolved until get is called.
 */
public final class ScreenManagerFactory implements u3.a_2 {
    private final u3.a_2<app.game.TankGame> gameProvider;
    private final u3.a_2<app.levels.LevelSelectScreen> levelsProvider;
    private final u3.a_2<app.load.LoadScreen> loadProvider;
    private final u3.a_2<app.menu.MenuScreen> menuProvider;
    private final u3.a_2<app.level.LevelScreen> playProvider;
    private final u3.a_2<app.settings.SettingsScreen> settingsProvider;
    private final u3.a_2<app.verify.VerifyScreen> verifyProvider;

    public ScreenManagerFactory(u3.a_2<app.game.TankGame> game, u3.a_2<app.levels.LevelSelectScreen> levels, u3.a_2<app.load.LoadScreen> load, u3.a_2<app.menu.MenuScreen> menu, u3.a_2<app.level.LevelScreen> play, u3.a_2<app.settings.SettingsScreen> settings, u3.a_2<app.verify.VerifyScreen> verify) {
        this.gameProvider = game;
        this.levelsProvider = levels;
        this.loadProvider = load;
        this.menuProvider = menu;
        this.playProvider = play;
        this.settingsProvider = settings;
        this.verifyProvider = verify;
    }

    /**
     * Static counterpart of the constructor, taking the same providers in the same order.
     */
    public static ScreenManagerFactory create(u3.a_2<app.game.TankGame> game, u3.a_2<app.levels.LevelSelectScreen> levels, u3.a_2<app.load.LoadScreen> load, u3.a_2<app.menu.MenuScreen> menu, u3.a_2<app.level.LevelScreen> play, u3.a_2<app.settings.SettingsScreen> settings, u3.a_2<app.verify.VerifyScreen> verify) {
        return new ScreenManagerFactory(game, levels, load, menu, play, settings, verify);
    }

    /**
     * Builds the manager from arguments that are already prepared; get delegates here.
     */
    public static ScreenManager createScreenManager(app.game.TankGame game, s3.a_2<app.levels.LevelSelectScreen> levels, s3.a_2<app.load.LoadScreen> load, s3.a_2<app.menu.MenuScreen> menu, s3.a_2<app.level.LevelScreen> play, s3.a_2<app.settings.SettingsScreen> settings, s3.a_2<app.verify.VerifyScreen> verify) {
        return new ScreenManager(game, levels, load, menu, play, settings, verify);
    }

    @Override
    public ScreenManager get() {
        // Only the game is resolved here; each screen provider is passed on wrapped by t3.b_2.a,
        // and ScreenManager.show calls get on it later.
        return ScreenManagerFactory.createScreenManager(this.gameProvider.get(), t3.b_2.a(this.levelsProvider), t3.b_2.a(this.loadProvider), t3.b_2.a(this.menuProvider), t3.b_2.a(this.playProvider), t3.b_2.a(this.settingsProvider), t3.b_2.a(this.verifyProvider));
    }
}
