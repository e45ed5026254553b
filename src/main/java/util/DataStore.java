/*
 * Holds quotes and notes as static lists that other code reads directly. Quotes come from a
 * bundled text resource. Notes come from a private preferences file, where note i sits under
 * title_i and description_i and count holds their number. The load methods replace the lists, so
 * they must run before anything indexes them.
 */
package util;

import android.content.Context;
import android.content.SharedPreferences;

import com.lw.hitechnewest.launcher.R;

import quotes.Quote;

import java.util.ArrayList;
import java.util.Scanner;

/**
 * The notes and quotes the home pages show.
 */
public final class DataStore {

    public static ArrayList notes = new ArrayList();
    public static ArrayList quotes = new ArrayList();

    /** Reads res/raw/quotes.txt, one "text|author" line per quote, into quotes. */
    public static void loadQuotes(Context context) {
        quotes = new ArrayList();
        Scanner scanner = new Scanner(context.getResources().openRawResource(R.raw.quotes), "UTF-8");
        while (scanner.hasNextLine()) {
            // split takes a regex, so the pipe is escaped; every line must contain a pipe, because
            // parts[1] is read.
            String[] parts = scanner.nextLine().split("\\|");
            quotes.add(new Quote(parts[0], parts[1]));
        }
        scanner.close();
    }

    /** Reads the saved notes, each a String[] {title, description}, into notes. */
    public static void loadNotes(Context context) {
        SharedPreferences stored = context.getSharedPreferences("notes", Context.MODE_PRIVATE);
        notes = new ArrayList();
        // A missing count reads as 0 and gives an empty list.
        for (int i = 0; i < stored.getInt("count", 0); i++) {
            notes.add(new String[] {stored.getString("title_" + i, ""), stored.getString("description_" + i, "")});
        }
    }

    /** Appends a note to notes and to the saved ones. */
    public static void addNote(Context context, String title, String description) {
        // The new index is the current size, so notes must be loaded first; e.g. with 2 notes the
        // new one goes under title_2 and count becomes 3.
        int index = notes.size();
        notes.add(new String[] {title, description});
        context.getSharedPreferences("notes", Context.MODE_PRIVATE).edit()
                .putString("title_" + index, title)
                .putString("description_" + index, description)
                .putInt("count", index + 1)
                .apply();
    }
}
