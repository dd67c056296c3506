/*
 * Base for coroutine context elements that hold a single fixed key, so a subclass only has to
 * supply that key. Each context operation is forwarded to the Kotlin standard library's default
 * element implementations. An element acts as a one-entry context, so get, minusKey and plus treat
 * it as holding just its own key.
 */
package app.coroutine;

import kotlin.coroutines.CoroutineContext;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;

public abstract class CoroutineElement implements CoroutineContext.Element {
    private final CoroutineContext.Key<?> key;

    public CoroutineElement(CoroutineContext.Key<?> key) {
        super();

        Intrinsics.checkNotNull(key, "key");
        this.key = key;
    }

    @Override
    public <R> R fold(R initial, Function2<? super R, ? super Element, ? extends R> operation) {
        return CoroutineContext.Element.DefaultImpls.fold(this, initial, operation);
    }

    @Override
    public <E extends Element> E get(CoroutineContext.Key<E> key) {
        return CoroutineContext.Element.DefaultImpls.get(this, key);
    }

    @Override
    public CoroutineContext.Key<?> getKey() {
        return key;
    }

    @Override
    public CoroutineContext minusKey(CoroutineContext.Key<?> key) {
        return Element.DefaultImpls.minusKey(this, key);
    }

    public CoroutineContext plus(CoroutineContext context) {
        return Element.DefaultImpls.plus(this, context);
    }
}
