package app.screen;

import com.badlogic.gdx.Screen;

/**
 * {@link Screen} that splits each frame into {@link #updateState(float)} followed by {@link #afterUpdate()}.
 */
public abstract class StepScreen implements Screen {

    @Override
    public void render(float delta) {
        // afterUpdate always runs after updateState, so it sees this frame's updated state.
        updateState(delta);
        afterUpdate();
    }

    /**
     * Called first each frame.
     *
     * @param delta the value passed to {@link #render(float)}
     */
    public abstract void updateState(float delta);

    /**
     * Called after {@link #updateState(float)} each frame.
     */
    public abstract void afterUpdate();
}
