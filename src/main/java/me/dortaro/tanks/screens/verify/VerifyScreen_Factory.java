/*
 * Dagger factory for VerifyScreen that holds one provider per constructor dependency. On every get
 * it asks each provider for a value and passes the values to the constructor, so each call
 * constructs a new VerifyScreen.
 */
package me.dortaro.tanks.screens.verify;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;

import dagger.internal.Factory;

import javax.inject.Provider;

import me.dortaro.tanks.assets.AssetController;
import me.dortaro.tanks.utility.DebugManager;
import me.dortaro.tanks.utility.GameController;

@SuppressWarnings({
  "unchecked",
  "rawtypes"
})
public final class VerifyScreen_Factory implements Factory<VerifyScreen> {
  private final Provider<AssetController> assetControllerProvider;

  private final Provider<DebugManager> debugManagerProvider;

  private final Provider<GameController> gameControllerProvider;

  private final Provider<SpriteBatch> spriteBatchProvider;

  public VerifyScreen_Factory(
      Provider<AssetController> assetControllerProvider,
      Provider<DebugManager> debugManagerProvider,
      Provider<GameController> gameControllerProvider,
      Provider<SpriteBatch> spriteBatchProvider) {
    this.assetControllerProvider = assetControllerProvider;
    this.debugManagerProvider = debugManagerProvider;
    this.gameControllerProvider = gameControllerProvider;
    this.spriteBatchProvider = spriteBatchProvider;
  }

  // Resolves the four providers in constructor order: asset controller, debug manager, game
  // controller, sprite batch.
  @Override
  public VerifyScreen get() {
    return newInstance(assetControllerProvider.get(), debugManagerProvider.get(), gameControllerProvider.get(), spriteBatchProvider.get());
  }

  // Builds a factory from the providers without resolving any of them.
  public static VerifyScreen_Factory create(
      Provider<AssetController> assetControllerProvider,
      Provider<DebugManager> debugManagerProvider,
      Provider<GameController> gameControllerProvider,
      Provider<SpriteBatch> spriteBatchProvider) {
    return new VerifyScreen_Factory(assetControllerProvider, debugManagerProvider, gameControllerProvider, spriteBatchProvider);
  }

  // Constructs the screen directly from dependencies that are already resolved, bypassing the
  // providers.
  public static VerifyScreen newInstance(AssetController assetController,
      DebugManager debugManager, GameController gameController, SpriteBatch spriteBatch) {
    return new VerifyScreen(assetController, debugManager, gameController, spriteBatch);
  }
}
