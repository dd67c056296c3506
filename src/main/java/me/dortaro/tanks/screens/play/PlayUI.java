/*
 * Builds the play screen's overlay: a full-height side panel, 420 wide, on the right with a camera
 * button and a back button, plus two dialogs. The camera button stops any running program, asks
 * the platform to capture tokens, and parses the returned JSON into a Start tree. If parsing
 * succeeds, the tree is stored and the game switches to the verify screen; otherwise the stored
 * tree is cleared and a no-tokens dialog appears. The back button stops the program and returns to
 * the level list. The level-complete dialog shows the saved status of a level and returns to the
 * level list when its button is pressed.
 */
package me.dortaro.tanks.screens.play;

import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.ui.Dialog;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;

import me.dortaro.tangibl.parser.models.Parser;
import me.dortaro.tangibl.parser.models.nodes.Start;
import me.dortaro.tanks.assets.AssetController;
import me.dortaro.tanks.assets.AssetKey;
import me.dortaro.tanks.screens.BaseUI;
import me.dortaro.tanks.screens.ScreenKey;
import me.dortaro.tanks.utility.DebugManager;
import me.dortaro.tanks.utility.GameController;
import me.dortaro.tanks.utility.PlatformCallback;
import me.dortaro.tanks.utility.SaveManager;
import me.dortaro.tanks.utility.UseJsonTokens;

public class PlayUI extends BaseUI {

  /**
   * Kept in a field because both dialog methods run after construction and need it. It is assigned
   * in addWidgets.
   */
  private Skin skin;

  public PlayUI(DebugManager debugManager,
                AssetController assetController,
                GameController gameController,
                PlatformCallback platformCallback,
                PlayScreen playScreen,
                SaveManager saveManager) {
    super(debugManager);

    setup(addWidgets(assetController, gameController, platformCallback, playScreen, saveManager));
  }

  private Actor addWidgets(
      AssetController assetController,
      final GameController gameController,
      final PlatformCallback platformCallback,
      final PlayScreen playScreen,
      SaveManager saveManager) {
    Table table = new Table();

    table.right();
    table.setFillParent(true);

    final Texture platform = assetController.get(AssetKey.BACKGROUND_PLATFORM);
    final Table sideTable = new Table();
    table.add(sideTable).growY().width(420f);
    sideTable.background(new TextureRegionDrawable(new TextureRegion(platform)));
    skin = assetController.get(AssetKey.SKIN);

    final Button camera = new Button(skin, "camera");
    camera.addListener(
        new ClickListener() {
          @Override
          public void clicked(InputEvent event, float x, float y) {
            // The running program is interrupted before the capture starts, so the tank does not
            // keep moving behind the camera view.
            playScreen.interruptActionAST();
            platformCallback.startCameraActivity(new UseJsonTokens() {
              @Override
              public void these(String json) {
                Start ast;
                // A null JSON gives a null tree without calling the parser. A null result from
                // parse() takes the same no-tokens path.
                if (json != null) {
                  Parser parser = new Parser();
                  ast = parser.parse(json);
                } else {
                  ast = null;
                }

                if (ast != null) {
                  gameController.setCurrentAst(ast);
                  gameController.setScreen(ScreenKey.VERIFY);
                } else {
                  // Clearing the stored tree means the next PlayScreen.show() finds no program and
                  // runs nothing.
                  gameController.setCurrentAst(null);
                  createNoTokensFoundDialog();
                }
              }
            });
          }
        });

    final Button back = new Button(skin, "back");
    back.addListener(
        new ClickListener() {
          @Override
          public void clicked(InputEvent event, float x, float y) {
            playScreen.interruptActionAST();
            gameController.setScreen(ScreenKey.LEVELS);
          }
        });

    sideTable.add(camera).space(36f);
    sideTable.row();
    sideTable.add(back).space(36f);

    return table;
  }

  public void createNoTokensFoundDialog() {
    // This dialog has no result() override. Pressing its button only closes it.
    Dialog dlg = new Dialog(stringManager.get("noTokensFound"), skin, "dialog");
    Label info = new Label(stringManager.get("tryTheFollowing"), skin);
    info.setWidth(dlg.getWidth());
    dlg.pad(192f, 96f, 48f, 96f);
    dlg.text(info);
    dlg.button(stringManager.get("okay"), 1L);
    dlg.show(stage);
  }

  public void createLevelCompleteDialog(
      GameController gameController,
      SaveManager saveManager,
      int level) {
    Dialog dlg = new Dialog(stringManager.format("levelComplete", level), skin, "dialog") {
      @Override
      protected void result(Object object) {
        // The object is the value given to dlg.button below. equals(1L) matches only a boxed Long
        // 1, so the button's value must stay a long literal.
        if (object.equals(1L)) {
          gameController.setScreen(ScreenKey.LEVELS);
        }
      }
    };

    // Index 0 holds the attempts, 1 the tokens used and 2 the minimum tokens, matching the three
    // lines built below.
    int[] status = saveManager.loadLevelStatus(level);

    Label info = new Label(String.format(
        "%s\n%s\n%s",
        stringManager.format("attempts", status[0]),
        stringManager.format("tokensUsed", status[1]),
        stringManager.format("minTokens", status[2])
    ), skin);
    dlg.pad(192f, 96f, 48f, 96f);
    dlg.text(info);
    dlg.button(stringManager.get("okay"), 1L);
    dlg.show(stage);
  }
}
