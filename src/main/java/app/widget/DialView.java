/*
 * Draws a dial: a circle just inside the view's half-width, then 80 straight tick lines. Each
 * tick's ends are points placed by ColorUtil.pointX and ArcMath.pointY from an angle, the radius
 * and the centre. The label field holds the colour hex. setColorHex replaces it, and onDraw passes
 * it to ColorUtil.setPaintColor with a "#" prefix for the circle and "#80" for the ticks. Typeface
 * and refresh calls are ignored.
 */
package app.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.widget.RelativeLayout;

import util.ColorUtil;
import geometry.ArcMath;
import theme.ThemedWidget;

public final class DialView extends RelativeLayout implements ThemedWidget {

    public final Paint paint;
    public String label;
    public final int tickWidth, centerX, centerY, radius;
    /**
     * Scratch values rewritten for every line in onDraw; they carry nothing from one draw to the
     * next.
     */
    public double angle, endAngle, startX, startY, endX;
    public boolean attached;

    public DialView(int width, int height, Context context, String label) {
        super(context);
        setWillNotDraw(false);
        this.attached = false;
        this.label = label;
        this.paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        // All drawing sizes come from the width. Width 600 gives tickWidth 10, a circle stroke of
        // 3 (10 / 3), a tick stroke of 2 (10 / 4) and radius 300; height only sets centerY.
        this.tickWidth = width / 60;
        this.centerX = width / 2;
        this.centerY = height / 2;
        this.radius = this.centerX;
    }

    @Override
    public void setColorHex(String label) {
        this.label = label;
        // Repaints only while attached; otherwise the new colour is used on the next draw.
        if (this.attached) invalidate();
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        this.attached = true;
    }

    @Override
    public void onDetachedFromWindow() {
        this.attached = false;
        super.onDetachedFromWindow();
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        Paint p = this.paint;
        ColorUtil.setPaintColor(new StringBuilder("#"), this.label, p);
        p.setStrokeWidth(this.tickWidth / 3);
        p.setStyle(Paint.Style.STROKE);
        int cx = this.centerX, cy = this.centerY, tw = this.tickWidth / 4, r = this.radius;
        // The circle is pulled in by the tick stroke: with radius 300 and tw 2 it is drawn at 298.
        canvas.drawCircle(cx, cy, (float) (r - tw), p);
        ColorUtil.setPaintColor(new StringBuilder("#80"), this.label, p);
        p.setStrokeWidth((float) tw);
        // ticks on the left and right halves, mirrored across the horizontal axis
        int i = 0, b;
        while (true) {
            // Each pass draws two lines, one from -b to b+180 degrees and one from b+4 to 176-b
            // degrees. b steps by 4 from 0 and the loop breaks after b = 76, giving 20 passes and
            // 40 lines.
            b = i * 4;
            this.angle = (0 - b) * Math.PI / 180;
            this.startX = ColorUtil.pointX(this.angle, (double) r, (double) cx);
            this.startY = ArcMath.pointY(this.angle, (double) r, (double) cy);
            this.endX = ColorUtil.pointX((endAngle = (b + 180) * Math.PI / 180), (double) r, (double) cx);
            double endY = ArcMath.pointY(endAngle, (double) r, cy);
            // Coordinates are truncated to int before drawing, so the line ends snap to whole
            // pixels.
            canvas.drawLine((int) startX, (int) startY, (int) endX, (int) endY, p);
            this.startX = ColorUtil.pointX((this.angle = (b + 4) * Math.PI / 180), (double) r, (double) cx);
            this.startY = ArcMath.pointY(this.angle, (double) r, (double) cy);
            this.endX = ColorUtil.pointX((endAngle = (176 - b) * Math.PI / 180), (double) r, (double) cx);
            endY = ArcMath.pointY(endAngle, (double) r, cy);
            canvas.drawLine((int) startX, (int) startY, (int) endX, (int) endY, p);
            i++;
            if (b == 76) break;
        }

        // ticks on the top and bottom halves, mirrored across the vertical axis
        int j = 0, c2;
        while (true) {
            c2 = j * 4;
            // Same scheme turned by 90 degrees: c2-90 to 90-c2, then -94-c2 to c2+94, for c2 = 0,
            // 4, ..., 76. That adds another 40 lines.
            this.angle = (c2 - 90) * Math.PI / 180;
            this.startX = ColorUtil.pointX(this.angle, (double) r, (double) cx);
            this.startY = ArcMath.pointY(this.angle, (double) r, (double) cy);
            this.endX = ColorUtil.pointX((endAngle = (90 - c2) * Math.PI / 180), (double) r, (double) cx);
            double endY = ArcMath.pointY(endAngle, (double) r, cy);
            canvas.drawLine((int) startX, (int) startY, (int) endX, (int) endY, p);
            this.startX = ColorUtil.pointX((this.angle = (-94 - c2) * Math.PI / 180), (double) r, (double) cx);
            this.startY = ArcMath.pointY(this.angle, (double) r, (double) cy);
            this.endX = ColorUtil.pointX((endAngle = (c2 + 94) * Math.PI / 180), (double) r, (double) cx);
            endY = ArcMath.pointY(endAngle, (double) r, cy);
            canvas.drawLine((int) startX, (int) startY, (int) endX, (int) endY, p);
            j++;
            if (c2 == 76) break;
        }
    }

    @Override
    public void setTypeface(Typeface typeface) {
    }

    @Override
    public void refresh() {
    }
}
