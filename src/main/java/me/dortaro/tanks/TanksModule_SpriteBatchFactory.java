package me.dortaro.tanks;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Exposes TanksModule.spriteBatch as a Provider. Each get() creates a new SpriteBatch, so one
 * batch is shared only because the component wraps this factory in DoubleCheck.
 */
public final class TanksModule_SpriteBatchFactory implements Factory<SpriteBatch> {

	public TanksModule_SpriteBatchFactory(TanksModule module){
			this.module = module;
	}

	@Override
	public SpriteBatch get(){
		return spriteBatch(module);
	}

	public static TanksModule_SpriteBatchFactory create(TanksModule module) {
		return new TanksModule_SpriteBatchFactory(module);
	}

	public static SpriteBatch spriteBatch(TanksModule instance) {
			// A null batch from the module fails here with a NullPointerException.
			return Preconditions.checkNotNull(instance.spriteBatch(), "Cannot return null from a non-@Nullable @Provides method");
	}

	private final TanksModule module;
}
