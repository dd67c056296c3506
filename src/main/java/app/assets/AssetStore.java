package app.assets;

/**
 * Abstracts typed lookup, bulk loading, progress polling and disposal of Asset resources.
 */
public interface AssetStore {
    <T> T get(Asset asset);

    void loadAll();

    boolean isFinished();

    float getProgress();

    void dispose();
}
