package geometry;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Path;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.view.menu.h0_2;

import common.ViewHelper;

/**
 * Arithmetic for arcs and rings, and a few text and layout helpers the views share.
 */
public final class ArcMath {

    /** Moves the path to (x, y) and returns c - a * b. */
    public static float moveAndOffset(Path path, float x, float y, float a, float b, float c) {
        path.moveTo(x, y);
        return c - a * b;
    }

    public static int innerRadius(int a, int b, int c, int d) {
        return d - a * b / c;
    }

    public static int insetRadius(int a, int b, int c, int d) {
        return innerRadius(a, b, c, d);
    }

    public static int scaleAdd(int a, int b, int c, int d) {
        return h0_2.h(a, b, c, d);
    }

    public static double pointX(double angle, double r, double c) {
        return c + r * Math.sin(angle);
    }

    public static double pointY(double angle, double r, double c) {
        return c + r * Math.cos(angle);
    }

    public static void setRelativeSize(int width, int height, View view) {
        view.setLayoutParams(new RelativeLayout.LayoutParams(width, height));
    }

    public static void setText(Context context, int resId, TextView view) {
        ViewHelper.setText(context, resId, view);
    }

    public static void applyTextColor(StringBuilder prefix, String hex, TextView view) {
        prefix.append(hex);
        view.setTextColor(Color.parseColor(prefix.toString()));
    }

    public static void setHexTextColor(StringBuilder prefix, String hex, TextView view) {
        applyTextColor(prefix, hex, view);
    }
}
