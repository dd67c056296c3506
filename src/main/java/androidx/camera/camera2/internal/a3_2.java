/*
 * Declares a capture-session contract that submits single or batched CaptureRequests with a
 * callback, returns an int from each submit, exposes its CameraDevice and a callback object, and
 * can be closed.
 */
package androidx.camera.camera2.internal;

import android.hardware.camera2.CameraAccessException;
import android.hardware.camera2.CameraCaptureSession;
import android.hardware.camera2.CameraDevice;
import android.hardware.camera2.CaptureRequest;
import android.view.Surface;

import androidx.camera.camera2.internal.compat.l_2;

import java.util.List;

public interface a3_2 {
    /**
     * Every hook here has an empty body, so a subclass overrides only the session events it cares
     * about and silently ignores the rest.
     */
    abstract class a_2 {
        void a(a3_2 session) {
        }

        void o(a3_2 session) {
        }

        public void p(a3_2 session) {
        }

        public void q(a3_2 session) {
        }

        void r(a3_2 session) {
        }

        void s(a3_2 session) {
        }

        void t(a3_2 session) {
        }

        void u(a3_2 session, Surface surface) {
        }
    }

    r3.a_2<Void> g();

    l_2 h();

    void d() throws CameraAccessException;

    void j() throws CameraAccessException;

    void i();

    /**
     * Both submit methods declare CameraAccessException, so each caller must handle a device
     * failure at the point of the request.
     */
    int e(List<CaptureRequest> requests,
          CameraCaptureSession.CaptureCallback callback)
            throws CameraAccessException;

    int n(CaptureRequest request,
          CameraCaptureSession.CaptureCallback callback) throws CameraAccessException;

    a_2 c();

    void close();

    CameraDevice m();
}
