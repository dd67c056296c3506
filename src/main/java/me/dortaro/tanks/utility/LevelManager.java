/*
 * Counts the entries under the internal data/levels folder once, at construction. getLevelCount
 * returns that fixed number, which SaveManager uses as the highest level number.
 */
package me.dortaro.tanks.utility;

import com.badlogic.gdx.Files;
import com.badlogic.gdx.files.FileHandle;

public class LevelManager {
    private final int levelCount;

    public LevelManager(Files files) {
        String levelFolder = "data/levels";
        FileHandle handle = files.internal(levelFolder);
        FileHandle[] levelFiles = handle.list();
        levelCount = levelFiles.length;
    }

    public int getLevelCount() {
        return levelCount;
    }
}
