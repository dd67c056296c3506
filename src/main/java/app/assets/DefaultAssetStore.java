/*
 * Implements AssetStore on a libGDX AssetManager, keying each asset by its path and type. The
 * constructor queues a small preload set and blocks until it loads, so the menu background and
 * skin are usable at once. loadAll then only queues everything else, which loads as isFinished is
 * polled.
 */
package app.assets;

import com.badlogic.gdx.assets.AssetManager;
import com.badlogic.gdx.utils.GdxRuntimeException;

public class DefaultAssetStore implements AssetStore {

    private final AssetManager manager;

    private static final Asset[] PRELOADED = new Asset[] {
            Asset.BACKGROUND_MENU,
            Asset.BACKGROUND_MENU_CONTRAST,
            Asset.SKIN,
    };

    public DefaultAssetStore(AssetManager manager) {
        this.manager = manager;
        this.loadMissing(PRELOADED);
        this.finishLoading();
    }

    private void loadMissing(Asset[] assets) {
        for (Asset asset : assets) {
            // Skipping loaded assets keeps a path from being queued twice, so constants sharing a
            // path and type load once.
            if (!this.isLoaded(asset)) manager.load(asset.getPath(), asset.getType());
        }
    }

    @Override
    public <T> T get(Asset asset) {
        try {
            // AssetManager.get throws GdxRuntimeException for an asset that is not loaded; here
            // that becomes null, which callers must check.
            return manager.get(asset.getPath());
        } catch (GdxRuntimeException e) {
            return null;
        }
    }

    @Override
    public void loadAll() {
        this.loadMissing(Asset.values());
    }

    @Override
    public boolean isFinished() {
        // update advances loading by one step and returns true once the queue is empty, so it must
        // be called repeatedly, e.g. every frame.
        return manager.update();
    }

    @Override
    public float getProgress() {
        return manager.getProgress();
    }

    @Override
    public void dispose() {
        manager.dispose();
    }

    public void finishLoading() {
        manager.finishLoading();
    }

    public boolean isLoaded(Asset asset) {
        return manager.isLoaded(asset.getPath(), asset.getType());
    }
}
