/*
 * Exposes TanksModule.levelManager as a Provider. Each get() builds a new LevelManager over
 * Gdx.files, and the component's DoubleCheck wrapper keeps only the first.
 */
package me.dortaro.tanks;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import me.dortaro.tanks.utility.LevelManager;

public final class TanksModule_LevelManagerFactory implements Factory<LevelManager> {

	public TanksModule_LevelManagerFactory(TanksModule module){
			this.module = module;
	}

	@Override
	public LevelManager get(){
		return levelManager(module);
	}

	public static TanksModule_LevelManagerFactory create(TanksModule module) {
		return new TanksModule_LevelManagerFactory(module);
	}

	public static LevelManager levelManager(TanksModule instance) {
			// Rejects a null module result with a NullPointerException.
			return Preconditions.checkNotNull(instance.levelManager(), "Cannot return null from a non-@Nullable @Provides method");
	}

	private final TanksModule module;
}
