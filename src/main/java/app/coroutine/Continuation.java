package app.coroutine;

import kotlin.coroutines.CoroutineContext;

public interface Continuation<T> {
    /**
     * Returns the context of this continuation.
     */
    public abstract CoroutineContext getContext();

    /**
     * Takes the result as an untyped Object, not as T.
     */
    public abstract void resumeWith(Object result);
}
