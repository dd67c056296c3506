/*
 * Base for screen interfaces: owns a scene2d Stage sized to the game's fixed width and height, and
 * routes input to it and to a debug key handler. Subclasses add actors through setup, then call
 * draw each frame, resize on window changes and dispose when done. Each construction replaces the
 * global input processor, so the most recently built UI is the one that receives input.
 */
package me.dortaro.tanks.screens;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input;
import com.badlogic.gdx.InputMultiplexer;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.utils.viewport.FitViewport;

import me.dortaro.tanks.GameManager;
import me.dortaro.tanks.utility.DebugManager;
import me.dortaro.tanks.utility.StringManager;

public abstract class BaseUI {

    /**
     * Shared spacing value available to subclasses for layout.
     */
    protected static final int PADDING = 12;

    protected Stage stage;
    protected final StringManager stringManager;
    protected final DebugManager debugManager;

    public BaseUI(DebugManager debugManager){

        this.debugManager = debugManager;
        // FitViewport keeps the game's aspect ratio and letterboxes to fit the window.
        this.stage = new Stage(new FitViewport(GameManager.WIDTH, GameManager.HEIGHT));
        this.stringManager = new StringManager();

        InputMultiplexer multiplexer = new InputMultiplexer();
        // The stage is asked first; if it consumes a key-up, the multiplexer stops and the debug
        // keys below never see it.
        multiplexer.addProcessor(this.stage);
        multiplexer.addProcessor(new InputMultiplexer() {
            @Override
            public boolean keyUp(int keycode) {
                // F3 toggles debug mode, F4 developer mode
                switch (keycode){
                    case Input.Keys.F3:
                        debugManager.setDebugMode(!debugManager.isDebugMode());
                    break;
                    case Input.Keys.F4:
                        debugManager.setDeveloperMode(!debugManager.isDeveloperMode());
                    break;
                }
                // Returning false leaves the event unconsumed for any later processor.
                return false;
            }
        });

        Gdx.input.setInputProcessor(multiplexer);
    }

    public void resize(int width, int height) {
        // The true argument recentres the camera on the virtual screen after resizing.
        this.stage
                .getViewport()
                .update(width, height, true);
    }

    public void draw(){
        // Applied before acting and drawing so the GL viewport matches this stage even if another
        // viewport was used earlier in the frame.
        this.stage
                .getViewport()
                .apply();

        this.stage
                .act(Gdx.graphics.getDeltaTime());

        // Re-read every frame, so an F3 toggle shows actor outlines from the next draw on.
        this.stage
                .setDebugAll(this.debugManager.isDebugMode());

        this.stage
                .draw();
    }

    public void dispose(){
        this.stage.dispose();
    }

    protected void setup(Actor actor){
        this.stage.addActor(actor);
    }
}
