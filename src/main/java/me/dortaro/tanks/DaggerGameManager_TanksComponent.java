/*
 * Wires the game's object graph from a TanksModule and hands out the shared sprite batch, asset
 * controller and game controller. The builder checks for the module and passes it to the private
 * constructor, which runs initialize once to fill one Provider field per type. Most providers are
 * wrapped in DoubleCheck, so each hands out one cached instance for the life of this component.
 * The six screen providers are not wrapped, so each get() on them builds a new screen from the
 * shared singletons. GameController and the screens need each other, and a DelegateFactory breaks
 * that cycle.
 */
package me.dortaro.tanks;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;

import dagger.internal.DelegateFactory;
import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import me.dortaro.tanks.assets.AssetController;
import me.dortaro.tanks.screens.levels.LevelsScreen;
import me.dortaro.tanks.screens.levels.LevelsScreen_Factory;
import me.dortaro.tanks.screens.load.LoadScreen;
import me.dortaro.tanks.screens.load.LoadScreen_Factory;
import me.dortaro.tanks.screens.menu.MenuScreen;
import me.dortaro.tanks.screens.menu.MenuScreen_Factory;
import me.dortaro.tanks.screens.play.PlayScreen;
import me.dortaro.tanks.screens.play.PlayScreen_Factory;
import me.dortaro.tanks.screens.settings.SettingsScreen;
import me.dortaro.tanks.screens.settings.SettingsScreen_Factory;
import me.dortaro.tanks.screens.verify.VerifyScreen;
import me.dortaro.tanks.screens.verify.VerifyScreen_Factory;
import me.dortaro.tanks.utility.DebugManager;
import me.dortaro.tanks.utility.GameController;
import me.dortaro.tanks.utility.GameController_Factory;
import me.dortaro.tanks.utility.LevelManager;
import me.dortaro.tanks.utility.PlatformCallback;
import me.dortaro.tanks.utility.SaveManager;
import me.dortaro.tanks.utility.SoundManager;

@SuppressWarnings({"unchecked", "rawtypes"})
public final class DaggerGameManager_TanksComponent implements GameManager.TanksComponent {

	// Order matters: each factory captures the provider fields passed to it at the moment it is
	// created, so every field must be assigned before any factory that takes it. A field assigned
	// later would be captured as null.
	private void initialize(TanksModule module){
		this.spriteBatchProvider = DoubleCheck.provider(TanksModule_SpriteBatchFactory.create(module));
		this.assetControllerImplProvider = DoubleCheck.provider(TanksModule_AssetControllerImplFactory.create(module));
		this.getGameManagerProvider = DoubleCheck.provider(TanksModule_GetGameManagerFactory.create(module));
		this.debugManagerProvider = DoubleCheck.provider(TanksModule_DebugManagerFactory.create(module));
		// Left empty on purpose, so the screen factories below can capture the controller's
		// provider before the controller's own factory exists. Calling get() on it before the
		// delegate is set at the end of this method fails.
		this.gameControllerProvider = new DelegateFactory<>();
		this.levelManagerProvider = DoubleCheck.provider(TanksModule_LevelManagerFactory.create(module));
		// SaveManager takes the cached LevelManager provider, so the level manager must be
		// assigned on the line above.
		this.saveManagerProvider = DoubleCheck.provider(TanksModule_SaveManagerFactory.create(module, levelManagerProvider));
		// No DoubleCheck here: each get() yields a fresh LevelsScreen, while its managers and
		// controller are the shared instances.
		this.levelsScreenProvider = LevelsScreen_Factory.create(debugManagerProvider, assetControllerImplProvider, gameControllerProvider, levelManagerProvider, saveManagerProvider);
		this.loadScreenProvider = LoadScreen_Factory.create(debugManagerProvider, assetControllerImplProvider, gameControllerProvider);
		this.getPlatformCallbackProvider = DoubleCheck.provider(TanksModule_GetPlatformCallbackFactory.create(module));
		this.menuScreenProvider = MenuScreen_Factory.create(debugManagerProvider, assetControllerImplProvider, getPlatformCallbackProvider, gameControllerProvider);
		// SoundManager receives the same cached AssetController that the screens and
		// getAssetController use.
		this.soundManagerProvider = DoubleCheck.provider(TanksModule_SoundManagerFactory.create(module, assetControllerImplProvider));
		this.playScreenProvider = PlayScreen_Factory.create(assetControllerImplProvider, debugManagerProvider, gameControllerProvider, getPlatformCallbackProvider, soundManagerProvider, spriteBatchProvider, saveManagerProvider);
		this.settingsScreenProvider = SettingsScreen_Factory.create(assetControllerImplProvider, debugManagerProvider, gameControllerProvider, getPlatformCallbackProvider, saveManagerProvider);
		this.verifyScreenProvider = VerifyScreen_Factory.create(assetControllerImplProvider, debugManagerProvider, gameControllerProvider, spriteBatchProvider);
		// Closes the cycle: the controller is cached through DoubleCheck, and it receives the
		// screen providers, which were built while its provider was still empty.
		DelegateFactory.setDelegate(gameControllerProvider, DoubleCheck.provider(GameController_Factory.create(getGameManagerProvider, levelsScreenProvider, loadScreenProvider, menuScreenProvider, playScreenProvider, settingsScreenProvider, verifyScreenProvider)));
	}

	@Override
	public SpriteBatch getSpriteBatch(){
		return this.spriteBatchProvider.get();
	}

	@Override
	public AssetController getAssetController(){
		return this.assetControllerImplProvider.get();
	}

	@Override
	public GameController gameController(){
		// The first call builds the GameController and caches it; later calls return that same
		// object.
		return this.gameControllerProvider.get();
	}

	public static Builder builder(){
		return new Builder();
	}

	public static final class Builder {
		private TanksModule tanksModule;

		private Builder() {
		}

		public Builder tanksModule(TanksModule tanksModule){
			// A null module is rejected here, not later in build().
			this.tanksModule = Preconditions.checkNotNull(tanksModule);
			return this;
		}

		public GameManager.TanksComponent build(){
			// Throws if tanksModule(...) was never called, so a component never exists without its
			// module.
			Preconditions.checkBuilderRequirement(tanksModule, TanksModule.class);
			return new DaggerGameManager_TanksComponent(tanksModule);
		}
	}

	private DaggerGameManager_TanksComponent(TanksModule tanksModuleParam) {
		initialize(tanksModuleParam);
	}
	// All fields are assigned only in initialize and are not changed afterwards.
	private Provider<SpriteBatch> spriteBatchProvider;
	private Provider<AssetController> assetControllerImplProvider;
	private Provider<GameManager> getGameManagerProvider;
	private Provider<PlatformCallback> getPlatformCallbackProvider;
	private Provider<DebugManager> debugManagerProvider;
	private Provider<GameController> gameControllerProvider;
	private Provider<LevelsScreen> levelsScreenProvider;
	private Provider<LoadScreen> loadScreenProvider;
	private Provider<MenuScreen> menuScreenProvider;
	private Provider<PlayScreen> playScreenProvider;
	private Provider<SettingsScreen> settingsScreenProvider;
	private Provider<VerifyScreen> verifyScreenProvider;
	private Provider<LevelManager> levelManagerProvider;
	private Provider<SaveManager> saveManagerProvider;
	private Provider<SoundManager> soundManagerProvider;
}
