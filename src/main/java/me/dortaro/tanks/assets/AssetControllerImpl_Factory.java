/*
 * Builds AssetControllerImpl instances for Dagger: each get call asks the provider for an
 * AssetManager and constructs a new controller around it, which also runs that controller's
 * blocking preload. newInstance takes the manager directly instead.
 */
package me.dortaro.tanks.assets;

import com.badlogic.gdx.assets.AssetManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AssetControllerImpl_Factory implements Factory<AssetControllerImpl> {
  private final Provider<AssetManager> gdxAssetManagerProvider;

  public AssetControllerImpl_Factory(Provider<AssetManager> gdxAssetManagerProvider) {
    this.gdxAssetManagerProvider = gdxAssetManagerProvider;
  }

  @Override
  public AssetControllerImpl get() {
    return newInstance(gdxAssetManagerProvider.get());
  }

  public static AssetControllerImpl_Factory create(
      Provider<AssetManager> gdxAssetManagerProvider) {
    return new AssetControllerImpl_Factory(gdxAssetManagerProvider);
  }

  public static AssetControllerImpl newInstance(AssetManager gdxAssetManager) {
    return new AssetControllerImpl(gdxAssetManager);
  }
}
