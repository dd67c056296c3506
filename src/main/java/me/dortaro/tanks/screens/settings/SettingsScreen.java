package me.dortaro.tanks.screens.settings;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.GL20;

import javax.inject.Inject;

import me.dortaro.tanks.assets.AssetController;
import me.dortaro.tanks.screens.BaseScreen;
import me.dortaro.tanks.utility.DebugManager;
import me.dortaro.tanks.utility.GameController;
import me.dortaro.tanks.utility.PlatformCallback;
import me.dortaro.tanks.utility.SaveManager;

/**
 * The screen that contains ui elements for adjusting user settings.
 */
public class SettingsScreen extends BaseScreen
{
    private SettingsUI ui;

    private final AssetController assetController;
    private final DebugManager debugManager;
    private final GameController gameController;
    private final PlatformCallback platformCallback;
    private final SaveManager saveManager;

    @Inject
    public SettingsScreen(AssetController assetController, DebugManager debugManager, GameController gameController, PlatformCallback platformCallback, SaveManager saveManager)
    {
        this.assetController = assetController;
        this.debugManager = debugManager;
        this.gameController = gameController;
        this.platformCallback = platformCallback;
        this.saveManager = saveManager;
    }

    @Override
    public void show()
    {
        // The UI is built here rather than in the constructor, so render and resize depend on show
        // having run first. Each show builds a fresh SettingsUI, which reads the current
        // preferences again. The previous one's stage is released first.
        if (ui != null) ui.dispose();
        ui = new SettingsUI(debugManager, assetController, gameController, platformCallback, saveManager);
        // Sets the colour that render's glClear fills with, giving a black backdrop behind the UI.
        Gdx.gl.glClearColor(0f,0f,0f,1f);
    }

    @Override
    public void update(float deltaSeconds) {}

    @Override
    public void render()
    {
        // Clears the previous frame before the UI draws over it.
        Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);
        ui.draw();
    }

    @Override
    public void resize(int width, int height)
    {
        ui.resize(width, height);
    }

    @Override
    public void pause() {}

    @Override
    public void resume() {}

    @Override
    public void hide() {}

    @Override
    public void dispose() {}
}
