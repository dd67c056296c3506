/*
 * A writable CreationExtras: the constructors copy another extras' entries into the inherited map,
 * and set adds or replaces one entry by key.
 */
package app.viewmodel;

import h4.e_2;
import h4.g_2;

public final class MutableCreationExtras extends CreationExtras {

    public MutableCreationExtras() {
        // Mask 1 with null extras gives a copy of the empty extras.
        this(null, 1, null);
    }

    public MutableCreationExtras(CreationExtras creationExtras) {
        g_2.e(creationExtras, "initialExtras");
        getMap().putAll(creationExtras.getMap());
    }

    // Default-argument form: bit 0 of mask selects the empty extras.
    public MutableCreationExtras(CreationExtras creationExtras, int mask, e_2 marker) {
        this((mask & 1) != 0 ? CreationExtras.Empty.INSTANCE : creationExtras);
    }

    public final <T> void set(Key<T> key, T t) {
        g_2.e(key, "key");
        getMap().put(key, t);
    }
}
