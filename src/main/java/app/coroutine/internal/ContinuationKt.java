/*
 * Unwraps a continuation to the one that should be resumed. A ContinuationImpl yields its delegate
 * when that is non-null; anything else, or a null delegate, is returned unchanged.
 */
package app.coroutine.internal;

import app.coroutine.Continuation;

import app.coroutine.impl.ContinuationImpl;

import kotlin.jvm.internal.Intrinsics;

class ContinuationKt {
    public static <T> Continuation<T> intercepted(Continuation<? super T> continuation) {
        Intrinsics.checkNotNull(continuation, "<this>");

        Continuation result;
        if (continuation instanceof ContinuationImpl) {
            result = ((ContinuationImpl) continuation).delegate();
            if (result == null) {
                result = continuation;
            }
        } else {
            result = continuation;
        }
        return ( result);
    }
}
