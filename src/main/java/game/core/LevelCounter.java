package game.core;

/**
 * This class counts the levels found in the level data folder.
 */
public class LevelCounter {
    private final int count;

    public LevelCounter(k1.g_2 storage) {
        // The count is read once here, so later changes to the folder are not seen.
        this.count = storage.b("data/levels").g().length;
    }

    public int getCount() {
        return count;
    }
}
