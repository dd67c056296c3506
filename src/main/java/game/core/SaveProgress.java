package game.core;

import com.badlogic.gdx.Application;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Preferences;

import java.util.UUID;

/**
 * This class saves the progress as the user guides the tank through the game,
 * and it records the stats after the levels are complete when the user wins,
 * so that the next time the user play the game,
 * the game will load from the past progress, or it will be a new game.
 */
public class SaveProgress {
    /**
     * Statuses that user completes levels
     */
    public enum LevelStatus {
        UNATTEMPTED, ATTEMPTED, COMPLETE
    }
    /**
     * Its count bounds every loop over levels, which run from 1 to the count.
     */
    private final LevelCounter levelCount;
    private String uniqueId;

    public SaveProgress(LevelCounter levelCount) {
        this.levelCount = levelCount;

        // The id is created once and flushed at once, so later runs read the same value.
        Preferences storage = Gdx.app.getPreferences("saveData");
        if (storage.contains("uniqueId"))
            uniqueId = storage.getString("uniqueId");
        else {
            String newId = UUID.randomUUID().toString();
            storage.putString("uniqueId", newId);
            storage.flush();
            uniqueId = newId;
        }
    }

    /**
     * The value is three comma-separated numbers, for example "level3" holding "2,0,0".
     */
    private static String levelKey(int level) {
        return "level" + level;
    }

    private static String tokensKey(int level) {
        return "level" + level + "Tokens";
    }

    /**
     * @param level attempted levels
     */
    public void recordAttempt(int level) {
        Preferences storage = Gdx.app.getPreferences("saveData");

        int[] stats = getLevelStats(level);
        int attempted = stats[0];
        int completed = stats[1];
        int moves = stats[2];

        // Attempts only increase while the second field is 0; after completion they stay fixed.
        if (completed == 0) {
            storage.putString(levelKey(level), String.format("%s,%s,%s", attempted + 1, completed, moves));
            storage.flush();
        }
    }

    /**
     * @param stats a level's stored stats
     * @return the status these stats describe
     */
    public SaveProgress.LevelStatus getStatus(int[] stats) {
        // The second field wins over the first, so a completed level is COMPLETE whatever its
        // attempt count. Needs at least two elements.
        if (stats[1] > 0) return SaveProgress.LevelStatus.COMPLETE;
        if (stats[0] > 0) return SaveProgress.LevelStatus.ATTEMPTED;
        return SaveProgress.LevelStatus.UNATTEMPTED;
    }

    public String getStatusName(int[] stats) {
        SaveProgress.LevelStatus status = getStatus(stats);
        if (status == SaveProgress.LevelStatus.COMPLETE) {
            return "complete";
        }
        if (status == SaveProgress.LevelStatus.ATTEMPTED) {
            return "attempted";
        }
        return "unattempted";
    }

    public String getUniqueId() {
        return uniqueId;
    }

    /**
     * Check whether no level has been attempted or completed yet
     */
    public boolean isUntouched() {
        for (SaveProgress.LevelStatus status : getStatuses()) {
            if (status == SaveProgress.LevelStatus.ATTEMPTED || status == SaveProgress.LevelStatus.COMPLETE) {
                return false;
            }
        }
        return true;
    }

    /**
     * @param level  guided level
     * @param moves  number of moves the user makes
     * @param tokens tokens the user obtains
     */
    public void saveResult(int level, int moves, String tokens) {
        Preferences storage = Gdx.app.getPreferences("saveData");
        int[] stats = getLevelStats(level);
        int attempts = stats[0];
        int completed = stats[1];

        // On first completion moves fill both the second and third fields; with 2 attempts and 12
        // moves this stores "2,12,12".
        if (completed == 0) {
            storage.putString(levelKey(level), String.format("%s,%s,%s", attempts, moves, moves));
            storage.putString(tokensKey(level), tokens);
        } else {
            // Later results keep the stored second field, and tokens are replaced only when moves
            // is strictly below the stored best in the third field.
            int bestMoves = Math.min(moves, stats[2]);
            storage.putString(levelKey(level), String.format("%s,%s,%s", attempts, completed, bestMoves));
            if (bestMoves < stats[2]) {
                storage.putString(tokensKey(level), tokens);
            }
        }
        storage.flush();
    }

    /**
     * @return status of each level
     */
    public SaveProgress.LevelStatus[] getStatuses() {
        Integer levelCount = this.levelCount.getCount();
        if (levelCount == null) levelCount = 0;
        // Index i holds level i + 1, since stored levels are numbered from 1.
        SaveProgress.LevelStatus[] statuses = new SaveProgress.LevelStatus[levelCount];
        for (int i = 0; i < levelCount; i++) {
            statuses[i] = getStatus(getLevelStats(i + 1));
        }
        return statuses;
    }

    public int[][] getAllLevelStats() {
        Integer levelCount = this.levelCount.getCount();
        int[][] levelStats = new int[levelCount][];
        for (int i = 0; i < levelCount; i++) {
            levelStats[i] = getLevelStats(i + 1);
        }
        return levelStats;
    }

    public String[] getAllTokens() {
        Integer levelCount = this.levelCount.getCount();
        String[] tokens = new String[levelCount];
        // Entries stay null for levels that have no stored tokens.
        for (int i = 0; i < levelCount; i++) {
            tokens[i] = getTokens(i + 1);
        }
        return tokens;
    }

    /**
     * Reads the stored stats of a level
     * @param level the level to read
     * @return the three stored numbers, or zeros when none are stored or they are corrupted
     */
    public int[] getLevelStats(int level) {
        Preferences storage = Gdx.app.getPreferences("saveData");
        if (storage.contains("level" + level)) {
            String data = storage.getString(levelKey(level));
            String[] split = data.split(",");
            // Fewer than three fields or a non-number throws here; zeros are returned and the
            // stored value is left unchanged.
            try {
                return new int[]{
                        Integer.parseInt(split[0]),
                        Integer.parseInt(split[1]),
                        Integer.parseInt(split[2])};
            } catch (Exception e) {
                Gdx.app.setLogLevel(Application.LOG_ERROR);
                Gdx.app.log("Save Data", "Save data is corrupted, using defaults");
                return new int[]{0, 0, 0};
            }
        } else {
            return new int[]{0, 0, 0};
        }
    }

    public String getTokens(int level) {
        Preferences storage = Gdx.app.getPreferences("saveData");

        if (storage.contains(tokensKey(level))) {
            return storage.getString(tokensKey(level));
        }

        // Null means no tokens were saved for this level.
        return null;
    }

    /**
     * discard the saved progress of all levels
     */
    public void reset() {
        Preferences storage = Gdx.app.getPreferences("saveData");
        // Only keys for levels 1 to the current count are removed; uniqueId is kept.
        for (int i = 1; i <= levelCount.getCount(); i++) {
            storage.remove(levelKey(i));
            storage.remove(tokensKey(i));
        }
        storage.flush();
    }
}
