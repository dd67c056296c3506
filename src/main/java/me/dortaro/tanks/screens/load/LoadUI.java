/*
 * Draws the loading view: a full-screen menu background with a fixed window holding a horizontal
 * progress bar, which LoadScreen updates as assets load.
 */
package me.dortaro.tanks.screens.load;

import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.ui.ProgressBar;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.ui.Window;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;

import me.dortaro.tanks.assets.AssetController;
import me.dortaro.tanks.assets.AssetKey;
import me.dortaro.tanks.screens.BaseUI;
import me.dortaro.tanks.utility.DebugManager;

public class LoadUI extends BaseUI {

	/**
	 * Set in addWidgets, which the constructor runs, so updateProgress can use it as soon as
	 * construction ends.
	 */
	private ProgressBar bar;

	public LoadUI(DebugManager debugManager, AssetController assetController) {
		super(debugManager);
		setup(addWidgets(assetController));
	}

	private Actor addWidgets(AssetController assetController) {
		Table table = new Table();
		Skin skin = assetController.get(AssetKey.SKIN);
		Texture background = assetController.get(AssetKey.BACKGROUND_MENU);
		table.setFillParent(true);
		Window window = new Window(stringManager.get("loading"), skin, "loading");
		window.pad(168f, 96f, 48f, 96f);
		window.setMovable(false);
		table.add(window);

		table.background(new TextureRegionDrawable(new TextureRegion(background)));
		table.center();
		// The bar spans 0 to 1 in steps of 0.01 and grows to the window's width, so a progress
		// fraction maps straight onto it.
		window.add(bar = new ProgressBar(0f, 1f, 0.01f, false, skin)).growX();
		return table;

	}

	public void updateProgress(float progress) {
		// ProgressBar clamps the value to its 0 to 1 range and rounds it to the 0.01 step.
		bar.setValue(progress);
	}
}
