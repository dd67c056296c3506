/*
 * Creates LoadScreen instances for dependency injection by holding a Provider for each of the
 * three constructor arguments and resolving all of them on each get(). create() wraps a set of
 * providers in a new factory. newInstance() calls the constructor directly with ready values.
 */
package me.dortaro.tanks.screens.load;

import dagger.internal.Factory;

import javax.inject.Provider;

import me.dortaro.tanks.assets.AssetController;
import me.dortaro.tanks.utility.DebugManager;
import me.dortaro.tanks.utility.GameController;

public final class LoadScreen_Factory implements Factory<LoadScreen> {
  private final Provider<DebugManager> debugManagerProvider;

  private final Provider<AssetController> assetControllerProvider;

  private final Provider<GameController> gameControllerProvider;

  public LoadScreen_Factory(Provider<DebugManager> debugManagerProvider,
      Provider<AssetController> assetControllerProvider,
      Provider<GameController> gameControllerProvider) {
    this.debugManagerProvider = debugManagerProvider;
    this.assetControllerProvider = assetControllerProvider;
    this.gameControllerProvider = gameControllerProvider;
  }

  @Override
  public LoadScreen get() {
    // Every call builds a new LoadScreen. Because both happen in the LoadScreen constructor, each
    // call also creates a new LoadUI and issues a new loadAll() request.
    return newInstance(debugManagerProvider.get(), assetControllerProvider.get(), gameControllerProvider.get());
  }

  public static LoadScreen_Factory create(Provider<DebugManager> debugManagerProvider,
      Provider<AssetController> assetControllerProvider,
      Provider<GameController> gameControllerProvider) {
    return new LoadScreen_Factory(debugManagerProvider, assetControllerProvider, gameControllerProvider);
  }

  public static LoadScreen newInstance(DebugManager debugManager,
      AssetController assetController, GameController gameController) {
    return new LoadScreen(debugManager, assetController, gameController);
  }
}
