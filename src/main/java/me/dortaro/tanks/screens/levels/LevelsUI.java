/*
 * Builds the level-select stage: a full-screen menu background holding a fixed window with a
 * scrollable grid of numbered level buttons, five per row, plus a back button to the menu.
 * refreshLevelStates enables and colours the buttons from the saved status of every level, but
 * only when developer mode differs from its last run, so the per-frame call from the screen is
 * normally a no-op. Clicking an enabled button stores the level and its attempt count in the
 * "state" preferences. It then opens a dialog whose play choice hands the level to GameController
 * and switches to the play screen.
 */
package me.dortaro.tanks.screens.levels;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Preferences;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.ui.Dialog;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.ScrollPane;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.ui.TextButton;
import com.badlogic.gdx.scenes.scene2d.ui.Window;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;

import me.dortaro.tanks.assets.AssetController;
import me.dortaro.tanks.assets.AssetKey;
import me.dortaro.tanks.screens.BaseUI;
import me.dortaro.tanks.screens.ScreenKey;
import me.dortaro.tanks.utility.DebugManager;
import me.dortaro.tanks.utility.GameController;
import me.dortaro.tanks.utility.LevelManager;
import me.dortaro.tanks.utility.SaveManager;

public class LevelsUI extends BaseUI {

	private final DebugManager debugManager;
	private final LevelManager levelManager;
	private final SaveManager saveManager;
	private Skin skin;
	/**
	 * Indexed from 0, so level n sits at n - 1. Sized by getLevelCount() when the widgets are
	 * built.
	 */
	private TextButton[] levelButtons;
	/**
	 * Developer-mode value seen at the last refresh. The constructor stores its negation so the
	 * first refresh call always runs.
	 */
	private boolean lastStateWasDeveloperMode;

	public LevelsUI(DebugManager debugManager, AssetController assetController, GameController gameController,
	                LevelManager levelManager, SaveManager saveManager) {
		super(debugManager);
		this.debugManager = debugManager;
		this.levelManager = levelManager;
		this.saveManager = saveManager;
		lastStateWasDeveloperMode = !debugManager.isDeveloperMode();
		// addWidgets must run after the fields above are set, because it calls refreshLevelStates,
		// which reads debugManager, levelManager, saveManager and lastStateWasDeveloperMode.
		this.setup(addWidgets(assetController, gameController, levelManager, saveManager));
	}

	public Actor addWidgets(AssetController assetController, GameController gameController,
	                        LevelManager levelManager, SaveManager saveManager) {
		skin = assetController.get(AssetKey.SKIN);

		Table root = new Table();
		root.setFillParent(true);

		Texture bg = assetController.get(AssetKey.BACKGROUND_MENU);
		root.background(new TextureRegionDrawable(new TextureRegion(bg)));

		Window window = new Window(stringManager.get("levels"), skin);
		window.setMovable(false);
		root.add(window);

		Table contentTable = new Table(skin);
		contentTable.padBottom(36f);
		contentTable.padRight(24f);
		levelButtons = new TextButton[levelManager.getLevelCount()];
		// Levels are numbered from 1. A row break after every fifth button gives rows 1-5, 6-10
		// and so on, matching the unlock pages in refreshLevelStates.
		for (int i = 1; i <= levelManager.getLevelCount(); i++) {
			final TextButton btnLevel = new TextButton(Integer.toString(i), skin, "small");
			levelButtons[i - 1] = btnLevel;
			final int level = i;
			btnLevel.addListener(new ClickListener() {
				@Override
				public void clicked(InputEvent event, float x, float y) {
					// Disabled buttons still receive clicks, so this check keeps locked levels
					// from writing state or opening a dialog.
					if (!btnLevel.isDisabled()) {
						Preferences state = Gdx.app.getPreferences("state");
						state.putInteger("currentLevel", level);
						// Index 0 of the saved status is the attempt count, the same value the
						// dialog shows under "attempts".
						state.putInteger("attempts", saveManager.loadLevelStatus(level)[0]);
						state.flush();
						createDialog(gameController, skin, level).show(stage);
					}
				}
			});
			contentTable.add(btnLevel).space(36f);
			if (i % 5 == 0) {
				contentTable.row();
			}
		}

		refreshLevelStates();

		// buttons
		Table buttonsTable = new Table();
		TextButton btnBack = new TextButton(stringManager.get("back"), skin);
		btnBack.addListener(new ClickListener() {
			@Override
			public void clicked(InputEvent event, float x, float y) {
				gameController.setScreen(ScreenKey.MENU);
			}
		});
		buttonsTable.add(btnBack).space(12f);

		// scroll
		ScrollPane scrollPane = new ScrollPane(contentTable, skin);
		// Horizontal scrolling is off, and the vertical bar is always shown and never fades.
		scrollPane.setScrollingDisabled(true, false);
		scrollPane.setFadeScrollBars(false);
		scrollPane.setForceScroll(false, true);
		scrollPane.setVariableSizeKnobs(false);
		scrollPane.setBounds(0, 0, window.getWidth(), window.getHeight());

		window.add(scrollPane);
		window.row();
		window.add(buttonsTable);
		window.pad(168f, 96f, 48f, 96f);
		return root;
	}

	public void refreshLevelStates() {
		if (debugManager.isDeveloperMode() == lastStateWasDeveloperMode) {
			return;
		}
		lastStateWasDeveloperMode = debugManager.isDeveloperMode();
		SaveManager.LEVEL_STATUS[] levelStates = saveManager.loadAllLevelsStatus();
		// Starts true, so the first page of five is always enabled.
		boolean previousPageComplete = true;
		int previousPageCompleteCount = 0;
		for (int i = 0; i < levelManager.getLevelCount(); i++) {
			TextButton button = levelButtons[i];
			// each page of five levels unlocks once three levels of the previous page are complete
			if (i > 0 && i % 5 == 0) {
				// In developer mode previousPageComplete is never changed here, so it stays true
				// and every level is enabled. Outside developer mode, with levels 1, 2 and 4
				// complete, the count at i = 5 is 3, so levels 6-10 are enabled; with only two
				// complete they are disabled.
				if (!debugManager.isDeveloperMode()) {
					if (previousPageCompleteCount >= 3) {
						previousPageComplete = true;
					} else {
						previousPageComplete = false;
					}
				}
				previousPageCompleteCount = 0;
			}
			button.setDisabled(!previousPageComplete);
			if (!previousPageComplete) {
				// Skipping leaves the count at zero, so once one page is locked every later page
				// stays locked too.
				continue;
			}
			if (levelStates[i] == SaveManager.LEVEL_STATUS.ATTEMPTED) {
				button.setColor(.95f, .23f, .20f, 1.0f);
			} else if (levelStates[i] == SaveManager.LEVEL_STATUS.COMPLETE) {
				previousPageCompleteCount++;
				button.setColor(.20f, .95f, .23f, 1.0f);
			}
		}
	}

	private Dialog createDialog(final GameController gameController, Skin skin, final int level) {
		Dialog dialog = new Dialog(stringManager.format("level", level), skin, "dialog") {
			@Override
			protected void result(Object object) {
				// The objects are the Long values given to dialog.button below: 1L for play and 2L
				// for cancel.
				if (object.equals(1L)) {
					gameController.setCurrentLevel(level);
					// setCurrentAst is given null before the switch to the play screen.
					gameController.setCurrentAst(null);
					gameController.setScreen(ScreenKey.PLAY);
				} else if (object.equals(2L)) {
					this.hide();
				}
			}
		};

		// The status is read fresh each time a dialog is built. Index 0 fills "attempts", 1 fills
		// "tokensUsed" and 2 fills "minTokens".
		int[] levelStatus = saveManager.loadLevelStatus(level);
		Label lblContent = new Label(
				String.format(
						"%s\n%s\n%s",
						stringManager.format("attempts", levelStatus[0]),
						stringManager.format("tokensUsed", levelStatus[1]),
						stringManager.format("minTokens", levelStatus[2])
				),
				skin
		);
		dialog.pad(192f, 96f, 48f, 96f);
		dialog.left();
		dialog.text(lblContent);
		dialog.button(stringManager.get("play"), 1L);
		dialog.button(stringManager.get("cancel"), 2L);

		return dialog;
	}

}
