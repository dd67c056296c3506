/*
 * Lets Dagger create PlayScreen instances. It keeps one Provider for each of the seven constructor
 * arguments, and each get() asks every provider for a value and hands the values to newInstance,
 * which calls the PlayScreen constructor. get() caches nothing, so every call returns a new
 * screen, while whether the SpriteBatch and the services are shared is decided by each provider.
 * The static create and newInstance helpers let callers build either a factory or a screen without
 * using the constructor directly.
 */
package me.dortaro.tanks.screens.play;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;

import dagger.internal.Factory;

import javax.inject.Provider;

import me.dortaro.tanks.assets.AssetController;
import me.dortaro.tanks.utility.DebugManager;
import me.dortaro.tanks.utility.GameController;
import me.dortaro.tanks.utility.PlatformCallback;
import me.dortaro.tanks.utility.SaveManager;
import me.dortaro.tanks.utility.SoundManager;

public final class PlayScreen_Factory implements Factory<PlayScreen> {
  /**
   * The seven provider fields are declared in the same order as PlayScreen's constructor
   * parameters, which keeps get() easy to check against it.
   */
  private final Provider<AssetController> assetControllerProvider;

  private final Provider<DebugManager> debugManagerProvider;

  private final Provider<GameController> gameControllerProvider;

  private final Provider<PlatformCallback> platformCallbackProvider;

  private final Provider<SoundManager> soundManagerProvider;

  private final Provider<SpriteBatch> spriteBatchProvider;

  private final Provider<SaveManager> saveManagerProvider;

  public PlayScreen_Factory(Provider<AssetController> assetControllerProvider, Provider<DebugManager> debugManagerProvider, Provider<GameController> gameControllerProvider, Provider<PlatformCallback> platformCallbackProvider, Provider<SoundManager> soundManagerProvider, Provider<SpriteBatch> spriteBatchProvider, Provider<SaveManager> saveManagerProvider) {
    this.assetControllerProvider = assetControllerProvider;
    this.debugManagerProvider = debugManagerProvider;
    this.gameControllerProvider = gameControllerProvider;
    this.platformCallbackProvider = platformCallbackProvider;
    this.soundManagerProvider = soundManagerProvider;
    this.spriteBatchProvider = spriteBatchProvider;
    this.saveManagerProvider = saveManagerProvider;
  }

  @Override
  public PlayScreen get() {
    // Each provider is asked exactly once per call, in constructor order: assets, debug, game,
    // platform, sound, sprite batch, save.
    return newInstance(assetControllerProvider.get(), debugManagerProvider.get(), gameControllerProvider.get(), platformCallbackProvider.get(), soundManagerProvider.get(), spriteBatchProvider.get(), saveManagerProvider.get());
  }

  /**
   * Static shortcut that does the same as the constructor with the same seven providers.
   */
  public static PlayScreen_Factory create(Provider<AssetController> assetControllerProvider, Provider<DebugManager> debugManagerProvider, Provider<GameController> gameControllerProvider, Provider<PlatformCallback> platformCallbackProvider, Provider<SoundManager> soundManagerProvider, Provider<SpriteBatch> spriteBatchProvider, Provider<SaveManager> saveManagerProvider) {
    return new PlayScreen_Factory(assetControllerProvider, debugManagerProvider, gameControllerProvider, platformCallbackProvider, soundManagerProvider, spriteBatchProvider, saveManagerProvider);
  }

  /**
   * Builds a screen from ready values with no providers involved. get() uses this as well.
   */
  public static PlayScreen newInstance(AssetController assetController, DebugManager debugManager, GameController gameController, PlatformCallback platformCallback, SoundManager soundManager, SpriteBatch spriteBatch, SaveManager saveManager) {
    return new PlayScreen(assetController, debugManager, gameController, platformCallback, soundManager, spriteBatch, saveManager);
  }
}
