/*
 * Key for a subtype element that shares its base key's place in a context. matches accepts this
 * key or the root base key, and tryCast lets a caller narrow a found element to the subtype
 * through the supplied mapper.
 */
package app.coroutine;

import app.util.Mapper;

import kotlin.coroutines.CoroutineContext;
import kotlin.jvm.internal.Intrinsics;

/** Coroutine key for arbitrary element. */
public abstract class CoroutineKey<B extends CoroutineContext.Element, E extends B> implements CoroutineContext.Key<E> {
    private final Mapper<CoroutineContext.Element, E> safeCast;
    private final CoroutineContext.Key<?> topLevelKey;

    public CoroutineKey(CoroutineContext.Key<B> baseKey, Mapper<? super CoroutineContext.Element, ? extends E> safeCast) {
        super();

        Intrinsics.checkNotNull(baseKey, "baseKey");
        Intrinsics.checkNotNull(safeCast, "safeCast");
        this.safeCast = (Mapper) safeCast;
        // Flattens chains: a key built on another CoroutineKey stores that key's top-level key, so
        // any depth of nesting still compares against the one root key.
        this.topLevelKey = baseKey instanceof CoroutineKey ? ((CoroutineKey) baseKey).topLevelKey : baseKey;
    }

    public final boolean matches(CoroutineContext.Key<?> key) {
        Intrinsics.checkNotNull(key, "key");

        return key == this || this.topLevelKey == key;
    }

    public final E tryCast(CoroutineContext.Element element) {
        Intrinsics.checkNotNull(element, "element");

        E e = (E) this.safeCast.apply(element);
        return e;
    }
}
