/*
 * Picks an RGB tint, stored as a map with keys r, g and b, from a color name and a quality level.
 * The maps are shared static instances, so callers receive the same map each time.
 */
package game.core;

import java.util.HashMap;
import java.util.Map;

public class TintColors {
    private static final Map<String, Float> cyanTint = createTint(0.361f, 0.973f, 0.878f);
    private static final Map<String, Float> pinkTint = createTint(0.937f, 0.553f, 0.859f);
    private static final Map<String, Float> grayTint = createTint(0.510f, 0.510f, 0.510f);
    private static final Map<String, Float> darkGrayTint = createTint(0.252f, 0.252f, 0.252f);
    private static final Map<String, Float> redTint = createTint(1.0f, 0.0f, 0.0f);

    /**
     * ULTRA returns red for any name. Otherwise "pink", in any letter case, gives pink at LOW and
     * dark gray at any other quality, and every other name gives cyan or gray. toLowerCase runs
     * first, so colorName must be non-null even for ULTRA.
     */
    public static Map<String, Float> getTint(String colorName, Quality quality) {
        String lowercaseColor = colorName.toLowerCase();
        if (quality == Quality.ULTRA) return redTint;
        if (lowercaseColor.equals("pink")) {
            if (quality == Quality.LOW) return pinkTint;
            else return darkGrayTint;
        } else {
            if (quality == Quality.LOW) return cyanTint;
            else return grayTint;
        }
    }

    public static Map<String, Float> getCyanTint() {
        return cyanTint;
    }

    private static HashMap<String, Float> createTint(float r, float g, float b) {
        HashMap<String, Float> tint = new HashMap<String, Float>();
        tint.put("r", r);
        tint.put("g", g);
        tint.put("b", b);
        return tint;
    }
}
