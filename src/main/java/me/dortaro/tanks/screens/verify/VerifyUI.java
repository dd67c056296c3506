/*
 * Builds the confirmation layer for the verify screen: a full-screen table on the dark background,
 * with a prompt label above two buttons. Both buttons restore the level stored under currentLevel
 * in the state preferences and then switch to the play screen. The no button also clears the game
 * controller's current AST before switching.
 */
package me.dortaro.tanks.screens.verify;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Preferences;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.ui.TextButton;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;

import me.dortaro.tanks.assets.AssetController;
import me.dortaro.tanks.assets.AssetKey;
import me.dortaro.tanks.screens.BaseUI;
import me.dortaro.tanks.screens.ScreenKey;
import me.dortaro.tanks.utility.DebugManager;
import me.dortaro.tanks.utility.GameController;

public class VerifyUI extends BaseUI {
    public VerifyUI(DebugManager debugManager, AssetController assetController, final GameController gameController) {
        super(debugManager);
        // The table built by addWidgets is passed to BaseUI's setup.
        setup(addWidgets(assetController, gameController));
    }

    private Actor addWidgets(AssetController assetController, final GameController gameController) {
        Table table = new Table();
        table.pad(24);

        Texture backgroundTexture = assetController.get(AssetKey.BACKGROUND_DARK);
        Skin skin = assetController.get(AssetKey.SKIN);

        table.setFillParent(true);
        table.background(new TextureRegionDrawable(new TextureRegion(backgroundTexture)));

        TextButton yesButton = new TextButton(stringManager.get("yes"), skin);
        yesButton.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                Preferences preferences = Gdx.app.getPreferences("state");
                // getInteger yields 0 when the key has never been written.
                int level = preferences.getInteger("currentLevel");
                gameController.setCurrentLevel(level);
                gameController.setScreen(ScreenKey.PLAY);
            }
        });

        TextButton noButton = new TextButton(stringManager.get("no"), skin);
        noButton.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                Preferences preferences = Gdx.app.getPreferences("state");
                int level = preferences.getInteger("currentLevel");
                gameController.setCurrentLevel(level);
                // Clearing the AST here means the play screen is reached with no current AST,
                // while the yes path keeps it.
                gameController.setCurrentAst(null);
                gameController.setScreen(ScreenKey.PLAY);
            }
        });

        Label label = new Label(stringManager.get("doYourTokensLookLikeThis"), skin);
        label.getStyle().fontColor = Color.WHITE;

        // Anchors the rows to the bottom of the table. The label spans both columns, and because
        // both buttons expand on x they share the row's spare width equally.
        table.bottom();
        table.add(label).colspan(2).padBottom(12f);
        table.row();
        table.add(yesButton).expandX();
        table.add(noButton).expandX();

        return table;
    }
}
