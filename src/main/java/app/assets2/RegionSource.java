package app.assets2;

import com.badlogic.gdx.graphics.g2d.l_2;

import graphics.Texture;

import loading.GameAssetManager;

import utils.KeyedMap;

/**
 * Turns a location string into a new l_2; implementations differ only in where the Texture comes
 * from.
 */
public interface RegionSource {

    l_2 load(String location);

    class AssetManagerRegionSource implements RegionSource {

        private final GameAssetManager assetManager;

        public AssetManagerRegionSource(GameAssetManager assetManager) {
            this.assetManager = assetManager;
        }

        @Override
        public l_2 load(String location) {
            // Looks the texture up in the asset manager by location on every call.
            return new l_2(assetManager.get(location, Texture.class));
        }

    }

    class CacheRegionSource implements RegionSource {

        private final KeyedMap<String, Texture> cache;

        public CacheRegionSource(KeyedMap<String, Texture> cache) {
            this.cache = cache;
        }

        @Override
        public l_2 load(String location) {
            // Reads the texture from the cache by location.
            return new l_2(cache.get(location));
        }

    }

}
