/*
 * Turns TanksModule.debugManager into a Provider. Every get() makes a new DebugManager, so the
 * component keeps a single one only because it wraps this factory in DoubleCheck.
 */
package me.dortaro.tanks;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import me.dortaro.tanks.utility.DebugManager;

public final class TanksModule_DebugManagerFactory implements Factory<DebugManager> {

	public TanksModule_DebugManagerFactory(TanksModule module){
			this.module = module;
	}

	@Override
	public DebugManager get(){
		return debugManager(module);
	}

	public static TanksModule_DebugManagerFactory create(TanksModule module) {
		return new TanksModule_DebugManagerFactory(module);
	}

	public static DebugManager debugManager(TanksModule instance) {
			// Fails fast with a NullPointerException if the module returns null.
			return Preconditions.checkNotNull(instance.debugManager(), "Cannot return null from a non-@Nullable @Provides method");
	}

	private final TanksModule module;
}
