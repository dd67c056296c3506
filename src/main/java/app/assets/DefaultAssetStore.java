package app.assets;

import l1.d_2;

import p2.m_2;

public class DefaultAssetStore implements AssetStore {

    private final d_2 manager;

    /**
     * These are queued in the constructor, before any loadAll() call.
     */
    private static final Asset[] PRELOADED = new Asset[] {
            Asset.BACKGROUND_MENU,
            Asset.BACKGROUND_MENU_CONTRAST,
            Asset.SKIN,
    };

    public DefaultAssetStore(d_2 manager) {
        this.manager = manager;
        this.loadMissing(PRELOADED);
        this.finishLoading();
    }

    private void loadMissing(Asset[] assets) {
        for (Asset asset : assets) {
            // Assets that isLoaded reports as present are skipped, so loadAll() does not queue the
            // preloaded ones again.
            if (!this.isLoaded(asset)) manager.V(asset.getPath(), asset.getType());
        }
    }

    @Override
    public <T> T get(Asset asset) {
        try {
            return manager.F(asset.getPath());
        } catch (m_2 e) {
            return null;
        }
    }

    @Override
    public void loadAll() {
        this.loadMissing(Asset.values());
    }

    @Override
    public boolean isFinished() {
        return manager.d0();
    }

    @Override
    public float getProgress() {
        return manager.N();
    }

    @Override
    public void dispose() {
        manager.dispose();
    }

    public void finishLoading() {
        manager.E();
    }

    public boolean isLoaded(Asset asset) {
        return manager.U(asset.getPath(), asset.getType());
    }
}
