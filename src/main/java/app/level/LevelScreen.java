package app.level;

import com.badlogic.gdx.graphics.g2d.j;
import com.badlogic.gdx.graphics.g2d.l_2;

import app.assets.Asset;
import app.assets.AssetStore;
import app.assets2.Layer;
import app.assets2.Properties;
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

import graphics.Camera;
import graphics.Texture;

import math.Vector2;

import platform.Globals;

import render.MapRenderer;

import tiled.MapLoader;
import tiled.Tile;
import tiled.TileLayer;
import tiled.TileMap;
import tiled.TileSet;

import viewport.ScaledViewport;
import viewport.Viewport;

/**
 * Plays one level: loads its map and spawn, runs the stored program on a ProgramRunner and records
 * the result.
 */
public class LevelScreen extends StepScreen {

    private final AssetStore assets;
    private final ToggleState levelInfo;
    private final ScreenManager navigator;
    private final SettingsView photoRequester;
    private final SoundPlayer progressStore;
    private final SaveProgress levelScores;
    private final j batch;

    private final SettingsStore settings;

    private Camera camera;
    private Viewport viewport;
    private MapRenderer renderer;

    private Vector2 spawnPoint;
    private Tank player;
    private ProgramRunner loadThread;
    private boolean hasSpawn;

    private int levelNumber;
    private TileMap map;
    private MapLoader mapLoader;
    private LevelHud hud;
    private l_2 tileSprite;
    private l_2 tileRegion;
    private Texture tileTexture;

    public LevelScreen(AssetStore assets, ToggleState levelInfo, ScreenManager navigator, SettingsView photoRequester, SoundPlayer progressStore, j batch, SaveProgress levelScores, SettingsStore settings) {
        this.assets = assets;
        this.levelInfo = levelInfo;
        this.navigator = navigator;
        this.photoRequester = photoRequester;
        this.progressStore = progressStore;
        this.batch = batch;
        this.levelScores = levelScores;
        this.settings = settings;

        camera = new Camera();
        viewport = new ScaledViewport(1926, 1152, camera);
    }

    private void loadSpawnPoint() {
        Layer spawn = map.getLayers().get("spawn");

        if (spawn != null) {
            // Only the first entity of the spawn layer gives the start position; the direction
            // comes from the layer's own properties and is upper-cased.
            Properties props = spawn.getEntities().get(0).getProperties();
            spawnPoint = new Vector2(props.get("x", Float.class), props.get("y", Float.class));

            String direction = (spawn.getProperties().get("direction", String.class)).toUpperCase();

            player = new Tank(spawnPoint.copy(), direction, assets, settings);

        } else {
            // Without a spawn layer only this message is printed; player and spawnPoint keep their
            // previous values.
            System.out.println("Developer has forgotten the spawn layer!");
        }
    }

    private void loadLevel() {
        Quality quality = settings.getContrast();

        // Frees the previous show's map; the renderer shares batch, so it holds nothing more.
        if (map != null) map.dispose();
        mapLoader = new MapLoader();
        // The path comes from the level number, e.g. level 3 loads "data/levels/level3.tmx".
        map = mapLoader.load("data/levels/level" + levelNumber + ".tmx");

        // LOW keeps the map's own tile regions; other qualities re-point every tile in the "tiles"
        // set at the quality-specific texture.
        if (quality != Quality.LOW) {
            TileSet tileLayer = map.getTileSets().get("tiles");

            tileTexture = (Texture) assets.get(Asset.TILES.resolve(quality));

            for (Tile tile : tileLayer) {
                tileRegion = tile.getRegion();
                tileSprite = new l_2(tileTexture);
                tileSprite.l(tileRegion.d(), tileRegion.e(), tileRegion.c(), tileRegion.b());
                tile.setRegion(tileSprite);
            }
        }

        renderer = new MapRenderer(map, batch);

        // Centers the camera on the world, e.g. (963, 576) for the 1926 x 1152 world given to the
        // viewport.
        camera.position.set(viewport.getWorldWidth() / 2.0F, viewport.getWorldHeight() / 2.0F, 0);
    }

    @Override
    public void show() {
        hud = new LevelHud(levelInfo, assets, navigator, photoRequester, this, levelScores, settings);

        // Read before loadLevel, which builds the map path from it.
        levelNumber = navigator.getLevel();

        Program program = navigator.getQuality();
        // The runner is built and started only when a program was stored on the navigator.
        hasSpawn = program != null;

        // Order matters: loadSpawnPoint reads the map loaded here, and the runner needs both the
        // player and the map's foreground layer.
        loadLevel();
        loadSpawnPoint();

        if (hasSpawn) {
            // Each show with a program counts as one attempt, recorded before the run.
            levelScores.recordAttempt(levelNumber);

            loadThread = new ProgramRunner(new Runnable() {

                @Override
                public void run() {
                    // Saves the program's depth as its token count along with its JSON form, then
                    // shows the completion dialog.
                    int tokens = new DepthCounter().depth(program);
                    String code = new JsonWriter().toJsonString(program);

                    levelScores.saveResult(levelNumber, tokens, code);
                    hud.showLevelComplete(navigator, levelScores, levelNumber, settings.getContrast());
                }

            }, program, player, (TileLayer) map.getLayers().get("foreground"), progressStore);
        }

        Globals.gl.clearColor(0, 0, 0, 1);
        batch.C(camera.combined);

        if (hasSpawn) {
            // Started last, after the map, player and batch setup are in place.
            loadThread.start();
        }
    }

    public void interruptLoading() {
        // loadThread is only set when a program existed, so it can still be null here.
        if (loadThread != null) {
            loadThread.interrupt();
        }
    }

    @Override
    public void afterUpdate() {
        // clear the color buffer
        Globals.gl.clear(16384);
        renderer.render();

        batch.j();
        player.draw(batch);
        batch.e();

        hud.render();
    }

    @Override
    public void updateState(float df) {
        // The player moves first so the camera and renderer view use this step's state.
        player.update(df);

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
