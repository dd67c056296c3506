/*
 * Contract for queuing, polling, fetching, checking and disposing game assets by AssetKey.
 */
package me.dortaro.tanks.assets;

public interface AssetController {

    void loadAll();
    boolean update();
    float getProgress();
    <T>T get(AssetKey assetKey);
    void dispose();
    boolean isLoaded(AssetKey assetKey);
    void finishLoading();
}
