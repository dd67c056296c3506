/*
 * Supplies fixed RGB colors as maps keyed "r", "g" and "b", picking pink for the name "pink" in
 * any letter case and blue for everything else.
 */
package me.dortaro.tanks.utility;

import java.util.HashMap;
import java.util.Map;

public class TankColors {

    private static final Map<String, Float> BLUE = MakeColor(0.361f, 0.973f, 0.878f);
    private static final Map<String, Float> PINK = MakeColor(0.937f, 0.553f, 0.859f);

    private static HashMap<String, Float> MakeColor(float r, float g, float b) {
        HashMap<String, Float> colorMap = new HashMap<>();
        colorMap.put("r", r);
        colorMap.put("g", g);
        colorMap.put("b", b);

        return colorMap;
    }

    public static Map<String, Float> GetDefault() {
        return BLUE;
    }

    public static Map<String, Float> GetColor(String colorName) {
        // Any other name falls back to blue; a null name throws here, because toLowerCase is
        // called on it directly.
        if(colorName.toLowerCase().equals("pink")) {
            return PINK;
        }

        return BLUE;
    }
}
