/*
 * Builds a ScreenManager from seven injected providers. In get, the game provider is resolved at
 * once, while the six screen providers are only wrapped as Lazy values, so screens are created on
 * demand. Each get call constructs a new ScreenManager. The static create and createScreenManager
 * methods offer construction without an instance.
 */
package game.core;

import dagger.Lazy;
import dagger.internal.DoubleCheck;

import javax.inject.Provider;

public final class ScreenManagerFactory implements Provider<ScreenManager> {
    /**
     * This is the only provider that get calls directly.
     */
    private final Provider<app.game.TankGame> gameProvider;
    /**
     * Screen providers are stored unresolved, and this class only wraps them.
     */
    private final Provider<app.levels.LevelSelectScreen> levelsProvider;
    private final Provider<app.load.LoadScreen> loadProvider;
    private final Provider<app.menu.MenuScreen> menuProvider;
    private final Provider<app.level.LevelScreen> playProvider;
    private final Provider<app.settings.SettingsScreen> settingsProvider;
    private final Provider<app.verify.VerifyScreen> verifyProvider;

    public ScreenManagerFactory(Provider<app.game.TankGame> game, Provider<app.levels.LevelSelectScreen> levels, Provider<app.load.LoadScreen> load, Provider<app.menu.MenuScreen> menu, Provider<app.level.LevelScreen> play, Provider<app.settings.SettingsScreen> settings, Provider<app.verify.VerifyScreen> verify) {
        this.gameProvider = game;
        this.levelsProvider = levels;
        this.loadProvider = load;
        this.menuProvider = menu;
        this.playProvider = play;
        this.settingsProvider = settings;
        this.verifyProvider = verify;
    }

    /**
     * Static equivalent of the constructor; the argument order runs from game first to verify last
     * and must match the parameters.
     */
    public static ScreenManagerFactory create(Provider<app.game.TankGame> game, Provider<app.levels.LevelSelectScreen> levels, Provider<app.load.LoadScreen> load, Provider<app.menu.MenuScreen> menu, Provider<app.level.LevelScreen> play, Provider<app.settings.SettingsScreen> settings, Provider<app.verify.VerifyScreen> verify) {
        return new ScreenManagerFactory(game, levels, load, menu, play, settings, verify);
    }

    /**
     * Takes screens already wrapped as Lazy, so a caller can build a ScreenManager without going
     * through get.
     */
    public static ScreenManager createScreenManager(app.game.TankGame game, Lazy<app.levels.LevelSelectScreen> levels, Lazy<app.load.LoadScreen> load, Lazy<app.menu.MenuScreen> menu, Lazy<app.level.LevelScreen> play, Lazy<app.settings.SettingsScreen> settings, Lazy<app.verify.VerifyScreen> verify) {
        return new ScreenManager(game, levels, load, menu, play, settings, verify);
    }

    /**
     * DoubleCheck.lazy caches the first value its provider returns, so repeated shows of one type
     * from a given manager reuse the same screen.
     */
    @Override
    public ScreenManager get() {
        // Only the game is resolved here; each screen provider is passed on wrapped by
        // DoubleCheck.lazy, and ScreenManager.show calls get on it later.
        return ScreenManagerFactory.createScreenManager(this.gameProvider.get(), DoubleCheck.lazy(this.levelsProvider), DoubleCheck.lazy(this.loadProvider), DoubleCheck.lazy(this.menuProvider), DoubleCheck.lazy(this.playProvider), DoubleCheck.lazy(this.settingsProvider), DoubleCheck.lazy(this.verifyProvider));
    }
}
