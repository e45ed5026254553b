/*
 * Static helpers with no state. Several pair a Path step with an unrelated sum, so a caller can
 * move or draw and work out its next offset in one call. The int helpers multiply before they
 * divide, so a * b must fit in an int. pointX and pointY measure the angle in radians from the
 * positive y axis, using sin for x and cos for y.
 */
package geometry;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Path;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import common.ViewHelper;

/**
 * Arithmetic for arcs, rings and outlined paths, and a few text and layout helpers the views share.
 */
public final class ArcMath {

    /** Moves the path to (x, y) and returns c - a * b. */
    public static float moveAndOffset(Path path, float x, float y, float a, float b, float c) {
        path.moveTo(x, y);
        return c - a * b;
    }

    public static int innerRadius(int a, int b, int c, int d) {
        // Multiplying first keeps precision: a 10, b 3, c 4 and d 100 give 100 - 30 / 4 = 100 - 7
        // = 93, and c 0 throws ArithmeticException.
        return d - a * b / c;
    }

    public static int insetRadius(int a, int b, int c, int d) {
        // Same result as innerRadius for the same arguments.
        return innerRadius(a, b, c, d);
    }

    public static int scaleAdd(int a, int b, int c, int d) {
        // The same numbers as innerRadius, 10, 3, 4 and 100, give 107.
        return d + a * b / c;
    }

    /** Draws a line to (x, y) and returns c - a * b. */
    public static float lineAndOffset(Path path, float x, float y, float a, float b, float c) {
        path.lineTo(x, y);
        return c - a * b;
    }

    /** Draws lines to both points and returns w - d. */
    public static float linesAndDifference(Path path, float x1, float y1, float x2, float y2, float w, float d) {
        path.lineTo(x1, y1);
        path.lineTo(x2, y2);
        return w - d;
    }

    /** Draws lines to both points. */
    public static void lines(Path path, float x1, float y1, float x2, float y2) {
        path.lineTo(x1, y1);
        path.lineTo(x2, y2);
    }

    public static double pointX(double angle, double r, double c) {
        // Angle 0 gives c, and angle π/2 gives c + r.
        return c + r * Math.sin(angle);
    }

    public static double pointY(double angle, double r, double c) {
        // Angle 0 gives c + r, and angle π/2 gives c.
        return c + r * Math.cos(angle);
    }

    public static void setRelativeSize(int width, int height, View view) {
        // Replaces any layout params the view had with RelativeLayout ones.
        view.setLayoutParams(new RelativeLayout.LayoutParams(width, height));
    }

    public static void setText(Context context, int resId, TextView view) {
        ViewHelper.setText(context, resId, view);
    }

    public static void applyTextColor(StringBuilder prefix, String hex, TextView view) {
        // Appends to the caller's builder, so it must hold only the prefix, such as "#", before
        // each call.
        prefix.append(hex);
        view.setTextColor(Color.parseColor(prefix.toString()));
    }

    public static void setHexTextColor(StringBuilder prefix, String hex, TextView view) {
        applyTextColor(prefix, hex, view);
    }
}
