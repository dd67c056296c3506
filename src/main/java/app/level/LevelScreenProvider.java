package app.level;

import com.badlogic.gdx.graphics.g2d.j;

import app.assets.AssetStore;

import game.core.SaveProgress;
import game.core.ScreenManager;
import game.core.SettingsStore;
import game.core.SettingsView;
import game.core.SoundPlayer;
import game.core.ToggleState;

import inject.Provider;

/**
 * Builds a LevelScreen from eight providers; get() resolves every provider on each call and
 * returns a new screen each time.
 */
public final class LevelScreenProvider implements Provider {
    private final Provider<AssetStore> assets;

    private final Provider<ToggleState> levelInfo;

    private final Provider<ScreenManager> navigator;

    private final Provider<SettingsView> photoRequester;

    private final Provider<SoundPlayer> progressStore;

    private final Provider<j> batch;

    private final Provider<SaveProgress> levelScores;

    private final Provider<SettingsStore> settings;

    public LevelScreenProvider(Provider<AssetStore> assets, Provider<ToggleState> levelInfo, Provider<ScreenManager> navigator, Provider<SettingsView> photoRequester, Provider<SoundPlayer> progressStore, Provider<j> batch, Provider<SaveProgress> levelScores, Provider<SettingsStore> settings) {
        this.assets = assets;
        this.levelInfo = levelInfo;
        this.navigator = navigator;
        this.photoRequester = photoRequester;
        this.progressStore = progressStore;
        this.batch = batch;
        this.levelScores = levelScores;
        this.settings = settings;
    }

    @Override
    public LevelScreen get() {
        return createLevelScreen(assets.get(), levelInfo.get(), navigator.get(), photoRequester.get(), progressStore.get(), batch.get(), levelScores.get(), settings.get());
    }

    /**
     * Static factory with the same arguments as the constructor.
     */
    public static LevelScreenProvider create(Provider<AssetStore> assets, Provider<ToggleState> levelInfo, Provider<ScreenManager> navigator, Provider<SettingsView> photoRequester, Provider<SoundPlayer> progressStore, Provider<j> batch, Provider<SaveProgress> levelScores, Provider<SettingsStore> settings) {
        return new LevelScreenProvider(assets, levelInfo, navigator, photoRequester, progressStore, batch, levelScores, settings);
    }

    /**
     * Builds a screen from already-resolved dependencies; the argument order matches the
     * LevelScreen constructor.
     */
    public static LevelScreen createLevelScreen(AssetStore assets, ToggleState levelInfo, ScreenManager navigator, SettingsView photoRequester, SoundPlayer progressStore, j batch, SaveProgress levelScores, SettingsStore settings) {
        return new LevelScreen(assets, levelInfo, navigator, photoRequester, progressStore, batch, levelScores, settings);
    }
}
