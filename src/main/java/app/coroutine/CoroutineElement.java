package app.coroutine;

import app.runtime.Intrinsics;
import app.util.Operation;

/**
 * Element with a fixed key; fold, get, minusKey and plus all defer to the shared Element defaults.
 */
public abstract class CoroutineElement implements CoroutineContext.Element {
    private final CoroutineContext.Key<?> key;

    public CoroutineElement(CoroutineContext.Key<?> key) {
        super();

        // The key is checked for null before it is stored, so getKey returns a checked key.
        Intrinsics.checkNotNull(key, "key");
        this.key = key;
    }

    @Override
    public <R> R fold(R initial, Operation<? super R, ? super Element, ? extends R> operation) {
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
