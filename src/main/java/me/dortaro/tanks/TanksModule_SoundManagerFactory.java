/*
 * Builds SoundManager through TanksModule.soundManager, fetching its AssetController from a
 * provider each time get() runs. The component passes its DoubleCheck-cached asset controller
 * provider, so the sound manager and the screens work with the same asset controller and the same
 * loaded assets.
 */
package me.dortaro.tanks;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import me.dortaro.tanks.assets.AssetController;
import me.dortaro.tanks.utility.SoundManager;

public final class TanksModule_SoundManagerFactory implements Factory<SoundManager> {

	public TanksModule_SoundManagerFactory(TanksModule module, Provider<AssetController> assetControllerProvider){
			this.module = module;
			this.assetControllerProvider = assetControllerProvider;
	}

	@Override
	public SoundManager get(){
		// The asset controller is resolved here, not in the constructor, so creating this factory
		// never builds the asset controller.
		return soundManager(module, assetControllerProvider.get());
	}

	public static TanksModule_SoundManagerFactory create(TanksModule module, Provider<AssetController> assetControllerProvider) {
		return new TanksModule_SoundManagerFactory(module, assetControllerProvider);
	}

	public static SoundManager soundManager(TanksModule instance, AssetController assetController) {
			// Throws NullPointerException with this message if the module returns null.
			return Preconditions.checkNotNull(instance.soundManager(assetController), "Cannot return null from a non-@Nullable @Provides method");
	}

	private final TanksModule module;

	private final Provider<AssetController> assetControllerProvider;
}
