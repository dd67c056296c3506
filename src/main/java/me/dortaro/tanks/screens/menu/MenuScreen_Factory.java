/*
 * Lets Dagger create MenuScreen instances. It keeps one Provider for each constructor argument,
 * and each get() asks every provider for a value and passes the four values to newInstance, which
 * calls the MenuScreen constructor. get() caches nothing, so every call returns a new MenuScreen.
 * Whether the services inside it are new or shared is decided by each provider.
 */
package me.dortaro.tanks.screens.menu;

import dagger.internal.Factory;

import javax.inject.Provider;

import me.dortaro.tanks.assets.AssetController;
import me.dortaro.tanks.utility.DebugManager;
import me.dortaro.tanks.utility.GameController;
import me.dortaro.tanks.utility.PlatformCallback;

public final class MenuScreen_Factory implements Factory<MenuScreen> {
  private final Provider<DebugManager> debugManagerProvider;

  private final Provider<AssetController> assetControllerProvider;

  private final Provider<PlatformCallback> platformCallbackProvider;

  private final Provider<GameController> gameControllerProvider;

  public MenuScreen_Factory(Provider<DebugManager> debugManagerProvider, Provider<AssetController> assetControllerProvider, Provider<PlatformCallback> platformCallbackProvider, Provider<GameController> gameControllerProvider) {
    this.debugManagerProvider = debugManagerProvider;
    this.assetControllerProvider = assetControllerProvider;
    this.platformCallbackProvider = platformCallbackProvider;
    this.gameControllerProvider = gameControllerProvider;
  }

  @Override
  public MenuScreen get() {
    // The values are passed in the constructor's order (debug, assets, platform, game). Swapping
    // two providers of different types would not compile, so the types guard this order.
    return newInstance(debugManagerProvider.get(), assetControllerProvider.get(), platformCallbackProvider.get(), gameControllerProvider.get());
  }

  /**
   * Static shortcut that does the same as calling the constructor with the same four providers.
   */
  public static MenuScreen_Factory create(Provider<DebugManager> debugManagerProvider, Provider<AssetController> assetControllerProvider, Provider<PlatformCallback> platformCallbackProvider, Provider<GameController> gameControllerProvider) {
    return new MenuScreen_Factory(debugManagerProvider, assetControllerProvider, platformCallbackProvider, gameControllerProvider);
  }

  /**
   * Builds a screen directly from ready values, with no providers. get() uses this too.
   */
  public static MenuScreen newInstance(DebugManager debugManager, AssetController assetController, PlatformCallback platformCallback, GameController gameController) {
    return new MenuScreen(debugManager, assetController, platformCallback, gameController);
  }
}
