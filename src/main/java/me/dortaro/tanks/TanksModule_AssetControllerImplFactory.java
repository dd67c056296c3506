/*
 * Exposes TanksModule.assetControllerImpl as a Provider. Each get() calls the module method again,
 * which makes a new AssetControllerImpl with its own AssetManager. The component wraps this
 * factory in DoubleCheck so only one is made.
 */
package me.dortaro.tanks;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import me.dortaro.tanks.assets.AssetController;

public final class TanksModule_AssetControllerImplFactory implements Factory<AssetController> {

	public TanksModule_AssetControllerImplFactory(TanksModule module){
			this.module = module;
	}

	@Override
	public AssetController get(){
		return assetControllerImpl(module);
	}

	public static TanksModule_AssetControllerImplFactory create(TanksModule module) {
		return new TanksModule_AssetControllerImplFactory(module);
	}

	public static AssetController assetControllerImpl(TanksModule instance) {
			// A null result from the module throws NullPointerException with this message.
			return Preconditions.checkNotNull(instance.assetControllerImpl(), "Cannot return null from a non-@Nullable @Provides method");
	}

	private final TanksModule module;
}
