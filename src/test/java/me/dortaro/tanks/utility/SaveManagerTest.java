/*
 * Checks SaveManager's progress rules and SoundManager's sound switch against real headless
 * preference files. Gdx.app is a Mockito mock that hands out one HeadlessPreferences per name from
 * a map, so values written in a test are read back within it. Each test uses a fresh random
 * directory. The tests cover best-token tracking, how attempts stop counting, reading corrupt
 * data, a reset that keeps the id, and muting.
 */
package me.dortaro.tanks.utility;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;
import static org.mockito.ArgumentMatchers.anyString;
import static org.mockito.Mockito.mock;
import static org.mockito.Mockito.never;
import static org.mockito.Mockito.verify;
import static org.mockito.Mockito.when;

import com.badlogic.gdx.Application;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Preferences;
import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.backends.headless.HeadlessFiles;
import com.badlogic.gdx.backends.headless.HeadlessPreferences;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import me.dortaro.tanks.assets.AssetController;
import me.dortaro.tanks.assets.AssetKey;

/**
 * The rules progress and sound settings are kept by, on real preference files.
 */
class SaveManagerTest {
    /**
     * Returning the same object for a given name lets writes made through Gdx.app be read by the
     * managers without flushing.
     */
    private final Map<String, Preferences> preferences = new HashMap<>();
    private SaveManager save;

    @BeforeEach
    void freshPreferences() {
        // A new directory per test keeps each test's saved state apart from the others.
        String dir = ".prefs/" + UUID.randomUUID() + "/";
        Application app = mock(Application.class);
        when(app.getPreferences(anyString())).thenAnswer(call ->
                preferences.computeIfAbsent(call.getArgument(0), name -> new HeadlessPreferences(name, dir)));
        Gdx.app = app;
        save = new SaveManager(new LevelManager(new HeadlessFiles()));
    }

    @Test
    void minTokensFollowTheBestRunAndItsTokensAreKept() {
        save.levelComplete(1, 5, "five");
        save.levelComplete(1, 3, "three");
        save.levelComplete(1, 4, "four");
        // Of the runs with 5, 3 and 4 tokens, the last entry holds the fewest, 3, the middle one
        // stays at 5, and the tokens kept belong to the run with 3.
        assertArrayEquals(new int[]{0, 5, 3}, save.loadLevelStatus(1));
        assertEquals("three", save.loadLevelTokensUsed(1));
        assertNull(save.loadLevelTokensUsed(2));
    }

    @Test
    void attemptsCountOnlyUntilTheLevelIsComplete() {
        save.addAttempt(2);
        save.addAttempt(2);
        assertEquals(SaveManager.LEVEL_STATUS.ATTEMPTED, save.getLevelState(save.loadLevelStatus(2)));
        save.levelComplete(2, 6, "{}");
        save.addAttempt(2);
        // The attempt made after completion is not counted, so attempts stay at 2.
        assertArrayEquals(new int[]{2, 6, 6}, save.loadLevelStatus(2));
        assertEquals("complete", save.getLevelStateAsString(save.loadLevelStatus(2)));
        assertEquals("unattempted", save.getLevelStateAsString(save.loadLevelStatus(3)));
    }

    @Test
    void corruptedSaveDataReadsAsNothingSaved() {
        // A value that cannot be read as numbers must load as all zeros, leaving the game fresh.
        Gdx.app.getPreferences("saveData").putString("level1", "3,x");
        assertArrayEquals(new int[]{0, 0, 0}, save.loadLevelStatus(1));
        assertTrue(save.isFreshGame());
    }

    @Test
    void resetClearsEveryLevelAndKeepsTheId() {
        save.levelComplete(6, 4, "{}");
        save.addAttempt(1);
        assertFalse(save.isFreshGame());
        save.resetAllLevelData();
        assertTrue(save.isFreshGame());
        assertNull(save.loadLevelTokensUsed(6));
        // A new manager built after the reset reads the same id, so the reset leaves the id in
        // place.
        assertEquals(save.getUuid(), new SaveManager(new LevelManager(new HeadlessFiles())).getUuid());
    }

    @Test
    void soundPlaysOnlyWhileSoundIsOn() {
        AssetController assets = mock(AssetController.class);
        Sound move = mock(Sound.class);
        when(assets.get(AssetKey.SOUND_MOVE)).thenReturn(move);
        SoundManager sounds = new SoundManager(assets);
        // Sound is switched through the settings preference itself rather than through the
        // manager.
        Gdx.app.getPreferences("settings").putBoolean(PreferenceKey.SOUND_OFF, true);
        sounds.playSound(SoundManager.SOUND_NAME.MOVE, 0.5f);
        verify(move, never()).play(0.5f);
        Gdx.app.getPreferences("settings").putBoolean(PreferenceKey.SOUND_OFF, false);
        sounds.playSound(SoundManager.SOUND_NAME.MOVE, 0.5f);
        verify(move).play(0.5f);
    }
}
