package helpers;

import android.graphics.Paint;

import geometry.ArcMath;

import util.ColorUtil;

/**
 * Drawing helpers kept under the name the views call them by.
 */
public final class DrawHelper {

    public static void applyColor(StringBuilder prefix, String hex, Paint paint) {
        ColorUtil.setPaintColor(prefix, hex, paint);
    }

    public static double pointY(double angle, double r, double c) {
        return ArcMath.pointY(angle, r, c);
    }
}
