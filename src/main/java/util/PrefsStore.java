/*
 * Wraps one private SharedPreferences file and turns each int resource id into its string key
 * through the context before every read or write. The constructor publishes the new store as
 * instance, so the last store built is the one that static callers such as AppSettings reach.
 * Writes use apply, which updates the in-memory values at once and saves to disk in the
 * background.
 */
package util;

import android.content.Context;
import android.content.SharedPreferences;

import com.lw.hitechnewest.launcher.R;

/**
 * The launcher's one preference store, keyed by string resources.
 */
public final class PrefsStore {

    public static PrefsStore instance;

    public final Context context;
    public final SharedPreferences preferences;

    public PrefsStore(Context context) {
        this.context = context;
        this.preferences = context.getSharedPreferences("launcher_prefs", Context.MODE_PRIVATE);
        // instance stays null until the first store is built, so it must be built before any
        // static caller runs.
        instance = this;
    }

    public String key(int resId) {
        return context.getString(resId);
    }

    public String getString(int resId, String defValue) {
        return preferences.getString(key(resId), defValue);
    }

    public void putString(int resId, String value) {
        // Each put opens its own editor, so several puts are separate commits.
        preferences.edit().putString(key(resId), value).apply();
    }

    public boolean getBoolean(int resId, boolean defValue) {
        return preferences.getBoolean(key(resId), defValue);
    }

    public void putBoolean(int resId, boolean value) {
        preferences.edit().putBoolean(key(resId), value).apply();
    }

    public int getInt(int resId, int defValue) {
        return preferences.getInt(key(resId), defValue);
    }

    public void putInt(int resId, int value) {
        preferences.edit().putInt(key(resId), value).apply();
    }

    /** Stores a colour as its hex string without '#'. */
    public void putColor(int resId, String hex) {
        putString(resId, hex);
    }

    /** The launcher has only its dark theme. */
    public boolean isDarkMode() {
        return true;
    }

    /* ---------------- Weather, as stored: nothing here fetches it ---------------- */
    public String getHeaderText() {
        // An empty string means no header has been stored.
        return getString(R.string.pref_key__temp_header, "");
    }

    public String getTempUnit() {
        // Defaults to "C" until setTempUnit stores another unit.
        return getString(R.string.pref_key__temp_unit, "C");
    }

    public void setTempUnit(String unit) {
        putString(R.string.pref_key__temp_unit, unit);
    }

    public int getDay1Low() {
        // Each day's temperatures read as 0 when none is stored.
        return getInt(R.string.pref_key__day1_low, 0);
    }

    public int getDay1High() {
        return getInt(R.string.pref_key__day1_high, 0);
    }

    public int getDay2Low() {
        return getInt(R.string.pref_key__day2_low, 0);
    }

    public int getDay2High() {
        return getInt(R.string.pref_key__day2_high, 0);
    }

    public int getDay3Low() {
        return getInt(R.string.pref_key__day3_low, 0);
    }

    public int getDay3High() {
        return getInt(R.string.pref_key__day3_high, 0);
    }
}
