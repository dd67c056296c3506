/*
 * Runs whole programs in the game on the shipped levels and checks the results. Each test starts a
 * fresh harness, waits for the menu, then plays a level with a JSON program. The harness's field
 * helper reads the screen's private state: the tank, the map and the thread that runs the program.
 * Some tests wait for the completion message. Others join that thread, then check where the tank
 * stopped.
 */
package me.dortaro.tanks.visitors;

import static me.dortaro.tanks.GameHarness.field;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.badlogic.gdx.maps.tiled.TiledMap;
import com.badlogic.gdx.maps.tiled.TiledMapTileLayer;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import me.dortaro.tanks.GameHarness;
import me.dortaro.tanks.models.Tank;
import me.dortaro.tanks.screens.menu.MenuScreen;
import me.dortaro.tanks.screens.play.PlayScreen;

/**
 * The rules ActionsAST runs a program by, on the shipped levels.
 */
class ProgramRunTest {
    private GameHarness h;

    @BeforeEach
    void start() {
        h = new GameHarness(null);
        // Play must start from the menu, so every test waits for it first.
        h.waitForScreen(MenuScreen.class);
    }

    @AfterEach
    void stop() throws InterruptedException {
        h.stop();
    }

    /**
     * This passes only if the exact message appears, for example "Level 3 complete!" for level 3.
     */
    private void runToTheFinish(int level, String program) {
        h.play(level, program);
        h.waitFor("level " + level + " complete", () -> h.shows("Level " + level + " complete!"));
    }

    /**
     * The returned thread lets a test join it or check that it has ended.
     */
    private static Thread program(PlayScreen screen) {
        return field(screen, "actionsAST");
    }

    @Test
    void wallsStopTheTankAndAChainEndsWithoutTheFinish() throws InterruptedException {
        PlayScreen screen = h.play(1, "{\"name\":\"start\",\"next\":{\"name\":\"moveBackwards\",\"next\":"
                + "{\"name\":\"moveBackwards\",\"next\":{\"name\":\"moveBackwards\"}}}}");
        // This waits up to 10 seconds for the three moves to end before the tank position is read.
        program(screen).join(10000);
        Tank tank = field(screen, "tank");
        assertEquals(64f, tank.position.x);
        assertEquals(128f, tank.position.y);
        assertFalse(h.shows("complete"));
    }

    @Test
    void aShotBreaksTheBreakableWallOnTheWayToTheFinish() {
        runToTheFinish(3, "{\"name\":\"start\",\"next\":{\"name\":\"shoot\",\"next\":"
                + "{\"name\":\"repeat\",\"value\":\"6\",\"body\":{\"name\":\"moveForwards\"}}}}");
        TiledMap map = field(h.game.getScreen(), "map");
        TiledMapTileLayer foreground = (TiledMapTileLayer) map.getLayers().get("foreground");
        // An empty cell at (4,1) in the foreground layer shows that the shot removed that wall
        // tile.
        assertNull(foreground.getCell(4, 1).getTile());
        assertFalse(((Tank) field(h.game.getScreen(), "tank")).bullet.visible);
    }

    @Test
    void whileLoopsRunUntilTheirConditionFails() {
        // The while object is left unclosed so a "next" key can follow it. The four closing braces
        // at the end close the inner while, turnRight, the outer while and start.
        String untilBlocked = "{\"name\":\"while\",\"condition\":\"isPathClear\",\"body\":{\"name\":\"moveForwards\"}";
        runToTheFinish(2, "{\"name\":\"start\",\"next\":" + untilBlocked
                + ",\"next\":{\"name\":\"turnRight\",\"next\":" + untilBlocked + "}}}}");
    }

    @Test
    void anEndlessRepeatTakesTheBlockedBranchOnlyWhenBlocked() {
        // The "next" branch, turnLeft, runs when blocked, and the "alternate" branch,
        // moveForwards, runs otherwise.
        runToTheFinish(5, "{\"name\":\"start\",\"next\":{\"name\":\"repeat\",\"value\":\"infinite\",\"body\":"
                + "{\"name\":\"blocked\",\"next\":{\"name\":\"turnLeft\"},\"alternate\":{\"name\":\"moveForwards\"}}}}");
    }

    @Test
    void leavingTheLevelStopsAnEndlessRepeatOrAWhileLoopMidMove() throws InterruptedException {
        for (String loop : new String[]{
                "{\"name\":\"repeat\",\"value\":\"infinite\",\"body\":{\"name\":\"turnLeft\"}}",
                "{\"name\":\"while\",\"condition\":\"isPathClear\",\"body\":{\"name\":\"moveForwards\"}}"}) {
            PlayScreen screen = h.play(1, "{\"name\":\"start\",\"next\":" + loop + "}");
            // The 800 ms wait lets the loop get under way, so the click lands mid-run.
            Thread.sleep(800);
            h.click(h.imageButtons().get(1));
            Thread running = program(screen);
            running.join(3000);
            // The thread must have ended within 3 seconds, and the message names the loop that
            // failed.
            assertFalse(running.isAlive(), loop);
            // An x below 384 shows the tank stopped before the finish.
            assertTrue(((Tank) field(screen, "tank")).position.x < 384f, "stopped before the finish");
        }
    }
}
