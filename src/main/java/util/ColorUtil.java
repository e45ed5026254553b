/*
 * Parses a colour string made by appending a hex to a caller's prefix, and sets it on a paint or
 * uses it as an image tint. All the paint variants delegate to setPaintColor. The other helpers
 * join text, pass a point calculation on to ArcMath and add a language entry to a list.
 */
package util;

import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.widget.ImageView;

import geometry.ArcMath;

import model.LanguageItem;

import java.util.ArrayList;

/**
 * Colour helpers: a colour is a prefix ("#" or "#66" for a translucent one) followed by a hex.
 */
public final class ColorUtil {

    /** Sets the paint's colour to prefix + hex. */
    public static void setPaintColor(StringBuilder prefix, String hex, Paint paint) {
        // The caller's builder is changed in place, so each call needs a fresh builder or a second
        // hex would be appended.
        prefix.append(hex);
        paint.setColor(Color.parseColor(prefix.toString()));
    }

    public static void applyColor(StringBuilder prefix, String hex, Paint paint) {
        setPaintColor(prefix, hex, paint);
    }

    public static void applyHexColor(StringBuilder prefix, String hex, Paint paint) {
        setPaintColor(prefix, hex, paint);
    }

    public static void setHexColor(StringBuilder prefix, String hex, Paint paint) {
        setPaintColor(prefix, hex, paint);
    }

    public static void applyColorFilter(StringBuilder prefix, String hex, ImageView view) {
        prefix.append(hex);
        // SRC_IN keeps the image's alpha and replaces its colours, so the icon is tinted one flat
        // colour.
        view.setColorFilter(Color.parseColor(prefix.toString()), PorterDuff.Mode.SRC_IN);
    }

    /**
     * e.g. a builder holding "W", value 5 and suffix "%" give "W5%"; the builder keeps the
     * appended text.
     */
    public static String concat(StringBuilder builder, int value, String suffix) {
        builder.append(value);
        builder.append(suffix);
        return builder.toString();
    }

    public static double pointX(double angle, double r, double c) {
        return ArcMath.pointX(angle, r, c);
    }

    public static void addItem(String name, String code, ArrayList<LanguageItem> items) {
        items.add(new LanguageItem(name, code));
    }
}
