/*
 * getInstance reloads prefs from PrefsStore.instance on each call, so it always gives the most
 * recently built store.
 */
package util;

/**
 * Gives the launcher's preference store to code that has no launcher at hand.
 */
public final class AppSettings {

    public static final AppSettings INSTANCE = new AppSettings();

    public PrefsStore prefs;

    public static AppSettings getInstance() {
        INSTANCE.prefs = PrefsStore.instance;
        return INSTANCE;
    }
}
