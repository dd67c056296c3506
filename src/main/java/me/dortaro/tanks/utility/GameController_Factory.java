/*
 * Dagger factory for GameController. get resolves the GameManager provider at once but wraps each
 * screen provider in DoubleCheck.lazy. That wrapper calls the provider on its first get and then
 * keeps returning the same instance, so no screen is built while the controller itself is being
 * built. create builds the factory, and newInstance calls the constructor directly.
 */
package me.dortaro.tanks.utility;

import dagger.Lazy;
import dagger.internal.DoubleCheck;
import dagger.internal.Factory;

import javax.inject.Provider;

import me.dortaro.tanks.GameManager;
import me.dortaro.tanks.screens.levels.LevelsScreen;
import me.dortaro.tanks.screens.load.LoadScreen;
import me.dortaro.tanks.screens.menu.MenuScreen;
import me.dortaro.tanks.screens.play.PlayScreen;
import me.dortaro.tanks.screens.settings.SettingsScreen;
import me.dortaro.tanks.screens.verify.VerifyScreen;

@SuppressWarnings({
  "unchecked",
  "rawtypes"
})
public final class GameController_Factory implements Factory<GameController> {
  // Resolved eagerly on each get, unlike the screen providers below, which get wraps instead of
  // calling.
  private final Provider<GameManager> gameManagerProvider;

  private final Provider<LevelsScreen> levelsScreenProvider;

  private final Provider<LoadScreen> loadScreenProvider;

  private final Provider<MenuScreen> menuScreenProvider;

  private final Provider<PlayScreen> playScreenProvider;

  private final Provider<SettingsScreen> settingsScreenProvider;

  private final Provider<VerifyScreen> verifyScreenProvider;

  public GameController_Factory(Provider<GameManager> gameManagerProvider,
      Provider<LevelsScreen> levelsScreenProvider, Provider<LoadScreen> loadScreenProvider,
      Provider<MenuScreen> menuScreenProvider, Provider<PlayScreen> playScreenProvider,
      Provider<SettingsScreen> settingsScreenProvider, Provider<VerifyScreen> verifyScreenProvider) {
    this.gameManagerProvider = gameManagerProvider;
    this.levelsScreenProvider = levelsScreenProvider;
    this.loadScreenProvider = loadScreenProvider;
    this.menuScreenProvider = menuScreenProvider;
    this.playScreenProvider = playScreenProvider;
    this.settingsScreenProvider = settingsScreenProvider;
    this.verifyScreenProvider = verifyScreenProvider;
  }

  @Override
  public GameController get() {
    // Arguments must follow the constructor order: game manager, then the levels, load, menu,
    // play, settings and verify screens. DoubleCheck.lazy uses double-checked locking, so a
    // wrapper runs its provider once even if its first get happens on two threads at the same
    // time.
    return newInstance(gameManagerProvider.get(), DoubleCheck.lazy(levelsScreenProvider), DoubleCheck.lazy(loadScreenProvider), DoubleCheck.lazy(menuScreenProvider), DoubleCheck.lazy(playScreenProvider), DoubleCheck.lazy(settingsScreenProvider), DoubleCheck.lazy(verifyScreenProvider));
  }

  // Stores the providers without resolving any of them.
  public static GameController_Factory create(Provider<GameManager> gameManagerProvider,
      Provider<LevelsScreen> levelsScreenProvider, Provider<LoadScreen> loadScreenProvider,
      Provider<MenuScreen> menuScreenProvider, Provider<PlayScreen> playScreenProvider,
      Provider<SettingsScreen> settingsScreenProvider, Provider<VerifyScreen> verifyScreenProvider) {
    return new GameController_Factory(gameManagerProvider, levelsScreenProvider, loadScreenProvider, menuScreenProvider, playScreenProvider, settingsScreenProvider, verifyScreenProvider);
  }

  // Builds the controller from a resolved GameManager and ready-made Lazy wrappers, bypassing the
  // providers.
  public static GameController newInstance(GameManager gameManager, Lazy<LevelsScreen> levelsScreen,
      Lazy<LoadScreen> loadScreen, Lazy<MenuScreen> menuScreen, Lazy<PlayScreen> playScreen,
      Lazy<SettingsScreen> settingsScreen, Lazy<VerifyScreen> verifyScreen) {
    return new GameController(gameManager, levelsScreen, loadScreen, menuScreen, playScreen, settingsScreen, verifyScreen);
  }
}
