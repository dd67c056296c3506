/*
 * Builds the settings widget tree: a tank colour pair, a quality slider, a reset-progress button
 * with a confirmation dialog, a sound toggle, an optional share button and a back button, all
 * inside a fixed window over the menu background. Every control writes to the "settings"
 * Preferences and flushes at once, so each change persists without a separate save step. The
 * constructor passes the root table from addWidgets to the inherited setup. stringManager and
 * stage are inherited from BaseUI. Reset and share both go through SaveManager.
 */
package me.dortaro.tanks.screens.settings;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Preferences;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.ui.Dialog;
import com.badlogic.gdx.scenes.scene2d.ui.ImageTextButton;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.scenes.scene2d.ui.Slider;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.ui.TextButton;
import com.badlogic.gdx.scenes.scene2d.ui.Window;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.badlogic.gdx.utils.Align;

import me.dortaro.tanks.assets.AssetController;
import me.dortaro.tanks.assets.AssetKey;
import me.dortaro.tanks.screens.BaseUI;
import me.dortaro.tanks.screens.ScreenKey;
import me.dortaro.tanks.utility.DebugManager;
import me.dortaro.tanks.utility.GameController;
import me.dortaro.tanks.utility.PlatformCallback;
import me.dortaro.tanks.utility.PreferenceKey;
import me.dortaro.tanks.utility.SaveManager;

import org.json.JSONArray;
import org.json.JSONObject;

public class SettingsUI extends BaseUI
{
    public SettingsUI(DebugManager debugManager, AssetController assetController, GameController gameController, PlatformCallback platformCallback, SaveManager saveManager)
    {
        super(debugManager);
        // addWidgets returns the full-screen root table, so the whole tree, including the reset
        // dialog, exists before setup receives it.
        setup(addWidgets(assetController, gameController, platformCallback, saveManager));
    }

    private Actor addWidgets(AssetController controller, final GameController gameController, PlatformCallback platformCallback, final SaveManager saveManager)
    {
        Skin skin = controller.get(AssetKey.SKIN);
        // One Preferences handle is captured by every listener below, and each listener flushes
        // after its write.
        final Preferences prefs = Gdx.app.getPreferences("settings");

        Table table = new Table();
        table.setFillParent(true);

        Texture texture = controller.get(AssetKey.BACKGROUND_MENU);
        table.background(new TextureRegionDrawable(new TextureRegion(texture)));
        table.center();
        Window window = new Window(stringManager.get("settings"), skin);
        window.setMovable(false);

        table.add(window);

        Table colorTable = new Table();
        final Button btnBlueColor = new Button(skin, "blueColor");
        final Button btnPinkColor = new Button(skin, "pinkColor");

        // Only a stored "pink", in any letter case, checks the pink button. Any other value, or no
        // stored value, checks blue.
        if(prefs.getString("tankColor").toLowerCase().equals("pink"))
        {
            btnPinkColor.setChecked(true);
        }
        else
        {
            btnBlueColor.setChecked(true);
        }

        // The two buttons form a radio pair by hand. Button's own click listener, added in its
        // constructor, runs first and toggles the state, so isChecked being true here means blue
        // was just turned on. In that case the choice is saved and pink is cleared. If blue was
        // already on, the click turned it off, and the final setChecked(true) turns it back on, so
        // one colour always stays checked.
        btnBlueColor.addListener(new ClickListener()
        {
            @Override
            public void clicked(InputEvent event, float x, float y)
            {
                if(btnBlueColor.isChecked())
                {
                    prefs.putString("tankColor", "blue");
                    prefs.flush();
                    btnPinkColor.setChecked(false);
                }
                btnBlueColor.setChecked(true);
            }
        });

        // Mirror of the blue listener, with the roles of the two buttons swapped.
        btnPinkColor.addListener(new ClickListener()
        {
            @Override
            public void clicked(InputEvent event, float x, float y)
            {
                if(btnPinkColor.isChecked())
                {
                    prefs.putString("tankColor", "pink");
                    prefs.flush();
                    btnBlueColor.setChecked(false);
                }
                btnPinkColor.setChecked(true);
            }
        });

        colorTable.add(btnBlueColor, btnPinkColor);

        Label label = new Label(stringManager.get("performance"), skin);
        label.setAlignment(Align.left);
        Label qualityLabel = new Label(stringManager.get("quality"), skin);
        qualityLabel.setAlignment(Align.right);
        Table labelTable = new Table();
        labelTable.add(label).expand().left();
        labelTable.add(qualityLabel).expand().right();

        // A horizontal slider from 0 to 1 in steps of 0.1, giving values such as 0.3. With no
        // stored value it starts at its minimum, 0.
        Slider slider = new Slider(0, 1, .1f, false, skin);

        // The stored value is restored before the listener is attached, so restoring it does not
        // fire a write back.
        if(prefs.contains(PreferenceKey.QUALITY))
        {
            slider.setValue(prefs.getFloat(PreferenceKey.QUALITY));
        }

        // The listener fires on every step while dragging, so each intermediate value is stored
        // and flushed.
        slider.addListener(new ChangeListener()
        {
            @Override
            public void changed(ChangeEvent event, Actor actor)
            {
                Slider slider = (Slider)actor;
                prefs.putFloat(PreferenceKey.QUALITY, slider.getValue());
                prefs.flush();
            }
        });

        // A checked button means sound on. An unset SOUND_OFF reads as false, so the button starts
        // checked.
        final ImageTextButton btnSound = new ImageTextButton(stringManager.get("sound"), skin, "soundControl");

        if(prefs.getBoolean(PreferenceKey.SOUND_OFF))
        {
            btnSound.setChecked(false);
        }
        else
        {
            btnSound.setChecked(true);
        }

        btnSound.addListener(new ClickListener()
        {
            @Override
            public void clicked(InputEvent event, float x, float y)
            {
                // The stored flag, not the button's toggled state, drives the result. For example,
                // a stored false becomes true, and the button is then unchecked to match, whatever
                // the automatic toggle did.
                boolean soundOff = prefs.getBoolean(PreferenceKey.SOUND_OFF);
                prefs.putBoolean(PreferenceKey.SOUND_OFF, !soundOff);
                prefs.flush();

                if(prefs.getBoolean(PreferenceKey.SOUND_OFF))
                {
                    btnSound.setChecked(false);
                }
                else
                {
                    btnSound.setChecked(true);
                }
            }
        });

        TextButton backButton = new TextButton(stringManager.get("back"), skin);
        backButton.addListener(new ClickListener()
        {
            @Override
            public void clicked(InputEvent event, float x, float y)
            {
                gameController.setScreen(ScreenKey.MENU);
            }
        });

        TextButton resetProgress = new TextButton(stringManager.get("resetProgress"), skin);
        // The button starts disabled when the save manager reports a fresh game, since there is
        // nothing to reset.
        resetProgress.setDisabled(saveManager.isFreshGame());

        // The dialog is built once and reused on every click. Its result handler disables this
        // button after a reset.
        Dialog resetProgressDialog = createResetProgressConfirmationDialog(resetProgress, saveManager, skin);
        resetProgress.addListener(new ClickListener()
        {
            @Override
            public void clicked(InputEvent event, float x, float y)
            {
                // The dialog opens only while the button is enabled, which keeps a second reset
                // from starting after the first.
                if(!resetProgress.isDisabled())
                {
                    resetProgressDialog.show(stage);
                }
            }
        });

        // Each row() ends the current row. padBottom on the returned cell sets defaults for the
        // next row, so the colour buttons' row gets 24 of bottom padding.
        window.add(new Label(stringManager.get("tankColor"), skin)).space(12);
        window.row().padBottom(24);
        window.add(colorTable).space(12);
        window.row().padBottom(12);
        window.add(labelTable).growX().space(12);
        window.row().padBottom(12);
        window.add(slider).growX().space(12);
        window.row().padBottom(24);
        window.add(resetProgress).space(12);
        window.row().padBottom(24);
        window.add(btnSound).space(12);
        window.row().padBottom(12);

        // The share button is added only when the platform reports that it can share results.
        if(platformCallback.hasShareResults())
        {
            TextButton shareButton = new TextButton(stringManager.get("shareResults"), skin);
            shareButton.addListener(new ClickListener()
            {
                @Override
                public void clicked(InputEvent event, float x, float y)
                {
                    // Builds one JSON object with uniqueId and a levels array. levelsTokens is
                    // read by the same index as levelsStatus. In each status row, index 0 is
                    // attempts, 1 is tokens used and 2 is the minimum token count.
                    int levelsStatus[][] = saveManager.loadAllLevelsStatusSummary();
                    String[] levelsTokens = saveManager.loadAllLevelsTokensUsed();
                    JSONObject result = new JSONObject();
                    result.put("uniqueId", saveManager.getUuid());
                    JSONArray levelsJson = new JSONArray();

                    for(int levelIndex = 0; levelIndex < levelsStatus.length; levelIndex++)
                    {
                        int[] levelData = levelsStatus[levelIndex];
                        JSONObject levelJson = new JSONObject();
                        String levelState = saveManager.getLevelStateAsString(levelData);
                        // Level numbers are 1-based, so index 0 is written as "level": 1.
                        levelJson.put("level", levelIndex + 1);
                        levelJson.put("state", levelState);
                        levelJson.put("attemptsBeforeSolution", levelData[0]);
                        levelJson.put("tokensUsed", levelData[1]);
                        levelJson.put("minTokens", levelData[2]);
                        String levelTokensJson = levelsTokens[levelIndex];
                        // A null entry leaves out the "tokens" key. A non-null entry is parsed as
                        // JSON object text, and JSONObject throws if it is not.
                        if(levelTokensJson != null)
                        {
                            levelJson.put("tokens", new JSONObject(levelTokensJson));
                        }
                        levelsJson.put(levelJson);
                    }

                    result.put("levels", levelsJson);
                    String text = result.toString();

                    platformCallback.shareResults(text);
                }
            });
            window.add(shareButton).space(12);
            window.row().padBottom(12);
        }

        window.add(backButton).space(12);
        // The window padding is given as top 168, left 96, bottom 48, right 96.
        window.pad(168,96,48,96);

        return table;
    }

    /**
     * Dialog buttons pass the Long values 1L for yes and 2L for cancel to result. Only an object
     * equal to 1L resets progress; an Integer 1 would not match.
     */
    public Dialog createResetProgressConfirmationDialog(final Button resetProgressBtn, final SaveManager saveManager, Skin skin)
    {
        Dialog dialog = new Dialog(stringManager.get("resetProgress"), skin, "dialog")
        {
            @Override
            protected void result(Object object)
            {
                if(object.equals(1L))
                {
                    saveManager.resetAllLevelData();
                    // Disabling here keeps the reset button off until a fresh SettingsUI checks
                    // isFreshGame again.
                    resetProgressBtn.setDisabled(true);
                }
            }
        };
        Label label = new Label(stringManager.get("resetProgressDescription"), skin);
        // The label width is taken from the dialog's width at creation time, before any content is
        // added.
        label.setWidth(dialog.getWidth());
        dialog.pad(192,96,48,96);
        dialog.text(label);
        dialog.button(stringManager.get("yes"), 1L);
        dialog.button(stringManager.get("cancel"), 2L);
        return dialog;
    }
}
