/*
 * Receives the text from a photo request: a non-null text is parsed into a Program, stored in the
 * screen manager and followed by the verify screen, while a null text or null parse clears the
 * stored program and shows the no-tokens dialog.
 */
package app.level;

import app.parser.ProgramParser;
import app.screen.ScreenType;
import app.tree.Program;

import game.core.Callback;

class ScanResultCallback implements Callback {

    final CameraButtonListener listener;

    ScanResultCallback(CameraButtonListener listener) {
        this.listener = listener;
    }

    @Override
    public void accept(String result) {
        Program program = result == null ? null : new ProgramParser().parse(result);

        if (program != null) {
            listener.navigator.setProgram(program);
            listener.navigator.show(ScreenType.VERIFY);

        } else {
            listener.navigator.setProgram(null);
            listener.levelHud.showNoTokens(listener.quality);

        }
    }

}
