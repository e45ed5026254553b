/*
 * Draws two open, left-pointing chevrons in white 6-pixel strokes, a large outer one and a smaller
 * one to its right, as one path rebuilt on every draw. All coordinates come from the constructor:
 * unit is width / 60 and the centre is half the width and half the height.
 */
package app.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.widget.RelativeLayout;

public final class NavArrowView extends RelativeLayout {
    public final Paint paint;
    public final Path path;
    public final int height;
    public final int unit;
    public final int centerX;
    public final int centerY;

    public NavArrowView(int width, int height, Context context) {
        super(context);
        setWillNotDraw(false);
        this.paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        this.path = new Path();
        this.height = height;
        this.unit = width / 60;
        this.centerX = width / 2;
        this.centerY = height / 2;
    }

    @Override
    public final void onDraw(Canvas canvas) {
        this.paint.setColor(Color.WHITE);
        this.paint.setStyle(Paint.Style.STROKE);
        this.paint.setStrokeWidth(6);
        this.path.reset();
        // Outer chevron: for 600x400 (unit 10, centre (300, 200)) it runs from (300, 50) to (10,
        // 200) to (300, 350).
        this.path.moveTo((float) this.centerX, (float) (this.unit * 5));
        this.path.lineTo((float) this.unit, (float) this.centerY);
        this.path.lineTo((float) this.centerX, (float) (this.height - this.unit * 5));
        // moveTo starts a separate subpath; for 600x400 the inner chevron runs from (400, 150) to
        // (220, 200) to (400, 250), and it becomes a flat line when height / 2 equals 15 units.
        this.path.moveTo((float) (this.centerX + this.unit * 10), (float) (this.unit * 15));
        this.path.lineTo((float) (this.unit * 22), (float) this.centerY);
        this.path.lineTo((float) (this.centerX + this.unit * 10), (float) (this.height - this.unit * 15));
        canvas.drawPath(this.path, this.paint);
    }
}
