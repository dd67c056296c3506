/*
 * Builds the main menu's scene2d widget tree and gives its root to BaseUI.setup. A full-screen
 * table with the menu background holds a centred container. Inside it, a table with the homescreen
 * texture stacks Play, Settings, Help and, except on iOS, Quit buttons, and the logo image is
 * placed by hand over that table's top edge. Play and Settings switch screens through
 * GameController, Help opens a web page, and Quit exits the application. When the platform reports
 * a non-empty game version, it appears right-aligned in a row underneath.
 */
package me.dortaro.tanks.screens.menu;

import com.badlogic.gdx.Application;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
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
import me.dortaro.tanks.utility.PlatformCallback;

public class MenuUI extends BaseUI {

  public MenuUI(
      DebugManager debugManager,
      AssetController assetController,
      PlatformCallback platformCallback,
      GameController gameController) {
    super(debugManager);

    // addWidgets reads the inherited stringManager for button labels. The Actor it returns becomes
    // the root handed to setup.
    setup(addWidgets(assetController, platformCallback, gameController));
  }

  private Actor addWidgets(
      AssetController assetController,
      PlatformCallback platformCallback,
      GameController gameController) {
    Table table = new Table();

    // The skin and textures are fetched by key from AssetController and not created here, so this
    // class never disposes them.
    Skin skin = assetController.get(AssetKey.SKIN);

    table.setFillParent(true);
    Texture background = assetController.get(AssetKey.BACKGROUND_MENU);
    Texture logo = assetController.get(AssetKey.BACKGROUND_LOGO);
    Texture homescreen = assetController.get(AssetKey.BACKGROUND_HOMESCREEN_MENU);
    table.background(new TextureRegionDrawable(new TextureRegion(background)));
    table.center();
    // Right padding shrinks the space the centred content sits in, so the content moves left by
    // half of it. For example, 12 moves it 6 units.
    table.padRight(12f);

    final TextButton play = new TextButton(stringManager.get("play"), skin);
    play.addListener(
        new ClickListener() {
          @Override
          public void clicked(InputEvent event, float x, float y) {
            gameController.setScreen(ScreenKey.LEVELS);
          }
        });

    final TextButton settings = new TextButton(stringManager.get("settings"), skin);
    settings.addListener(
        new ClickListener() {
          @Override
          public void clicked(InputEvent event, float x, float y) {
            gameController.setScreen(ScreenKey.SETTINGS);
          }
        });

    final TextButton help = new TextButton(stringManager.get("help"), skin);
    help.addListener(
        new ClickListener() {
          @Override
          public void clicked(InputEvent event, float x, float y) {
            // Clicks that arrive while the button is disabled do nothing.
            if (!help.isDisabled()) {
              Gdx.net.openURI("https://www.studio.example");
            }
          }
        });

    TextButton quit = null;
    // No quit button on iOS. Elsewhere quit calls Gdx.app.exit(). quit stays null on iOS, and the
    // layout below checks for that.
    if (Gdx.app.getType() != Application.ApplicationType.iOS) {
      quit = new TextButton(stringManager.get("quit"), skin);
      quit.addListener(
          new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
              Gdx.app.exit();
            }
          });
    }

    Image imgLogo = new Image(logo);

    Table mainContainer = new Table();
    mainContainer.setBackground(new TextureRegionDrawable(new TextureRegion(homescreen)));
    mainContainer.add(play).space(24f);
    mainContainer.row();
    mainContainer.add(settings).space(24f);
    mainContainer.row();
    mainContainer.add(help).space(24f);
    mainContainer.row();
    if (quit != null) {
      mainContainer.add(quit).space(24f);
    }
    // The top padding (144) is much larger than the bottom (24). The logo added later is drawn
    // over the upper part of this table.
    mainContainer.pad(144f, 96f, 24f, 96f);
    // pack() sets the table to its preferred size now, so the getWidth and getHeight used to place
    // the logo are valid before any layout pass.
    mainContainer.pack();

    Table container = new Table();
    container.add(mainContainer).expandX().center();
    // The logo is centred horizontally and half of it sticks out above the table. For example, a
    // 600x500 table and a 200x100 logo give x = (600-200)/2 = 200 and y = 500-50 = 450, measured
    // in container's coordinates.
    imgLogo.setPosition(
        (mainContainer.getWidth() - imgLogo.getWidth()) / 2f,
        mainContainer.getHeight() - imgLogo.getHeight() / 2f
    );
    // addActor, not add, so the logo gets no table cell. Layout leaves its manual position alone,
    // and the logo does not change container's preferred size.
    container.addActor(imgLogo);

    // Top padding of half the logo's height leaves room for the part of the logo that sticks out
    // above container.
    table.add(container).padTop(imgLogo.getHeight() / 2f);

    String gameVersion = platformCallback.getGameVersion();
    // A null or empty version adds no row, so the button layout stays the last row.
    if (gameVersion != null && gameVersion.length() > 0) {
      Label version = new Label(gameVersion, skin);
      table.row();
      table.add(version).right();
    }

    return table;
  }
}
