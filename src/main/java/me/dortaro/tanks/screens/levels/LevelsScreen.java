/*
 * Level-select screen that clears to black and, each frame, asks a LevelsUI to refresh its button
 * states and draw. show() builds a fresh LevelsUI from the injected managers. update, render and
 * resize read that UI, so they need show() to have run first, because ui is null until then.
 */
package me.dortaro.tanks.screens.levels;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.GL20;

import javax.inject.Inject;

import me.dortaro.tanks.assets.AssetController;
import me.dortaro.tanks.screens.BaseScreen;
import me.dortaro.tanks.utility.DebugManager;
import me.dortaro.tanks.utility.GameController;
import me.dortaro.tanks.utility.LevelManager;
import me.dortaro.tanks.utility.SaveManager;

public class LevelsScreen extends BaseScreen {

	private final DebugManager debugManager;
	private final AssetController assetController;
	private final GameController gameController;
	private final LevelManager levelManager;
	private final SaveManager saveManager;
	/**
	 * Null until the first show(), then replaced on each later show().
	 */
	private LevelsUI ui;

	@Inject
	public LevelsScreen(DebugManager debugManager, AssetController assetController, GameController gameController,
	                    LevelManager levelManager, SaveManager saveManager) {
		this.debugManager = debugManager;
		this.assetController = assetController;
		this.gameController = gameController;
		this.levelManager = levelManager;
		this.saveManager = saveManager;
	}

	@Override
	public void show() {
		Gdx.gl.glClearColor(0, 0, 0, 1);
		// A new LevelsUI on every show(), so the level buttons reflect the saved status at the
		// moment the screen opens. The previous one's stage is released first.
		if (ui != null) ui.dispose();
		ui = new LevelsUI(debugManager, assetController, gameController, levelManager, saveManager);
	}

	@Override
	public void update(float delta) {
		// Cheap on most frames, since refreshLevelStates returns at once unless developer mode has
		// changed since its last run.
		ui.refreshLevelStates();
	}

	@Override
	public void render() {
		// Clears with the black set in show() before the stage is drawn.
		Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);
		ui.draw();
	}

	@Override
	public void hide() {
	}

	@Override
	public void pause() {
	}

	@Override
	public void resume() {
	}

	@Override
	public void dispose() {
	}

	@Override
	public void resize(int width, int height) {
		ui.resize(width, height);
	}
}
