/*
 * Each method only forwards, applyColor to ColorUtil.setPaintColor and pointY to ArcMath.pointY,
 * so the same rules hold: pointY(0, r, c) gives c + r.
 */
package helpers;

import android.graphics.Paint;

import geometry.ArcMath;

import util.ColorUtil;

/**
 * Drawing helpers: a paint's colour from a prefix and a hex, and the y of a point on a circle.
 */
public final class DrawHelper {

    public static void applyColor(StringBuilder prefix, String hex, Paint paint) {
        ColorUtil.setPaintColor(prefix, hex, paint);
    }

    public static double pointY(double angle, double r, double c) {
        return ArcMath.pointY(angle, r, c);
    }
}
