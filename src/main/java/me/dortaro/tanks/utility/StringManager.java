/*
 * Loads the internal strings/strings I18N bundle once, for the JVM default locale. get returns a
 * key's text, and format fills that text's placeholders with the given args.
 */
package me.dortaro.tanks.utility;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.utils.I18NBundle;

import java.util.Locale;

public class StringManager {
    private I18NBundle bundle;

    public StringManager() {
        bundle = I18NBundle.createBundle(Gdx.files.internal("strings/strings"), Locale.getDefault());
    }

    public String format(String key, Object... args) {
        return bundle.format(key, args);
    }

    public String get(String key) {
        return bundle.get(key);
    }

    public Locale getLocale() {
        return bundle.getLocale();
    }
}
