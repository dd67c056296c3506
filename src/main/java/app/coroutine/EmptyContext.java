/*
 * Context with no elements, shared through the single EMPTY instance. fold returns its initial
 * value without calling the operation, get always yields null, and minusKey returns the same
 * instance, so removing a key from it changes nothing.
 */
package app.coroutine;

import java.io.Serializable;

import kotlin.coroutines.CoroutineContext;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;

public final class EmptyContext implements CoroutineContext, Serializable {
    private EmptyContext() {}

    @Override
    public <R> R fold(R initial, Function2<? super R, ? super Element, ? extends R> operation) {
        Intrinsics.checkNotNull(operation, "operation");
        return initial;
    }

    @Override
    public <E extends Element> E get(CoroutineContext.Key<E> key) {
        Intrinsics.checkNotNull(key, "key");
        return null;
    }

    @Override
    public int hashCode() {
        // A constant hash fits because there is only one logical empty context.
        return 0;
    }

    @Override
    public CoroutineContext minusKey(CoroutineContext.Key<?> key) {
        Intrinsics.checkNotNull(key, "key");
        return this;
    }

    @Override
    public String toString() {
        return "EmptyCoroutineContext";
    }

    public static final EmptyContext EMPTY = new EmptyContext();

    /**
     * Deserializing gives back EMPTY, so identity equality holds.
     */
    private Object readResolve() {
        return EMPTY;
    }
}
