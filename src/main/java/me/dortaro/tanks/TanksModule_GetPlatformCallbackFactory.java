/*
 * Turns the module's stored PlatformCallback into a Provider. Every get() returns the callback
 * passed to the TanksModule constructor, and the component still wraps this factory in
 * DoubleCheck.
 */
package me.dortaro.tanks;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import me.dortaro.tanks.utility.PlatformCallback;

public final class TanksModule_GetPlatformCallbackFactory implements Factory<PlatformCallback> {

	public TanksModule_GetPlatformCallbackFactory(TanksModule module){
			this.module = module;
	}

	@Override
	public PlatformCallback get(){
		return getPlatformCallback(module);
	}

	public static TanksModule_GetPlatformCallbackFactory create(TanksModule module) {
		return new TanksModule_GetPlatformCallbackFactory(module);
	}

	public static PlatformCallback getPlatformCallback(TanksModule instance) {
			// A null callback in the module surfaces here as a NullPointerException when a screen
			// or the controller first needs it.
			return Preconditions.checkNotNull(instance.getPlatformCallback(), "Cannot return null from a non-@Nullable @Provides method");
	}

	private final TanksModule module;
}
