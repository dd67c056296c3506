/*
 * Tells the component how to make each shared object. Every provider method is @Singleton, so
 * within one component each runs at most once and its result is reused. SaveManager and
 * SoundManager get their LevelManager and AssetController from the graph, so they share those
 * instances. GameManager and PlatformCallback are not created here but come from the constructor.
 */
package me.dortaro.tanks;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.assets.AssetManager;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;

import dagger.Module;
import dagger.Provides;

import javax.inject.Singleton;

import me.dortaro.tanks.assets.AssetController;
import me.dortaro.tanks.assets.AssetControllerImpl;
import me.dortaro.tanks.utility.DebugManager;
import me.dortaro.tanks.utility.LevelManager;
import me.dortaro.tanks.utility.PlatformCallback;
import me.dortaro.tanks.utility.SaveManager;
import me.dortaro.tanks.utility.SoundManager;

@Module
public class TanksModule {

    private final GameManager gameManager;
    private final PlatformCallback platformCallback;

    /**
     * Neither argument may be null: the factories reject a null return from getGameManager or
     * getPlatformCallback.
     */
    public TanksModule(GameManager gameManager, PlatformCallback platformCallback) { this.gameManager = gameManager; this.platformCallback = platformCallback; }

    @Provides
    @Singleton
    SpriteBatch spriteBatch() { return new SpriteBatch(); }

    @Provides
    @Singleton
    AssetController assetControllerImpl() { return new AssetControllerImpl(new AssetManager()); }

    @Provides
    @Singleton
    DebugManager debugManager() { return new DebugManager(); }

    @Provides
    @Singleton
    LevelManager levelManager() { return new LevelManager(Gdx.files); }

    @Provides
    @Singleton
    SaveManager saveManager(LevelManager levelManager) { return new SaveManager(levelManager); }

    @Provides
    @Singleton
    SoundManager soundManager(AssetController assetController) { return new SoundManager(assetController); }

    @Provides
    @Singleton
    PlatformCallback getPlatformCallback() { return this.platformCallback; }

    @Provides
    @Singleton
    GameManager getGameManager() { return this.gameManager; }

}
