/*
 * Shows the main menu by building a new MenuUI from the four injected services on each show(),
 * then clearing the screen to black and drawing that UI every frame. resize() passes the new size
 * to the UI. update, hide, pause, resume and dispose do nothing, so the current MenuUI stays alive
 * until the next show() replaces it.
 */
package me.dortaro.tanks.screens.menu;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.GL20;

import javax.inject.Inject;

import me.dortaro.tanks.assets.AssetController;
import me.dortaro.tanks.screens.BaseScreen;
import me.dortaro.tanks.utility.DebugManager;
import me.dortaro.tanks.utility.GameController;
import me.dortaro.tanks.utility.PlatformCallback;

public class MenuScreen extends BaseScreen {
  private MenuUI ui;

  private final AssetController assetController;
  private final DebugManager debugManager;
  private final PlatformCallback platformCallback;
  private final GameController gameController;

  /**
   * The constructor only stores the services. No widgets exist until show() runs.
   */
  @Inject
  public MenuScreen(
      DebugManager debugManager,
      AssetController assetController,
      PlatformCallback platformCallback,
      GameController gameController) {

    this.assetController = assetController;
    this.debugManager = debugManager;
    this.platformCallback = platformCallback;
    this.gameController = gameController;
  }

  @Override
  public void show() {
    // The clear colour is global GL state, so it is set again on each show() and not once in the
    // constructor.
    Gdx.gl.glClearColor(0, 0, 0, 1f);
    // Releases the stage of the previous show's MenuUI.
    if (ui != null) ui.dispose();
    ui = new MenuUI(debugManager, assetController, platformCallback, gameController);
  }

  @Override
  public void update(float delta) {
  }

  @Override
  public void render() {
    Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);

    // ui is null until the first show(), so draw and resize depend on show() having run first.
    ui.draw();
  }

  @Override
  public void resize(int width, int height) {
    ui.resize(width, height);
  }

  @Override
  public void dispose() {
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
}
