/*
 * Persists player progress in the saveData preferences. Each level N has a key levelN holding the
 * text attempts,bestTokens,currentTokens, and a key levelNTokens holding the tokens-used string.
 * loadLevelStatus parses the first key into an int[3], which levelComplete, addAttempt and the
 * summary methods build on. Every writing method flushes before returning. A random UUID is also
 * created on first construction and kept across runs.
 */
package me.dortaro.tanks.utility;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Preferences;

import java.util.UUID;

public class SaveManager {
    private static final String UNIQUE_ID = "uniqueId";
    private final LevelManager levelManager;
    private String uuid;

    /**
     * The UUID is written and flushed only when absent, so later constructions read back the same
     * id.
     */
    public SaveManager(LevelManager levelManager) {
        this.levelManager = levelManager;

        Preferences preferences = Gdx.app.getPreferences("saveData");
        if(preferences.contains(UNIQUE_ID)) {
            uuid = preferences.getString(UNIQUE_ID);
        } else {
            String newUuid = UUID.randomUUID().toString();
            preferences.putString(UNIQUE_ID, newUuid);
            preferences.flush();
            uuid = newUuid;
        }
    }

    public String getUuid() {
        return uuid;
    }

    private static String getLevelStatusName(int level) {
        return "level" + level;
    }

    private static String getLevelTokensUsedName(int level) {
        return getLevelStatusName(level) + "Tokens";
    }

    public void levelComplete(int level, int tokens, String tokensUsed) {
        Preferences preferences = Gdx.app.getPreferences("saveData");
        int[] status = loadLevelStatus(level);
        int attempts = status[0];
        int bestTokens = status[1];
        // A best count of zero marks a level that was never completed, so the first completion
        // stores tokens as both best and current. For example, a stored 3,0,0 completed with
        // tokens 7 becomes 3,7,7. Completing with tokens 0 leaves best at 0, so the level still
        // reads as not complete.
        if (bestTokens == 0) {
            preferences.putString(getLevelStatusName(level), String.format("%s,%s,%s", attempts, tokens, tokens));
            preferences.putString(getLevelTokensUsedName(level), tokensUsed);
        } else {
            // Example with a stored "a,5,3": tokens 2 writes "a,5,2" and replaces the tokens used,
            // while tokens 4 writes "a,5,3" and keeps them.
            int currentTokens = status[2] < tokens ? status[2] : tokens;
            preferences.putString(getLevelStatusName(level), String.format("%s,%s,%s", attempts, bestTokens, currentTokens));
            if (currentTokens < status[2]) {
                preferences.putString(getLevelTokensUsedName(level), tokensUsed);
            }
        }
        preferences.flush();
    }

    public void resetAllLevelData() {
        Preferences preferences = Gdx.app.getPreferences("saveData");
        // Level numbers run from 1 to the count from LevelManager, and the UUID key is left in
        // place.
        for (int i = 1; i <= levelManager.getLevelCount(); i++) {
            preferences.remove(getLevelStatusName(i));
            preferences.remove(getLevelTokensUsedName(i));
        }
        preferences.flush();
    }

    public void addAttempt(int level) {
        Preferences preferences = Gdx.app.getPreferences("saveData");
        int[] status = loadLevelStatus(level);
        int bestTokens = status[1];
        // Attempts are counted only until the first completion. For example, 2,0,0 becomes 3,0,0,
        // while a completed 3,7,5 is left unchanged and nothing is flushed.
        if (bestTokens == 0) {
            int attempts = status[0];
            int currentTokens = status[2];
            preferences.putString(getLevelStatusName(level), String.format("%s,%s,%s", attempts + 1, bestTokens, currentTokens));
            preferences.flush();
        }
    }

    public enum LEVEL_STATUS {UNATTEMPTED, ATTEMPTED, COMPLETE}

    public String getLevelStateAsString(int[] status) {
        switch (getLevelState(status)) {
            case COMPLETE:
                return "complete";
            case ATTEMPTED:
                return "attempted";
            case UNATTEMPTED:
            default:
                return "unattempted";
        }
    }

    public LEVEL_STATUS getLevelState(int[] status) {
        // A best count above zero takes precedence over attempts, so a completed level reads
        // COMPLETE however many attempts it has.
        if (status[1] > 0) {
                return LEVEL_STATUS.COMPLETE;
        } else if (status[0] > 0) {
                return LEVEL_STATUS.ATTEMPTED;
        }
        return LEVEL_STATUS.UNATTEMPTED;
    }

    public LEVEL_STATUS[] loadAllLevelsStatus() {
        int levelCount = levelManager.getLevelCount();
        LEVEL_STATUS[] status = new LEVEL_STATUS[levelCount];
        // Index i of the result holds level i + 1, since level numbers start at 1.
        for (int i = 0; i < levelCount; i++) {
            int[] l = loadLevelStatus(i + 1);
            status[i] = getLevelState(l);
        }
        return status;
    }

    public boolean isFreshGame() {
        LEVEL_STATUS[] levelStatus = loadAllLevelsStatus();
        // Any attempted or completed level ends the scan, and with zero levels the method returns
        // true.
        for (int i = 0; i < levelStatus.length; i++) {
            LEVEL_STATUS status = levelStatus[i];
            if (status == LEVEL_STATUS.ATTEMPTED || status == LEVEL_STATUS.COMPLETE) {
                return false;
            }
        }
        return true;
    }

    public int[][] loadAllLevelsStatusSummary() {
        int levelCount = levelManager.getLevelCount();
        int[][] summary = new int[levelCount][];

        for (int i = 0; i < levelCount; i++) {
            summary[i] = loadLevelStatus(i + 1);
        }

        return summary;
    }

    /**
     * Returns null when the level has no stored tokens-used string.
     */
    public String loadLevelTokensUsed(int level) {
        Preferences preferences = Gdx.app.getPreferences("saveData");
        if (preferences.contains(getLevelTokensUsedName(level))) {
            return preferences.getString(getLevelTokensUsedName(level));
        }
        return null;
    }

    public String[] loadAllLevelsTokensUsed() {
        int levelCount = levelManager.getLevelCount();
        String[] summary = new String[levelCount];

        for (int i = 0; i < levelCount; i++) {
            summary[i] = loadLevelTokensUsed(i + 1);
        }

        return summary;
    }

    public int[] loadLevelStatus(int level) {
        Preferences preferences = Gdx.app.getPreferences("saveData");
        int[] result = new int[3];
        // Tests the same key name that getLevelStatusName builds.
        if (preferences.contains("level" + level)) {
            String status = preferences.getString(getLevelStatusName(level));
            String[] parts = status.split(",");
            // Too few parts throw ArrayIndexOutOfBoundsException and non-numeric parts throw
            // NumberFormatException, and both are caught and replaced by zeros; for example, 4,x
            // fails on its second part. Parts past the third are ignored, so 1,2,3,9 loads as
            // 1,2,3.
            try {
                result[0] = Integer.parseInt(parts[0]);
                result[1] = Integer.parseInt(parts[1]);
                result[2] = Integer.parseInt(parts[2]);
            } catch (Exception e) {
                Gdx.app.error("Save Data", "Save data is corrupted, using defaults");
                result = new int[]{0, 0, 0};
            }
        } else {
            // attempts, bestTokens, currentTokens
            result = new int[]{0, 0, 0};
        }

        return result;
    }
}
