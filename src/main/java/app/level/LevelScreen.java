/*
 * Runs one level: each show loads the level's Tiled map, places the tank at the map's spawn point
 * and, if the screen manager holds a scanned program, runs it with a ProgramRunner against the
 * map's foreground layer. When the runner calls back, the program's depth and JSON form are saved
 * as the level result and the HUD shows a completion dialog. Each frame updateState advances the
 * tank and camera, then afterUpdate draws map, tank and HUD. The HUD and camera listener stop a
 * program through interruptRunner.
 */
package app.level;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.maps.MapLayer;
import com.badlogic.gdx.maps.MapProperties;
import com.badlogic.gdx.maps.tiled.TiledMap;
import com.badlogic.gdx.maps.tiled.TiledMapTile;
import com.badlogic.gdx.maps.tiled.TiledMapTileLayer;
import com.badlogic.gdx.maps.tiled.TiledMapTileSet;
import com.badlogic.gdx.maps.tiled.TmxMapLoader;
import com.badlogic.gdx.maps.tiled.renderers.OrthogonalTiledMapRenderer;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.utils.viewport.FitViewport;
import com.badlogic.gdx.utils.viewport.Viewport;

import app.assets.Asset;
import app.assets.AssetStore;
import app.robot.ProgramRunner;
import app.screen.StepScreen;
import app.tank.Tank;
import app.tree.Program;
import app.tree.visitors.DepthCounter;
import app.tree.visitors.JsonWriter;

import game.core.Quality;
import game.core.SaveProgress;
import game.core.ScreenManager;
import game.core.SettingsStore;
import game.core.SettingsView;
import game.core.SoundPlayer;
import game.core.ToggleState;

public class LevelScreen extends StepScreen {

    private final AssetStore assets;
    private final ToggleState toggleState;
    private final ScreenManager navigator;
    private final SettingsView photoRequester;
    private final SoundPlayer soundPlayer;
    private final SaveProgress levelScores;
    private final SpriteBatch batch;

    private final SettingsStore settings;

    private OrthographicCamera camera;
    private Viewport viewport;
    private OrthogonalTiledMapRenderer renderer;

    private Vector2 spawnPoint;
    private Tank player;
    private ProgramRunner runner;
    private boolean hasProgram;

    private int levelNumber;
    private TiledMap map;
    private TmxMapLoader mapLoader;
    private LevelHud hud;
    private TextureRegion tileSprite;
    private TextureRegion tileRegion;
    private Texture tileTexture;

    public LevelScreen(AssetStore assets, ToggleState toggleState, ScreenManager navigator, SettingsView photoRequester, SoundPlayer soundPlayer, SpriteBatch batch, SaveProgress levelScores, SettingsStore settings) {
        this.assets = assets;
        this.toggleState = toggleState;
        this.navigator = navigator;
        this.photoRequester = photoRequester;
        this.soundPlayer = soundPlayer;
        this.batch = batch;
        this.levelScores = levelScores;
        this.settings = settings;

        camera = new OrthographicCamera();
        // FitViewport scales the fixed 1926 by 1152 world to the window while keeping that aspect
        // ratio.
        viewport = new FitViewport(1926, 1152, camera);
    }

    /**
     * Position comes from the first object in the spawn layer and facing from the layer's
     * direction property, upper-cased before it reaches Tank; without a spawn layer, player is not
     * replaced.
     */
    private void loadSpawnPoint() {
        MapLayer spawn = map.getLayers().get("spawn");

        if (spawn != null) {
            MapProperties props = spawn.getObjects().get(0).getProperties();
            spawnPoint = new Vector2(props.get("x", Float.class), props.get("y", Float.class));

            String direction = (spawn.getProperties().get("direction", String.class)).toUpperCase();

            player = new Tank(spawnPoint.cpy(), direction, assets, settings);

        } else {
            System.out.println("Developer has forgotten the spawn layer!");
        }
    }

    /**
     * The map path uses the current levelNumber, so show must set it first; for level 3 this loads
     * data/levels/level3.tmx.
     */
    private void loadLevel() {
        Quality quality = settings.getContrast();

        // Frees the previous show's map; the renderer shares batch, so it holds nothing more.
        if (map != null) map.dispose();
        mapLoader = new TmxMapLoader();
        map = mapLoader.load("data/levels/level" + levelNumber + ".tmx");

        // Above LOW quality each tile in the tiles set is repointed to the quality-specific
        // texture at its original x, y, width and height, so that texture must share the map
        // tileset's layout.
        if (quality != Quality.LOW) {
            TiledMapTileSet tileSet = map.getTileSets().getTileSet("tiles");

            tileTexture = assets.get(Asset.TILES.resolve(quality));

            for (TiledMapTile tile : tileSet) {
                tileRegion = tile.getTextureRegion();
                tileSprite = new TextureRegion(tileTexture);
                tileSprite.setRegion(tileRegion.getRegionX(), tileRegion.getRegionY(), tileRegion.getRegionWidth(), tileRegion.getRegionHeight());
                tile.setTextureRegion(tileSprite);
            }
        }

        renderer = new OrthogonalTiledMapRenderer(map, batch);

        // Centres the camera on the world, for example at (963, 576, 0) for this viewport; nothing
        // later moves it to follow the tank.
        camera.position.set(viewport.getWorldWidth() / 2.0F, viewport.getWorldHeight() / 2.0F, 0);
    }

    @Override
    public void show() {
        // A new HUD is built on each show, so its skin and styles follow the current settings.
        hud = new LevelHud(toggleState, assets, navigator, photoRequester, this, levelScores, settings);

        levelNumber = navigator.getLevel();

        Program program = navigator.getProgram();
        hasProgram = program != null;

        // loadLevel must run before loadSpawnPoint, which reads the new map, and both before the
        // runner is built, since it needs player and the foreground layer.
        loadLevel();
        loadSpawnPoint();

        if (hasProgram) {
            // The attempt is recorded when the program is about to run, before it can succeed.
            levelScores.recordAttempt(levelNumber);

            runner = new ProgramRunner(new Runnable() {

                @Override
                public void run() {
                    // The saved token count is the program tree's depth from DepthCounter, and the
                    // code is its JSON form.
                    int tokens = new DepthCounter().depth(program);
                    String code = new JsonWriter().toJsonString(program);

                    levelScores.saveResult(levelNumber, tokens, code);
                    hud.showLevelComplete(navigator, levelScores, levelNumber, settings.getContrast());
                }

            }, program, player, (TiledMapTileLayer) map.getLayers().get("foreground"), soundPlayer);
        }

        Gdx.gl.glClearColor(0, 0, 0, 1);
        batch.setProjectionMatrix(camera.combined);

        // The runner starts only once the HUD, map, tank and clear colour are ready.
        if (hasProgram) {
            runner.start();
        }
    }

    public void interruptRunner() {
        // runner is only set when a program existed, so it can still be null here.
        if (runner != null) {
            runner.interrupt();
        }
    }

    @Override
    public void afterUpdate() {
        // clear the color buffer
        Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);
        // Draw order is map, then tank over it, then the HUD stage on top.
        renderer.render();

        batch.begin();
        player.draw(batch);
        batch.end();

        hud.render();
    }

    @Override
    public void updateState(float df) {
        player.update(df);

        // Recomputes the camera matrices each step and hands them to the map renderer before the
        // next draw.
        camera.update();
        renderer.setView(camera);
    }

    @Override
    public void resize(int width, int height) {
        viewport.update(width, height);
        hud.resize(width, height);
    }

    @Override
    public void pause() {
    }

    @Override
    public void resume() {
    }

    @Override
    public void hide() {
    }

}
