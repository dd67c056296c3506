/*
 * Resolves a location string to a TextureRegion covering one whole Texture, taken either from a
 * libGDX AssetManager or from a map the caller fills. Each load call builds a new region, so a
 * caller can change that region's bounds without affecting other regions over the same Texture.
 */
package app.assets2;

import com.badlogic.gdx.assets.AssetManager;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.utils.ObjectMap;

/**
 * Turns a location string into a new TextureRegion; implementations differ only in where the
 * Texture comes from.
 */
public interface RegionSource {

    TextureRegion load(String location);

    class AssetManagerRegionSource implements RegionSource {

        private final AssetManager assetManager;

        public AssetManagerRegionSource(AssetManager assetManager) {
            this.assetManager = assetManager;
        }

        @Override
        public TextureRegion load(String location) {
            // AssetManager.get only returns a texture already loaded under this exact location; it
            // does not start loading one.
            return new TextureRegion(assetManager.get(location, Texture.class));
        }

    }

    class CacheRegionSource implements RegionSource {

        private final ObjectMap<String, Texture> cache;

        public CacheRegionSource(ObjectMap<String, Texture> cache) {
            this.cache = cache;
        }

        @Override
        public TextureRegion load(String location) {
            return new TextureRegion(cache.get(location));
        }

    }

}
