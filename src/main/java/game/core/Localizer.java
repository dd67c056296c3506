package game.core;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.utils.I18NBundle;

import java.util.Locale;

/**
 * This class looks up translated strings from the bundle for the default locale.
 * It allows for localization.
 */
public class Localizer {
    private I18NBundle bundle;

    /**
     * The default locale is read once here; later changes to it are not picked up.
     */
    public Localizer() {
        bundle = I18NBundle.createBundle(
                Gdx.files.internal("strings/strings"),
                Locale.getDefault());
    }

    public String format(String key, Object... args) {
        return bundle.format(key, args);
    }

    public String get(String key) {
        return bundle.get(key);
    }
}
