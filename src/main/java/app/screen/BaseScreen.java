package app.screen;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.InputMultiplexer;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.utils.viewport.FitViewport;

import game.core.Localizer;
import game.core.ToggleState;

/**
 * Base class for stage-based screens.
 * <p>
 * Each {@code BaseScreen} provides:
 * <ul>
 *     <li>Its own {@link Stage}</li>
 *     <li>A {@link Localizer}</li>
 *     <li>Keycodes 133 and 134 that flip the two {@link ToggleState} flags</li>
 * </ul>
 *
 * Subclasses add their UI elements via {@link #addToStage(Actor)}.
 */
public abstract class BaseScreen {

    /**
     * Each screen owns its own stage, created in the constructor.
     */
    protected Stage stage;

    /** Toggle state; its first flag drives the stage's debug drawing. */
    protected final ToggleState toggleState;

    protected final Localizer localizer;

    public BaseScreen(ToggleState toggleState) {
        this.toggleState = toggleState;

        // Screens use a 1926x1152 virtual canvas.
        stage = new Stage(new FitViewport(1926.0F, 1152.0F));

        localizer = new Localizer();

        // Input goes to the stage first, then to the toggle keys.
        var multiplexer = new InputMultiplexer();
        // The stage is added first, so it sees every event before the toggle keys.
        multiplexer.addProcessor(stage);

        multiplexer.addProcessor(new InputMultiplexer() {

            @Override
            public boolean keyUp(int keycode) {
                if (keycode == 133) {
                    toggleState.setEnabled(!toggleState.getEnabled());
                }
                else if (keycode == 134) {
                    toggleState.setVisible(!toggleState.getVisible());
                }
                // Returning false leaves the key unconsumed, so both toggles fire whatever the
                // stage did.
                return false;
            }

        });

        Gdx.input.setInputProcessor(multiplexer);
    }

    /** Default render loop for all screens. */
    public void render() {

        stage.getViewport().apply();

        stage.act(Gdx.graphics.getDeltaTime());
        // The debug flag is reapplied every frame, so a toggle takes effect on the next render.
        stage.setDebugAll(toggleState.getEnabled());
        stage.draw();
    }

    /**
     * Viewport resize handler; updates the stage's viewport to the new screen size.
     */
    public void resize(int width, int height) {
        stage.getViewport().update(width, height, true);
    }

    /**
     * Utility for subclasses to add actors without exposing the {@link Stage} directly.
     */
    protected void addToStage(Actor actor) {
        // Actors added here are acted and drawn by render on every frame.
        stage.addActor(actor);
    }
}
