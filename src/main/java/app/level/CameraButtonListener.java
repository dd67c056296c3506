/*
 * Handles a click on the HUD camera button by first interrupting any program the level screen is
 * running, then asking the photo requester for a photo with a ScanResultCallback built on this
 * listener. The callback reads these package-visible fields, so they act as state shared with it.
 */
package app.level;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

import game.core.Quality;
import game.core.ScreenManager;
import game.core.SettingsView;

class CameraButtonListener extends ClickListener {

    final LevelHud levelHud;
    final LevelScreen levelScreen;
    final SettingsView photoRequester;
    final ScreenManager navigator;
    final Quality quality;

    CameraButtonListener(LevelHud levelHud, LevelScreen levelScreen, SettingsView photoRequester, ScreenManager navigator, Quality quality) {
        this.levelHud = levelHud;
        this.levelScreen = levelScreen;
        this.photoRequester = photoRequester;
        this.navigator = navigator;
        this.quality = quality;
    }

    @Override
    public void clicked(InputEvent event, float x, float y) {
        levelScreen.interruptRunner();

        photoRequester.requestPhoto(new ScanResultCallback(this));
    }

}
