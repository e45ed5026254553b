/*
 * One case helper that returns null or empty input unchanged.
 */
package util;

/**
 * Text helpers.
 */
public final class Utils {

    /** Upper-cases the first letter and lower-cases the rest. */
    public static String titleCase(String s) {
        if (s == null || s.isEmpty()) {
            return s;
        }
        // Both case changes use the default locale.
        return s.substring(0, 1).toUpperCase() + s.substring(1).toLowerCase();
    }
}
