package app.screen;

import k1.r_2;

/**
 * {@link r_2} that splits each frame into {@link #updateState(float)} followed by {@link #afterUpdate()}.
 */
public abstract class StepScreen implements r_2 {

    @Override
    public void e(float delta) {
        // afterUpdate always runs after updateState, so it sees this frame's updated state.
        updateState(delta);
        afterUpdate();
    }

    /**
     * Called first each frame.
     *
     * @param delta the value passed to {@link #e(float)}
     */
    public abstract void updateState(float delta);

    /**
     * Called after {@link #updateState(float)} each frame.
     */
    public abstract void afterUpdate();
}
