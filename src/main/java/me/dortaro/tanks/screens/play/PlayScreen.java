/*
 * Runs one level. On each show() it reads the current level number and the parsed program (a Start
 * tree) from GameController, loads that level's TMX map and places a new Tank at the map's spawn
 * point. When a program exists, it also starts an ActionsAST that drives the tank using the map's
 * foreground layer. When ActionsAST runs its callback, the program's token count and JSON form are
 * saved for the level and PlayUI shows a result dialog. Each frame, update() advances the tank and
 * camera, and render() draws the map, then the tank through the shared SpriteBatch, then the UI on
 * top. PlayUI's buttons stop a running program through interruptActionAST.
 */
package me.dortaro.tanks.screens.play;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.maps.MapLayer;
import com.badlogic.gdx.maps.MapProperties;
import com.badlogic.gdx.maps.tiled.TiledMap;
import com.badlogic.gdx.maps.tiled.TiledMapTileLayer;
import com.badlogic.gdx.maps.tiled.TmxMapLoader;
import com.badlogic.gdx.maps.tiled.renderers.OrthogonalTiledMapRenderer;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.utils.viewport.FitViewport;
import com.badlogic.gdx.utils.viewport.Viewport;

import javax.inject.Inject;

import me.dortaro.tangibl.parser.models.nodes.Start;
import me.dortaro.tangibl.parser.visitors.CounterAst;
import me.dortaro.tangibl.parser.visitors.JsonPrinterAst;
import me.dortaro.tanks.GameManager;
import me.dortaro.tanks.assets.AssetController;
import me.dortaro.tanks.models.Tank;
import me.dortaro.tanks.screens.BaseScreen;
import me.dortaro.tanks.utility.DebugManager;
import me.dortaro.tanks.utility.GameController;
import me.dortaro.tanks.utility.PlatformCallback;
import me.dortaro.tanks.utility.SaveManager;
import me.dortaro.tanks.utility.SoundManager;
import me.dortaro.tanks.visitors.ActionsAST;

public class PlayScreen extends BaseScreen {
  private PlayUI ui;
  private OrthographicCamera gameCam;
  private Viewport gamePort;
  private TmxMapLoader mapLoader;
  private TiledMap map;
  private OrthogonalTiledMapRenderer renderer;
  private Vector2 spawn;
  private Tank tank;
  private ActionsAST actionsAST;
  /**
   * True only when GameController holds a program. Without one, the map and tank are shown but
   * nothing runs and no attempt is recorded.
   */
  private boolean executing;
  private int level;

  private final AssetController assetController;
  private final DebugManager debugManager;
  private final GameController gameController;
  private final PlatformCallback platformCallback;
  private final SoundManager soundManager;
  private final SpriteBatch spriteBatch;
  private final SaveManager saveManager;

  @Inject
  public PlayScreen(
      AssetController assetController,
      DebugManager debugManager,
      GameController gameController,
      PlatformCallback platformCallback,
      SoundManager soundManager,
      SpriteBatch spriteBatch,
      SaveManager saveManager) {

    this.assetController = assetController;
    this.debugManager = debugManager;
    this.gameController = gameController;
    this.platformCallback = platformCallback;
    this.soundManager = soundManager;
    this.spriteBatch = spriteBatch;
    this.saveManager = saveManager;

    // The camera and viewport are created once and reused on every show. FitViewport keeps the
    // GameManager.WIDTH by HEIGHT world at its aspect ratio whatever the window size.
    gameCam = new OrthographicCamera();
    gamePort = new FitViewport(
        GameManager.WIDTH,
        GameManager.HEIGHT,
        gameCam
    );
  }

  private void setUpMap() {
    // Frees the previous show's map; the renderer shares spriteBatch, so it holds nothing more.
    if (map != null) map.dispose();
    mapLoader = new TmxMapLoader();
    // The level number is put into the path, for example level 3 loads data/levels/level3.tmx.
    map = mapLoader.load(String.format("data/levels/level%s.tmx", level));
    renderer = new OrthogonalTiledMapRenderer(map, spriteBatch);
    // Centres the camera on the world so that world (0,0) is at the bottom-left of the view. For
    // example, a 1600x900 world puts the camera at (800, 450).
    gameCam.position.set(
        gamePort.getWorldWidth() / 2f,
        gamePort.getWorldHeight() / 2f,
        0f
    );
  }

  private void moveTankToSpawn() {
    // The layer named "spawn" must hold at least one object with x and y properties, and must
    // itself carry a "direction" property. The position comes from the first object and the
    // direction is upper-cased.
    MapLayer layer = map.getLayers().get("spawn");

    if (layer != null) {
      MapProperties properties = layer.getObjects().get(0).getProperties();
      spawn = new Vector2(
          properties.get("x", Float.class),
          properties.get("y", Float.class)
      );

      String direction = layer.getProperties().get("direction", String.class).toUpperCase();
      // cpy() gives the tank its own vector, so the tank and the stored spawn never share one
      // Vector2.
      tank = new Tank(spawn.cpy(), direction, assetController);
    } else {
      // With no spawn layer, tank is not replaced: it stays null on the first show, or keeps the
      // previous level's tank.
      System.out.println("Developer has forgotten the spawn layer!");
    }
  }

  /**
   * actionsAST is null until some show() has run a program, hence the check.
   */
  public void interruptActionAST() {
    if (actionsAST != null) {
      actionsAST.interrupt();
    }
  }

  @Override
  public void show() {
    // Releases the stage of the previous show's PlayUI.
    if (ui != null) ui.dispose();
    // PlayUI is given this screen so its buttons can call interruptActionAST.
    ui = new PlayUI(debugManager, assetController, gameController, platformCallback, this,
        saveManager);

    level = gameController.getCurrentLevel();
    final Start currentAst = gameController.getCurrentAst();
    executing = currentAst != null;

    setUpMap();
    moveTankToSpawn();

    if (executing) {
      // The attempt is counted as soon as a run starts, before its result is known.
      saveManager.addAttempt(level);

      // Execute the AST on the tank; the callback records the result once the level is completed
      actionsAST = new ActionsAST(new Runnable() {
        @Override
        public void run() {
          // Scoring and serialising happen inside the callback, so they only take place when
          // ActionsAST calls it.
          int tokens = new CounterAst().getCount(currentAst);
          String json = new JsonPrinterAst().print(currentAst);
          saveManager.levelComplete(level, tokens, json);

          ui.createLevelCompleteDialog(gameController, saveManager, level);
        }
      }, currentAst, tank, (TiledMapTileLayer) map.getLayers().get("foreground"), soundManager);
    }

    Gdx.gl.glClearColor(0, 0, 0, 1f);

    // The batch gets the camera's combined matrix here only, not every frame.
    spriteBatch.setProjectionMatrix(gameCam.combined);

    if (executing) {
      // Started last, after the map, tank, clear colour and projection are all set up.
      actionsAST.start();
    }
  }

  @Override
  public void update(float delta) {
    // Relies on moveTankToSpawn having created a tank.
    tank.update(delta);
    gameCam.update();
    // The view is set after gameCam.update() so the map renderer uses this frame's camera
    // matrices.
    renderer.setView(gameCam);
  }

  @Override
  public void render() {
    Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);

    renderer.render();

    // The map is drawn before the tank, so the tank appears over the tiles. The UI is drawn last,
    // over both.
    spriteBatch.begin();
    tank.draw(spriteBatch);
    spriteBatch.end();

    ui.draw();
  }

  @Override
  public void resize(int width, int height) {
    // update(width, height) does not re-centre the camera, so the position set in setUpMap is
    // kept.
    gamePort.update(width, height);
    ui.resize(width, height);
  }

  @Override
  public void dispose() {
    // Frees the map and renderer of the most recent show. Both are null if show() never ran.
    map.dispose();
    renderer.dispose();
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
