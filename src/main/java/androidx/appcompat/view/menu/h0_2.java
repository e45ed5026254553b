package androidx.appcompat.view.menu;

import android.graphics.Path;

/**
 * Outlined drawing arithmetic shared by the views.
 */
public final class h0_2 {

    /** Draws lines to both points and returns w - d. */
    public static float i(Path path, float x1, float y1, float x2, float y2, float w, float d) {
        path.lineTo(x1, y1);
        path.lineTo(x2, y2);
        return w - d;
    }

    /** Draws a line to (x, y) and returns c - a * b. */
    public static float j(Path path, float x, float y, float a, float b, float c) {
        path.lineTo(x, y);
        return c - a * b;
    }

    public static void u(Path path, float x1, float y1, float x2, float y2) {
        path.lineTo(x1, y1);
        path.lineTo(x2, y2);
    }

    public static int h(int a, int b, int c, int d) {
        return d + a * b / c;
    }
}
