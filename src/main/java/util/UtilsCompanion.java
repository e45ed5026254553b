package util;

/**
 * The companion of Utils, read into locals only.
 */
public final class UtilsCompanion {
}
