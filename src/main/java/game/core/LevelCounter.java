package game.core;

import com.badlogic.gdx.Files;

/**
 * This class counts the levels found in the level data folder.
 */
public class LevelCounter {
    private final int count;

    public LevelCounter(Files storage) {
        // The count is read once here, so later changes to the folder are not seen.
        this.count = storage.internal("data/levels").list().length;
    }

    public int getCount() {
        return count;
    }
}
