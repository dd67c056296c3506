package game.core;

import java.util.Locale;

import p2.n_2;

/**
 * This class looks up translated strings from the bundle for the default locale.
 * It allows for localization.
 */
public class Localizer {
    private n_2 bundle;

    /**
     * The default locale is read once here; later changes to it are not picked up.
     */
    public Localizer() {
        bundle = n_2.b(
                k1.i_2.e.b("strings/strings"),
                Locale.getDefault());
    }

    public String format(String key, Object... args) {
        return bundle.e(key, args);
    }

    public String get(String key) {
        return bundle.f(key);
    }
}
