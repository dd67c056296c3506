/*
 * Exposes the GameManager held by TanksModule as a Provider. Each get() returns the same object
 * the module was built with, so repeated calls never make a new game.
 */
package me.dortaro.tanks;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class TanksModule_GetGameManagerFactory implements Factory<GameManager> {

	public TanksModule_GetGameManagerFactory(TanksModule module){
			this.module = module;
	}

	@Override
	public GameManager get(){
		return getGameManager(module);
	}

	public static TanksModule_GetGameManagerFactory create(TanksModule module) {
		return new TanksModule_GetGameManagerFactory(module);
	}

	public static GameManager getGameManager(TanksModule instance) {
			// A module built with a null GameManager fails here with a NullPointerException.
			return Preconditions.checkNotNull(instance.getGameManager(), "Cannot return null from a non-@Nullable @Provides method");
	}

	private final TanksModule module;
}
