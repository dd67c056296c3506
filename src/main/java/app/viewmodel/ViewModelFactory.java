/*
 * A ViewModelProvider.Factory that builds view models from the initializers given at construction.
 * The two-argument create tests each initializer's class against the requested one and runs every
 * hit on the extras. It throws IllegalArgumentException when no hit yields a ViewModel.
 */
package app.viewmodel;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.f0_2;

import h4.g_2;

public final class ViewModelFactory implements ViewModelProvider.Factory {

    private final ViewModelInitializer<?>[] initializers;

    public ViewModelFactory(ViewModelInitializer<?>... initializers) {
        g_2.e(initializers, "initializers");
        this.initializers = initializers;
    }

    @Override
    public ViewModel create(Class cls) {
        return f0_2.a(this, cls);
    }

    @Override
    public <T extends ViewModel> T create(Class<T> cls, CreationExtras creationExtras) {
        g_2.e(cls, "modelClass");
        g_2.e(creationExtras, "extras");
        // The last initializer registered for the class wins.
        ViewModel viewModel = null;
        for (ViewModelInitializer<?> viewModelInitializer : this.initializers) {
            if (g_2.a(viewModelInitializer.getClazz(), cls)) {
                Object apply = viewModelInitializer.getInitializer().f(creationExtras);
                // A result that is not a ViewModel resets this to null, so a later non-ViewModel
                // result discards an earlier good one.
                viewModel = apply instanceof ViewModel ? (ViewModel) apply : null;
            }
        }
        if (viewModel != null) {
            return (T) viewModel;
        }
        throw new IllegalArgumentException("No initializer set for given class " + cls.getName());
    }
}
