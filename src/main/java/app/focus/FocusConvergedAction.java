/*
 * Completes a timed ResultAction with an image once its capture result shows focus locked or
 * passively focused and both other reported states converged. Any other frame goes to the
 * callback, and the timeout and success callback are passed straight to ResultAction.
 */
package app.focus;

import androidx.camera.core.o_2;

import q.j0_2;

import t.n_2;
import t.p_2;
import t.q_2;
import t.t_2;
import t.u_2;

public final class FocusConvergedAction extends ResultAction<o_2> {

    public FocusConvergedAction(int timeoutMillis, Consumer<o_2> onSuccess) {
        super(timeoutMillis, onSuccess);
    }

    private boolean isFocusConverged(j0_2 result) {
        t_2 state = u_2.a(result);

        // Either focused state passes this check, and any other focus state rejects the frame
        // before the remaining two states are examined.
        if (state.g() != p_2.LOCKED_FOCUSED && state.g() != p_2.PASSIVE_FOCUSED) return false;
        if (state.h() != n_2.CONVERGED) return false;
        return state.d() == q_2.CONVERGED;
    }

    // Frames that are not converged are handed straight to the callback instead of being kept.
    public void onResult(o_2 image) {
        if (isFocusConverged(image.l())) super.complete(image);
        else callback.accept(image);
    }
}
