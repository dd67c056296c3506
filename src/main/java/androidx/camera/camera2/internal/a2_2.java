/*
 * Declares a session contract whose methods take a session config, a CameraDevice and a
 * configuration adapter, an abort-in-flight flag, capture lists, and a map from x0_2 to Long.
 */
package androidx.camera.camera2.internal;

import android.hardware.camera2.CameraDevice;

import java.util.List;
import java.util.Map;

import t.x0_2;

interface a2_2 {

    r3.a_2<Void> d(
            t.l2_2 sessionConfig, CameraDevice cameraDevice,
            m3 sessionConfigurationAdapter);

    r3.a_2<Void> b(boolean abortInFlightCaptures);

    void close();

    void a();

    void c(Map<x0_2, Long> streamIdToSurfaceMap);

    void f(t.l2_2 sessionConfig);

    void g(List<t.q0_2> captures);

    List<t.q0_2> e();

    t.l2_2 h();
}
