/*
 * Wraps a libGDX AssetManager so the game loads and fetches assets by AssetKey instead of by path.
 * Construction queues the menu background and skin and blocks until they are loaded, so they are
 * usable at once. loadAll then queues the remaining keys, and the caller drives loading by calling
 * update each frame (or finishLoading to block) while reading getProgress.
 */
package me.dortaro.tanks.assets;

import com.badlogic.gdx.assets.AssetManager;

import javax.inject.Inject;

public class AssetControllerImpl implements AssetController{
    private final AssetManager gdxAssetManager;

    /**
     * The assets needed before the loading screen can show anything.
     */
    private static final AssetKey[] preloadAssets = {
            AssetKey.BACKGROUND_MENU,
            AssetKey.SKIN
    };

    @Inject
    public AssetControllerImpl(AssetManager gdxAssetManager) {
        this.gdxAssetManager = gdxAssetManager;

        this.loadAssets(preloadAssets);

        // Blocks until every queued asset is loaded, so the constructor returns only with the
        // preload set ready.
        this
                .finishLoading();
    }

    @Override
    public void finishLoading() {
        this
                .gdxAssetManager
                .finishLoading();
    }

    @Override
    public void loadAll() {
        //Load all assets
        this.loadAssets(AssetKey.values());
    }

    @Override
    public boolean update() {
        // Loads a step of the queue and returns true once everything queued has finished.
        return this.gdxAssetManager.update();
    }

    @Override
    public float getProgress() {
        return this.gdxAssetManager.getProgress();
    }

    @Override
    public <T> T get(AssetKey assetKey) {
        return this
                .gdxAssetManager
                .get(assetKey.getValue());
    }

    @Override
    public void dispose() {
        this
                .gdxAssetManager
                .dispose();
    }

    @Override
    public boolean isLoaded(AssetKey assetKey) {
        return this
                .gdxAssetManager
                .isLoaded(assetKey.getValue(), assetKey.getClassType());
    }

    private void loadAssets(AssetKey[] assetKeys) {
        for (AssetKey assetKey : assetKeys) {
            // Keys already loaded are skipped, so loadAll after construction queues only keys
            // other than the two preloaded ones.
            if (!this.isLoaded(assetKey)) {
                this
                        .gdxAssetManager
                        .load(assetKey.getValue(), assetKey.getClassType());
            }
        }
    }
}
