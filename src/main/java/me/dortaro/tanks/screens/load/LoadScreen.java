/*
 * Loading screen. Its constructor builds the progress UI and starts loading all assets. Each
 * update then pumps the asset controller, shows its progress on the bar, and switches to the menu
 * screen once loading reports done.
 */
package me.dortaro.tanks.screens.load;

import javax.inject.Inject;

import me.dortaro.tanks.assets.AssetController;
import me.dortaro.tanks.screens.BaseScreen;
import me.dortaro.tanks.screens.ScreenKey;
import me.dortaro.tanks.utility.DebugManager;
import me.dortaro.tanks.utility.GameController;

public class LoadScreen extends BaseScreen {

	private final AssetController assetController;
	private final GameController gameController;
	private LoadUI ui;

	@Inject
	public LoadScreen(DebugManager debugManager, AssetController assetController, GameController gameController) {
		this.assetController = assetController;
		this.gameController = gameController;
		ui = new LoadUI(debugManager, assetController);
		assetController.loadAll();
	}

	@Override
	public void show() {

	}

	@Override
	public void update(float delta) {
		// Each call advances loading, and true means every queued asset has finished.
		boolean doneLoading = assetController.update();
		if (doneLoading) {
			gameController.setScreen(ScreenKey.MENU);
		}
		// Runs after the done check as well, so the bar is set on every update, including the one
		// that requests the menu.
		float progress = assetController.getProgress();
		ui.updateProgress(progress);
	}

	@Override
	public void render() {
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

	}
}
