/*
 * Three quality levels, each mapped to a suffix that is appended to a base asset name; unparseable
 * names fall back to LOW.
 */
package game.core;

/**
 * This enum holds the quality levels that select the graphics variant.
 */
public enum Quality {
    LOW, HIGH, ULTRA;

    /**
     * Any valueOf failure, whether an unmatched name or null, is caught and yields LOW.
     */
    public static Quality fromName(String name) {
        try {
            return valueOf(name);
        } catch (Exception e) {
            return LOW;
        }
    }

    public String getDefaultSuffix() { return withSuffix("default"); }

    public String withSuffix(String base) { return base + getSuffix(); }

    /**
     * For example, HIGH.withSuffix("default") gives "default_contrast", while LOW adds nothing.
     */
    public String getSuffix() {
        switch (this) {
            case ULTRA:
                return "_simple";
            case HIGH:
                return "_contrast";
            default:
                return "";
        }
    }
}
