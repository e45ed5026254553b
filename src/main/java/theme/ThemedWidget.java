/*
 * The three calls a theme change makes on every view that follows it.
 */
package theme;

import android.graphics.Typeface;

/**
 * A view that follows the launcher's theme: its colour, its typeface, and a redraw.
 */
public interface ThemedWidget {

    void setColorHex(String colorHex);

    void setTypeface(Typeface typeface);

    void refresh();
}
