/*
 * Builds SaveManager through TanksModule.saveManager, pulling its LevelManager from another
 * provider at call time rather than at construction. The component passes its cached LevelManager
 * provider, so each SaveManager made here shares the one LevelManager.
 */
package me.dortaro.tanks;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import me.dortaro.tanks.utility.LevelManager;
import me.dortaro.tanks.utility.SaveManager;

public final class TanksModule_SaveManagerFactory implements Factory<SaveManager> {

	public TanksModule_SaveManagerFactory(TanksModule module, Provider<LevelManager> levelManagerProvider){
			this.module = module;
			this.levelManagerProvider = levelManagerProvider;
	}

	@Override
	public SaveManager get(){
		// The LevelManager is looked up on every get(), so the level manager is made lazily, on
		// the first save manager request.
		return saveManager(module, levelManagerProvider.get());
	}

	public static TanksModule_SaveManagerFactory create(TanksModule module, Provider<LevelManager> levelManagerProvider) {
		return new TanksModule_SaveManagerFactory(module, levelManagerProvider);
	}

	public static SaveManager saveManager(TanksModule instance, LevelManager levelManager) {
			// A null from the module becomes a NullPointerException.
			return Preconditions.checkNotNull(instance.saveManager(levelManager), "Cannot return null from a non-@Nullable @Provides method");
	}

	private final TanksModule module;

	/**
	 * Must be assigned before this factory is created, because it is captured here and never
	 * replaced.
	 */
	private final Provider<LevelManager> levelManagerProvider;
}
