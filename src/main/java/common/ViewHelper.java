/*
 * Two static helpers: one parses a colour from a prefix plus a hex, the other sets a view's text
 * from a string resource.
 */
package common;

import android.content.Context;
import android.graphics.Color;
import android.widget.TextView;

/**
 * Colour and text helpers for the settings pages.
 */
public final class ViewHelper {

    public static int parseColor(StringBuilder prefix, String hex) {
        // Appends to the caller's builder, which keeps the hex afterwards, so each call needs a
        // fresh builder.
        prefix.append(hex);
        return Color.parseColor(prefix.toString());
    }

    public static void setText(Context context, int resId, TextView view) {
        view.setText(context.getResources().getString(resId));
    }
}
