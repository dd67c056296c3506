/*
 * Builds LevelsScreen instances for dependency injection. It holds one Provider per constructor
 * argument and, on each get(), pulls a value from every provider. It passes them to the
 * LevelsScreen constructor in the order DebugManager, AssetController, GameController,
 * LevelManager, SaveManager. create() is the static way to wrap a set of providers, and
 * newInstance() builds a screen straight from ready values without any providers.
 */
package me.dortaro.tanks.screens.levels;

import dagger.internal.Factory;

import javax.inject.Provider;

import me.dortaro.tanks.assets.AssetController;
import me.dortaro.tanks.utility.DebugManager;
import me.dortaro.tanks.utility.GameController;
import me.dortaro.tanks.utility.LevelManager;
import me.dortaro.tanks.utility.SaveManager;

public final class LevelsScreen_Factory implements Factory<LevelsScreen> {
  /**
   * Providers are stored here unresolved, so nothing is fetched until get() is called.
   */
  private final Provider<DebugManager> debugManagerProvider;

  private final Provider<AssetController> assetControllerProvider;

  private final Provider<GameController> gameControllerProvider;

  private final Provider<LevelManager> levelManagerProvider;

  private final Provider<SaveManager> saveManagerProvider;

  public LevelsScreen_Factory(Provider<DebugManager> debugManagerProvider,
      Provider<AssetController> assetControllerProvider,
      Provider<GameController> gameControllerProvider, Provider<LevelManager> levelManagerProvider,
      Provider<SaveManager> saveManagerProvider) {
    this.debugManagerProvider = debugManagerProvider;
    this.assetControllerProvider = assetControllerProvider;
    this.gameControllerProvider = gameControllerProvider;
    this.levelManagerProvider = levelManagerProvider;
    this.saveManagerProvider = saveManagerProvider;
  }

  @Override
  public LevelsScreen get() {
    // Each call builds a new LevelsScreen. Whether the managers are shared between screens depends
    // on what each provider returns.
    return newInstance(debugManagerProvider.get(), assetControllerProvider.get(), gameControllerProvider.get(), levelManagerProvider.get(), saveManagerProvider.get());
  }

  public static LevelsScreen_Factory create(Provider<DebugManager> debugManagerProvider,
      Provider<AssetController> assetControllerProvider,
      Provider<GameController> gameControllerProvider, Provider<LevelManager> levelManagerProvider,
      Provider<SaveManager> saveManagerProvider) {
    // Does the same as the constructor, offered as a static entry point.
    return new LevelsScreen_Factory(debugManagerProvider, assetControllerProvider, gameControllerProvider, levelManagerProvider, saveManagerProvider);
  }

  public static LevelsScreen newInstance(DebugManager debugManager,
      AssetController assetController, GameController gameController,
      LevelManager levelManager, SaveManager saveManager) {
    return new LevelsScreen(debugManager, assetController, gameController, levelManager, saveManager);
  }
}
