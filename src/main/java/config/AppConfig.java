/*
 * Holds one constant, a relative path to a TrueType font.
 */
package config;

/**
 * The launcher's fixed settings.
 */
public final class AppConfig {

    public static final String fontPath = "fonts/Alata-Regular.ttf";
}
