/*
 * Acts as the libGDX game entry point. create() builds the component with a module that holds this
 * game and the platform callback. It keeps the component's cached sprite batch and asset
 * controller and asks the game controller to show the LOAD screen. render() defers to Game, which
 * renders the screen that was last set, and dispose() frees the two kept resources.
 */
package me.dortaro.tanks;

import com.badlogic.gdx.Game;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;

import dagger.Component;

import javax.inject.Singleton;

import me.dortaro.tanks.assets.AssetController;
import me.dortaro.tanks.screens.ScreenKey;
import me.dortaro.tanks.utility.GameController;
import me.dortaro.tanks.utility.PlatformCallback;

public class GameManager extends Game {

     @Singleton
     @Component(modules = TanksModule.class)
    public interface TanksComponent {
        SpriteBatch getSpriteBatch();
        AssetController getAssetController();
        GameController gameController();
    }

    public static final int WIDTH = 1926;
    public static final int HEIGHT = 1152;

    /**
     * The same instance that screens receive from the component, since the component caches it.
     */
    public SpriteBatch spriteBatch;

    private AssetController assetController;

    public PlatformCallback platformCallback;

    public GameManager(PlatformCallback platformCallback) { this.platformCallback = platformCallback; }

    @Override
    public void create() {
        // Use dagger component to get spritebatch and asset controller
        TanksComponent tanksComponent = DaggerGameManager_TanksComponent.builder().tanksModule(new TanksModule(this, platformCallback)).build();
        // Kept so dispose can release it; the component itself is not stored after create returns.
        this.assetController = tanksComponent.getAssetController();
        this.spriteBatch = tanksComponent.getSpriteBatch();

        // Move to load screen
        tanksComponent.gameController().setScreen(ScreenKey.LOAD);
    }

    @Override
    public void render() {
        super.render();
    }

    @Override
    public void dispose() {
        // Requires that create has run, because both fields are set only there.
        spriteBatch.dispose();
        assetController.dispose();
    }
}
