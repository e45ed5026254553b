/*
 * Draws the path with the paint as it is, then returns a new StringBuilder holding prefix, ready
 * for helpers that append a hex.
 */
package drawing;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;

/**
 * Draws a path and hands back a builder holding the colour prefix for the next paint.
 */
public final class CanvasHelper {

    public static StringBuilder drawPath(Canvas canvas, Path path, Paint paint, String prefix) {
        canvas.drawPath(path, paint);
        return new StringBuilder(prefix);
    }
}
