/*
 * Supplies LevelScreen instances for javax.inject-style injection: it stores one Provider per
 * dependency and, on each get, pulls a value from every provider to build a new LevelScreen. The
 * static create and createLevelScreen build the provider or the screen directly from given values.
 * Nothing is cached here, so each get yields a distinct screen.
 */
package app.level;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;

import app.assets.AssetStore;

import game.core.SaveProgress;
import game.core.ScreenManager;
import game.core.SettingsStore;
import game.core.SettingsView;
import game.core.SoundPlayer;
import game.core.ToggleState;

import javax.inject.Provider;

public final class LevelScreenProvider implements Provider<LevelScreen> {
    private final Provider<AssetStore> assets;

    private final Provider<ToggleState> toggleState;

    private final Provider<ScreenManager> navigator;

    private final Provider<SettingsView> photoRequester;

    private final Provider<SoundPlayer> soundPlayer;

    private final Provider<SpriteBatch> batch;

    private final Provider<SaveProgress> levelScores;

    private final Provider<SettingsStore> settings;

    public LevelScreenProvider(Provider<AssetStore> assets, Provider<ToggleState> toggleState, Provider<ScreenManager> navigator, Provider<SettingsView> photoRequester, Provider<SoundPlayer> soundPlayer, Provider<SpriteBatch> batch, Provider<SaveProgress> levelScores, Provider<SettingsStore> settings) {
        this.assets = assets;
        this.toggleState = toggleState;
        this.navigator = navigator;
        this.photoRequester = photoRequester;
        this.soundPlayer = soundPlayer;
        this.batch = batch;
        this.levelScores = levelScores;
        this.settings = settings;
    }

    @Override
    public LevelScreen get() {
        // Providers are resolved at each get, not in the constructor, so the screen receives
        // whatever each provider returns at that moment; argument order matches the LevelScreen
        // constructor.
        return createLevelScreen(assets.get(), toggleState.get(), navigator.get(), photoRequester.get(), soundPlayer.get(), batch.get(), levelScores.get(), settings.get());
    }

    public static LevelScreenProvider create(Provider<AssetStore> assets, Provider<ToggleState> toggleState, Provider<ScreenManager> navigator, Provider<SettingsView> photoRequester, Provider<SoundPlayer> soundPlayer, Provider<SpriteBatch> batch, Provider<SaveProgress> levelScores, Provider<SettingsStore> settings) {
        return new LevelScreenProvider(assets, toggleState, navigator, photoRequester, soundPlayer, batch, levelScores, settings);
    }

    /**
     * Bypasses the providers entirely; the caller passes ready values in the constructor's order.
     */
    public static LevelScreen createLevelScreen(AssetStore assets, ToggleState toggleState, ScreenManager navigator, SettingsView photoRequester, SoundPlayer soundPlayer, SpriteBatch batch, SaveProgress levelScores, SettingsStore settings) {
        return new LevelScreen(assets, toggleState, navigator, photoRequester, soundPlayer, batch, levelScores, settings);
    }
}
