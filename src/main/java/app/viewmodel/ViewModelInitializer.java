/*
 * Pairs a ViewModel class with an initializer typed over CreationExtras and that class, both fixed
 * at construction; ViewModelFactory reads them through the getters to choose and run one.
 */
package app.viewmodel;

import androidx.lifecycle.ViewModel;

import app.util.l_2;

import h4.g_2;

public final class ViewModelInitializer<T extends ViewModel> {

    private final Class<T> clazz;
    private final l_2<CreationExtras, T> initializer;

    public ViewModelInitializer(Class<T> cls, l_2<? super CreationExtras, ? extends T> mapper) {
        g_2.e(cls, "clazz");
        g_2.e(mapper, "initializer");
        this.clazz = cls;
        // The cast only narrows the wildcard type; it is unchecked and adds no runtime test.
        this.initializer = (l_2<CreationExtras, T>) mapper;
    }

    public final Class<T> getClazz() {
        return this.clazz;
    }

    public final l_2<CreationExtras, T> getInitializer() {
        return this.initializer;
    }
}
