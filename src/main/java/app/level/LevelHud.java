/*
 * Builds the level's on-screen menu: a right-aligned panel with a camera button that starts a
 * photo scan and a back button that returns to the level list, plus two dialogs shown on demand.
 * The constructor builds the stage content once, and the skin it loads is kept in a field because
 * showLevelComplete and showNoTokens reuse it, so both need a constructed HUD. Each dialog takes
 * the display quality to pick its style names from the skin.
 */
package app.level;

import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.ui.Dialog;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.ui.TextButton;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;

import app.assets.Asset;
import app.assets.AssetStore;
import app.screen.BaseScreen;
import app.screen.ScreenType;

import game.core.Quality;
import game.core.SaveProgress;
import game.core.ScreenManager;
import game.core.SettingsStore;
import game.core.SettingsView;
import game.core.ToggleState;

public class LevelHud extends BaseScreen {

    private Skin skin;

    public LevelHud(ToggleState toggleState, AssetStore assets, ScreenManager navigator, SettingsView photoRequester, LevelScreen level, SaveProgress levelScores, SettingsStore settings) {
        super(toggleState);

        addToStage(buildTable(assets, navigator, photoRequester, level, levelScores, settings));
    }

    /**
     * Quality is read once here, so the background and button styles follow the contrast setting
     * as it was when this HUD was built; levelScores is passed in but not used while building.
     */
    private Actor buildTable(AssetStore assets, ScreenManager navigator, SettingsView photoRequester, LevelScreen level, SaveProgress levelScores, SettingsStore settings) {
        Quality quality = settings.getContrast();
        Table rootTable = new Table();

        rootTable.right();
        rootTable.setFillParent(true);

        Texture background = assets.get(Asset.BACKGROUND_PLATFORM.resolve(quality));
        Table menu = new Table();

        // The panel is a fixed 420 units wide and grows to the table's full height, and
        // rootTable.right() pushes it against the right edge.
        rootTable.add(menu).growY().width(420);
        menu.background(new TextureRegionDrawable(new TextureRegion(background)));

        skin = assets.get(Asset.SKIN);
        Button runButton = new Button(skin, quality.withSuffix("camera"));
        runButton.addListener(new CameraButtonListener(this, level, photoRequester, navigator, quality));

        Button backMenuButton = new Button(skin, quality.withSuffix("back"));
        backMenuButton.addListener(new ClickListener() {

            @Override
            public void clicked(InputEvent event, float x, float y) {
                // Interrupts any running program before switching to the level list.
                level.interruptRunner();

                navigator.show(ScreenType.LEVELS);
            }

        });

        menu.add(runButton).space(36);
        menu.row();
        menu.add(backMenuButton).space(36);

        return rootTable;
    }

    public void showLevelComplete(ScreenManager navigator, SaveProgress levelScores, int levelNumber, Quality quality) {
        Dialog dialog = new Dialog(localizer.format("levelComplete", levelNumber), skin, quality.withSuffix("dialog")) {

            @Override
            protected void result(Object object) {
                // Only the okay button's value matches: it is registered as the Long 1L, and
                // equals on a boxed Integer 1 would be false.
                if (object.equals(1L)) {
                    navigator.show(ScreenType.LEVELS);
                }
            }

        };
        // Stats are read by index, 0 for attempts, 1 for tokens used and 2 for minimum tokens, so
        // getLevelStats must return at least three entries.
        int[] stats = levelScores.getLevelStats(levelNumber);
        Label text = new Label(String.format("%s\n%s\n%s", localizer.format("attempts", stats[0]),
                localizer.format("tokensUsed", stats[1]), localizer.format("minTokens", stats[2])), skin, quality.getDefaultSuffix());

        // Padding order is top, left, bottom, right, so the top gets 192 and each side 96.
        dialog.pad(192, 96, 48, 96);
        dialog.text(text);

        TextButton.TextButtonStyle textButtonStyle = skin.get(quality.getDefaultSuffix(), TextButton.TextButtonStyle.class);
        dialog.button(localizer.get("okay"), 1L, textButtonStyle);
        dialog.show(stage);
    }

    public void showNoTokens(Quality quality) {
        Dialog dialog = new Dialog(localizer.get("noTokensFound"), skin, quality.withSuffix("dialog"));
        Label text = new Label(localizer.get("tryTheFollowing"), skin, quality.getDefaultSuffix());

        // The label takes the dialog's width as it is at this point, before padding and text are
        // added.
        text.setWidth(dialog.getWidth());

        dialog.pad(192, 96, 48, 96);
        dialog.text(text);

        TextButton.TextButtonStyle textButtonStyle = skin.get(quality.getDefaultSuffix(), TextButton.TextButtonStyle.class);
        dialog.button(localizer.get("okay"), 1L, textButtonStyle);
        dialog.show(stage);
    }

}
