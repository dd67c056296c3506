package app.screen;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Stage;

import game.core.Localizer;
import game.core.ToggleState;

import k1.i_2;
import k1.m_2;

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
    protected final ToggleState settings;

    protected final Localizer localizer;

    public BaseScreen(ToggleState settings) {
        this.settings = settings;

        // Screens use a 1926x1152 virtual canvas.
        stage = new Stage(new s2.a_2(1926.0F, 1152.0F));

        localizer = new Localizer();

        // Input goes to the stage first, then to the toggle keys.
        var multiplexer = new m_2();
        // The stage is added first, so it sees every event before the toggle keys.
        multiplexer.a(stage);

        multiplexer.a(new m_2() {

            @Override
            public boolean keyUp(int keycode) {
                if (keycode == 133) {
                    settings.setEnabled(!settings.getEnabled());
                }
                else if (keycode == 134) {
                    settings.setVisible(!settings.getVisible());
                }
                // Returning false leaves the key unconsumed, so both toggles fire whatever the
                // stage did.
                return false;
            }

        });

        i_2.d.k(multiplexer);
    }

    /** Default render loop for all screens. */
    public void render() {

        stage.getViewport().a();

        stage.act(i_2.b.e());
        // The debug flag is reapplied every frame, so a toggle takes effect on the next render.
        stage.setDebugAll(settings.getEnabled());
        stage.draw();
    }

    /**
     * Viewport resize handler; updates the stage's viewport to the new screen size.
     */
    public void resize(int width, int height) {
        stage.getViewport().r(width, height, true);
    }

    /**
     * Utility for subclasses to add actors without exposing the {@link Stage} directly.
     */
    protected void addToStage(Actor actor) {
        // Actors added here are acted and drawn by render on every frame.
        stage.addActor(actor);
    }
}
