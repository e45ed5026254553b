/*
 * Keeps the quote index under one preference key and steps it modulo the number of loaded quotes,
 * so quotes must be loaded first.
 */
package util;

import com.lw.hitechnewest.launcher.R;

/**
 * The index of the quote the quotes page shows, kept in prefs; next and previous wrap at both ends.
 */
public final class QuotePrefs {

    public final PrefsStore prefs;

    public QuotePrefs(PrefsStore prefs) {
        this.prefs = prefs;
    }

    public int getCurrentIndex() {
        return prefs.getInt(R.string.pref_key__quote_index, 0);
    }

    public void next() {
        // e.g. with 5 quotes, index 4 goes on to (4+1)%5 = 0.
        prefs.putInt(R.string.pref_key__quote_index, (getCurrentIndex() + 1) % DataStore.quotes.size());
    }

    public void previous() {
        int size = DataStore.quotes.size();
        // Adding size before subtracting keeps the result non-negative: at 0 with 5 quotes,
        // (0+5-1)%5 is 4.
        prefs.putInt(R.string.pref_key__quote_index, (getCurrentIndex() + size - 1) % size);
    }
}
