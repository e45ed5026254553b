package util;

/**
 * The effect set of EffectUtils, read into locals only.
 */
public final class EffectSet {
}
