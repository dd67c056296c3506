/*
 * Runs one test for each job of the game, each through a full GameHarness that starts from the
 * menu once loading has finished. The tests click through the real screens and then check the
 * resulting state, reached through private fields, the controller, the Stage's actors and the
 * preference files. Token files are written to a temporary directory so the camera button has
 * something to read, or nothing. After each test the harness is stopped, unless the test has
 * already ended the game or replaced the harness itself.
 */
package me.dortaro.tanks;

import static me.dortaro.tanks.GameHarness.field;
import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;
import static org.mockito.ArgumentMatchers.anyString;
import static org.mockito.ArgumentMatchers.eq;
import static org.mockito.ArgumentMatchers.same;
import static org.mockito.Mockito.atLeastOnce;
import static org.mockito.Mockito.mock;
import static org.mockito.Mockito.verify;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Net;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.ImageTextButton;
import com.badlogic.gdx.scenes.scene2d.ui.ProgressBar;
import com.badlogic.gdx.scenes.scene2d.ui.Slider;
import com.badlogic.gdx.scenes.scene2d.ui.TextButton;
import com.badlogic.gdx.utils.Array;

import org.json.JSONObject;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;
import java.util.Map;

import me.dortaro.tangibl.parser.models.Parser;
import me.dortaro.tanks.assets.AssetController;
import me.dortaro.tanks.assets.AssetKey;
import me.dortaro.tanks.models.Tank;
import me.dortaro.tanks.screens.ScreenKey;
import me.dortaro.tanks.screens.levels.LevelsScreen;
import me.dortaro.tanks.screens.load.LoadScreen;
import me.dortaro.tanks.screens.menu.MenuScreen;
import me.dortaro.tanks.screens.play.PlayScreen;
import me.dortaro.tanks.screens.settings.SettingsScreen;
import me.dortaro.tanks.screens.verify.VerifyScreen;
import me.dortaro.tanks.utility.DebugManager;
import me.dortaro.tanks.utility.SaveManager;
import me.dortaro.tanks.utility.TankColors;
import me.dortaro.tanks.visitors.DrawAST;

/**
 * One test for each job of the game, each through the game as GameManager.create joins it.
 */
class JobsTest {
    /**
     * A start followed by a repeat of 4 around a single moveForwards; j7 expects it to finish
     * level 1.
     */
    static final String LEVEL_1_PROGRAM =
            "{\"name\":\"start\",\"next\":{\"name\":\"repeat\",\"value\":\"4\",\"body\":{\"name\":\"moveForwards\"}}}";

    @TempDir
    Path dir;

    /**
     * Set to null once the game has quit, so stop does not run against a finished loop.
     */
    private GameHarness h;

    @AfterEach
    void stop() throws InterruptedException {
        if (h != null) {
            h.stop();
        }
    }

    private GameHarness start(String tokenFile) {
        // Waiting for the menu means the load screen has finished before the test begins.
        h = new GameHarness(tokenFile);
        h.waitForScreen(MenuScreen.class);
        return h;
    }

    private String tokenFile(String text) throws Exception {
        // The path stays the same across calls, so rewriting or deleting the file changes what the
        // next camera click reads.
        Path file = dir.resolve("tokens.json");
        if (text == null) {
            Files.deleteIfExists(file);
        } else {
            Files.write(file, text.getBytes());
        }
        return file.toString();
    }

    @Test
    void j1StartLoadsEveryAssetWithAFullBarThenShowsTheMenu() {
        start(null);
        AssetController assets = field(h.game.getScreen(), "assetController");
        for (AssetKey key : AssetKey.values()) {
            assertTrue(h.call(() -> assets.isLoaded(key)), key.name());
        }
        Map<ScreenKey, dagger.Lazy<?>> screens = field(h.controller(), "screens");
        // The LOAD entry is the load screen already shown, because a Dagger Lazy returns the same
        // instance on each get.
        LoadScreen load = (LoadScreen) screens.get(ScreenKey.LOAD).get();
        ProgressBar bar = field(field(load, "ui"), "bar");
        assertEquals(1f, bar.getValue());
    }

    @Test
    void j2MenuShowsLogoAndVersionAndItsButtonsLeadOn() throws Exception {
        start(null);
        assertFalse(h.actors(Image.class).isEmpty());
        assertTrue(h.shows(BuildConfig.VERSION_NAME));
        Net net = mock(Net.class);
        // Replacing Gdx.net on the game thread lets the Help click be checked without opening a
        // browser.
        h.run(() -> Gdx.net = net);
        h.click("Help");
        verify(net).openURI(anyString());
        h.click("Play");
        h.waitForScreen(LevelsScreen.class);
        h.click("Back");
        h.waitForScreen(MenuScreen.class);
        h.click("Settings");
        h.waitForScreen(SettingsScreen.class);
        h.click("Back");
        h.waitForScreen(MenuScreen.class);
        h.click("Quit");
        // The Quit click has to end the loop within the ten second join.
        assertTrue(h.ended());
        h = null;
    }

    @Test
    void j3LevelSelectOpensPagesColoursLevelsAndOpensALevel() {
        start(null);
        h.click("Play");
        LevelsScreen levels = h.waitForScreen(LevelsScreen.class);
        // Before any progress is saved, button 6 is disabled.
        assertTrue(h.button("6").isDisabled());
        SaveManager save = field(levels, "saveManager");
        // Completing levels 1 to 3 and attempting 4 changes the saved data without redrawing the
        // screen, which is why the test leaves and comes back.
        h.run(() -> {
            for (int level = 1; level <= 3; level++) {
                save.levelComplete(level, 3, "{}");
            }
            save.addAttempt(4);
        });
        Stage firstShow = h.stage();
        h.click("Back");
        h.waitForScreen(MenuScreen.class);
        h.click("Play");
        h.waitForScreen(LevelsScreen.class);
        // Coming back must leave the first visit's stage with no actors.
        assertEquals(0, (int) h.call(() -> firstShow.getActors().size), "the first show's stage is released");
        assertFalse(h.button("6").isDisabled());
        TextButton complete = h.button("1");
        TextButton attempted = h.button("4");
        // Judging by colour channels, a complete level is greener than it is red, and an attempted
        // one is redder than it is green.
        assertTrue(complete.getColor().g > complete.getColor().r);
        assertTrue(attempted.getColor().r > attempted.getColor().g);

        h.click("4");
        h.waitFor("level dialog", () -> h.shows("Level 4") && h.shows("Attempts: 1"));
        // Opening level 4's dialog has already written the chosen level and its attempts into the
        // state preferences.
        assertEquals(4, h.call(() -> Gdx.app.getPreferences("state").getInteger("currentLevel")));
        assertEquals(1, h.call(() -> Gdx.app.getPreferences("state").getInteger("attempts")));
        h.click("Cancel");
        h.waitFor("dialog closed", () -> !h.shows("Attempts"));
        h.click("2");
        h.waitFor("level dialog", () -> h.shows("Level 2"));
        h.click("Play");
        h.waitForScreen(PlayScreen.class);
        assertEquals(2, h.controller().getCurrentLevel());
        // Reaching play through the level dialog leaves no AST set.
        assertNull(h.controller().getCurrentAst());
    }

    @Test
    void j4PlayScreenPutsTheTintedTankAtItsSpawnWithAFadedMarker() {
        start(null);
        PlayScreen screen = h.play(1, null);
        Tank tank = field(screen, "tank");
        // Level 1 spawns the tank at 128,128 facing right.
        assertEquals(128f, tank.position.x);
        assertEquals(128f, tank.position.y);
        assertEquals(Tank.Direction.RIGHT, tank.direction);
        SpriteBatch batch = mock(SpriteBatch.class);
        h.run(() -> tank.draw(batch));
        Map<String, Float> blue = TankColors.GetDefault();
        // The spawn marker is drawn in the default tank colour at alpha 0.45.
        verify(batch).setColor(blue.get("r"), blue.get("g"), blue.get("b"), 0.45f);
        verify(batch, atLeastOnce()).draw(same((TextureRegion) field(tank, "spawnRegion")), eq(128f), eq(128f));
        // In this UI, the second image button leads back to level select.
        h.click(h.imageButtons().get(1));
        h.waitForScreen(LevelsScreen.class);
    }

    @Test
    void j5CameraGivesTheVerifyScreenOrTheNoTokensDialog() throws Exception {
        // Deleting the file makes the first camera click find no tokens at all.
        String file = tokenFile(null);
        start(file);
        h.play(1, LEVEL_1_PROGRAM);
        Button camera = h.imageButtons().get(0);
        h.click(camera);
        h.waitFor("no tokens dialog", () -> h.shows("No tokens found"));
        // After the failed read, the AST that play had set is gone.
        assertNull(h.controller().getCurrentAst());

        tokenFile("these are not tokens");
        h.click(camera);
        // The first dialog is never closed, so an unreadable file shows up as a second Okay button
        // beside the first.
        h.waitFor("second dialog", () -> h.actors(TextButton.class).stream()
                .filter(b -> b.getText().toString().equals("Okay")).count() == 2);

        tokenFile(LEVEL_1_PROGRAM);
        h.click(camera);
        h.waitForScreen(VerifyScreen.class);
        assertNotNull(h.controller().getCurrentAst());
    }

    @Test
    void j6VerifyDrawsTheTokensAndYesRunsTheProgramWhileNoDoesNot() throws Exception {
        start(tokenFile(LEVEL_1_PROGRAM));
        h.click("Play");
        h.waitForScreen(LevelsScreen.class);
        h.click("3");
        h.waitFor("level dialog", () -> h.shows("Level 3"));
        h.click("Play");
        h.waitForScreen(PlayScreen.class);
        h.click(h.imageButtons().get(0));
        VerifyScreen verify = h.waitForScreen(VerifyScreen.class);
        Array<DrawAST.Block> blocks = field(verify, "blocks");
        // The verify screen is expected to draw LEVEL_1_PROGRAM as four blocks.
        assertEquals(4, blocks.size);
        assertTrue(h.shows("Do your tokens look like this?"));
        h.click("No");
        PlayScreen play = h.waitForScreen(PlayScreen.class);
        // No returns to the same level without running the program.
        assertFalse((boolean) field(play, "executing"));
        assertEquals(3, h.controller().getCurrentLevel());

        h.click(h.imageButtons().get(0));
        h.waitForScreen(VerifyScreen.class);
        h.click("Yes");
        h.waitForScreen(PlayScreen.class);
        // The same PlayScreen instance is now executing, so Yes reuses that screen instead of
        // building a new one.
        assertTrue((boolean) field(play, "executing"));
        assertEquals(3, h.controller().getCurrentLevel());
    }

    @Test
    void j7RunningAProgramToTheFinishSavesTheCompletion() {
        start(null);
        PlayScreen screen = h.play(1, LEVEL_1_PROGRAM);
        h.waitFor("level complete", () -> h.shows("Level 1 complete!"));
        assertTrue(h.shows("Attempts: 1"));
        SaveManager save = field(screen, "saveManager");
        // One attempt, with 3 in both token slots for this first completion.
        assertArrayEquals(new int[]{1, 3, 3}, h.call(() -> save.loadLevelStatus(1)));
        // The tokens stored for the level must still parse as a program.
        assertNotNull(new Parser().parse(h.call(() -> save.loadLevelTokensUsed(1))));
        h.click("Okay");
        h.waitForScreen(LevelsScreen.class);
    }

    @Test
    void j8SettingsSaveColourQualitySoundResetAndShareResults() throws Exception {
        start(null);
        h.click("Settings");
        SettingsScreen settings = h.waitForScreen(SettingsScreen.class);
        List<Button> colours = h.imageButtons();
        // Clicking pink twice leaves it checked, so the colour buttons behave like a group rather
        // than toggles, and the first colour is unchecked.
        h.click(colours.get(1));
        h.click(colours.get(1));
        assertTrue(colours.get(1).isChecked());
        assertFalse(colours.get(0).isChecked());
        Slider slider = h.actors(Slider.class).get(0);
        h.run(() -> slider.setValue(0.5f));
        ImageTextButton sound = h.actors(ImageTextButton.class).get(0);
        h.click(sound);
        // An unchecked sound button means soundOff is stored as true.
        assertFalse(sound.isChecked());
        assertEquals("pink", h.call(() -> Gdx.app.getPreferences("settings").getString("tankColor")));
        assertEquals(0.5f, h.call(() -> Gdx.app.getPreferences("settings").getFloat("quality")));
        assertTrue(h.call(() -> Gdx.app.getPreferences("settings").getBoolean("soundOff")));
        // Reset stays disabled while nothing has been saved.
        assertTrue(h.button("Reset progress").isDisabled());

        SaveManager save = field(settings, "saveManager");
        h.run(() -> save.addAttempt(2));
        PrintStream out = System.out;
        ByteArrayOutputStream shared = new ByteArrayOutputStream();
        // Share results prints its JSON to standard output, and the click runs synchronously on
        // the game thread, so the output is complete when click returns.
        System.setOut(new PrintStream(shared, true));
        try {
            h.click("Share results");
        } finally {
            System.setOut(out);
        }
        JSONObject results = new JSONObject(shared.toString().trim());
        assertEquals(save.getUuid(), results.getString("uniqueId"));
        assertEquals(6, results.getJSONArray("levels").length());
        // Index 1 of levels is level 2, which addAttempt has just marked as attempted.
        assertEquals("attempted", results.getJSONArray("levels").getJSONObject(1).getString("state"));

        h.click("Back");
        h.waitForScreen(MenuScreen.class);
        h.click("Settings");
        h.waitForScreen(SettingsScreen.class);
        // After the attempt, returning to settings enables reset; it then asks for confirmation
        // before clearing anything.
        h.click("Reset progress");
        h.waitFor("confirmation", () -> h.shows("attempts and scores"));
        h.click("Yes");
        assertTrue(h.button("Reset progress").isDisabled());
        assertTrue(h.call(save::isFreshGame));

        Tank tank = field(h.play(1, null), "tank");
        // The tank is tinted from the saved colour, which is pink, even after progress was reset.
        assertEquals(TankColors.GetColor("pink").get("r"), field(tank, "red"));
    }

    @Test
    void j9F3TogglesDebugLinesAndF4OpensEveryPage() {
        start(null);
        h.click("Play");
        LevelsScreen levels = h.waitForScreen(LevelsScreen.class);
        DebugManager debug = field(levels, "debugManager");
        // The first key release should turn on debug drawing for the whole stage, while level 6
        // stays locked.
        h.run(() -> h.input().keyUp(246));
        h.waitFor("debug lines", () -> h.stage().isDebugAll());
        assertTrue(h.button("6").isDisabled());
        // The second key turns on developer mode, which opens every level button.
        h.run(() -> h.input().keyUp(247));
        assertTrue(debug.isDeveloperMode());
        h.waitFor("every page open", () -> !h.button("6").isDisabled());
        h.run(() -> h.input().keyUp(246));
        h.waitFor("no debug lines", () -> !h.stage().isDebugAll());
    }

    @Test
    void j10ProgressIdAndSettingsPersistAcrossRuns() throws Exception {
        // Built directly rather than through start, so its directory can be given to a second
        // harness.
        h = new GameHarness(null);
        String prefs = h.prefsDir;
        h.waitForScreen(MenuScreen.class);
        h.click("Settings");
        SettingsScreen settings = h.waitForScreen(SettingsScreen.class);
        h.click(h.imageButtons().get(1));
        SaveManager save = field(settings, "saveManager");
        String id = save.getUuid();
        h.run(() -> save.levelComplete(2, 5, "{}"));
        // Stopping the first game before starting the second means the second reads whatever the
        // first saved.
        h.stop();

        h = new GameHarness(null, prefs);
        h.waitForScreen(MenuScreen.class);
        h.click("Settings");
        SaveManager again = field(h.waitForScreen(SettingsScreen.class), "saveManager");
        assertEquals(id, again.getUuid());
        // Level 2 keeps its completion with 5 tokens and no attempts, and the id and pink colour
        // survive as well.
        assertArrayEquals(new int[]{0, 5, 5}, h.call(() -> again.loadLevelStatus(2)));
        assertTrue(h.imageButtons().get(1).isChecked());
    }
}
