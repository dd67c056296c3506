/*
 * Supplies SettingsScreen instances to the Dagger dependency graph through the Factory interface.
 * The five providers are held from construction, and get asks each one for a value on every call,
 * so every call builds a new screen. Whether the dependencies themselves are shared across screens
 * depends on what the providers return. create wires a factory from providers, while newInstance
 * builds a screen directly from values already at hand.
 */
package me.dortaro.tanks.screens.settings;

import dagger.internal.Factory;

import javax.inject.Provider;

import me.dortaro.tanks.assets.AssetController;
import me.dortaro.tanks.utility.DebugManager;
import me.dortaro.tanks.utility.GameController;
import me.dortaro.tanks.utility.PlatformCallback;
import me.dortaro.tanks.utility.SaveManager;

public final class SettingsScreen_Factory implements Factory<SettingsScreen> {
  private final Provider<AssetController> assetControllerProvider;

  private final Provider<DebugManager> debugManagerProvider;

  private final Provider<GameController> gameControllerProvider;

  private final Provider<PlatformCallback> platformCallbackProvider;

  private final Provider<SaveManager> saveManagerProvider;

  public SettingsScreen_Factory(
      Provider<AssetController> assetControllerProvider,
      Provider<DebugManager> debugManagerProvider,
      Provider<GameController> gameControllerProvider,
      Provider<PlatformCallback> platformCallbackProvider,
      Provider<SaveManager> saveManagerProvider) {
    this.assetControllerProvider = assetControllerProvider;
    this.debugManagerProvider = debugManagerProvider;
    this.gameControllerProvider = gameControllerProvider;
    this.platformCallbackProvider = platformCallbackProvider;
    this.saveManagerProvider = saveManagerProvider;
  }

  @Override
  public SettingsScreen get() {
    // The providers are resolved in the same order as SettingsScreen's constructor parameters and
    // passed straight through to newInstance.
    return newInstance(
        assetControllerProvider.get(),
        debugManagerProvider.get(),
        gameControllerProvider.get(),
        platformCallbackProvider.get(),
        saveManagerProvider.get());
  }

  public static SettingsScreen_Factory create(
      Provider<AssetController> assetControllerProvider,
      Provider<DebugManager> debugManagerProvider,
      Provider<GameController> gameControllerProvider,
      Provider<PlatformCallback> platformCallbackProvider,
      Provider<SaveManager> saveManagerProvider) {
    return new SettingsScreen_Factory(
        assetControllerProvider,
        debugManagerProvider,
        gameControllerProvider,
        platformCallbackProvider,
        saveManagerProvider);
  }

  public static SettingsScreen newInstance(
      AssetController assetController,
      DebugManager debugManager,
      GameController gameController,
      PlatformCallback platformCallback,
      SaveManager saveManager) {
    // Argument order must match the SettingsScreen constructor: asset controller, debug manager,
    // game controller, platform callback, save manager.
    return new SettingsScreen(assetController, debugManager, gameController, platformCallback, saveManager);
  }
}
