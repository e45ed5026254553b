/*
 * Draws a short horizontal stroke at mid-height from the left edge that joins the lower half of an
 * ellipse filling the rest of the view, with a 3-pixel stroke. setColorHex stores its argument in
 * text, which onDraw uses as the color code, and redraws only while attached.
 */
package app.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.widget.RelativeLayout;

import theme.ThemedWidget;
import util.ColorUtil;

public final class LabelView extends RelativeLayout implements ThemedWidget {
    public String text = "";
    public boolean attached = false;
    public final RectF arcBounds = new RectF();
    public final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final Path path = new Path();
    public final int width;
    public final int height;
    public final int midY;
    public final int unit;

    public LabelView(int width, int height, Context mContext, String text) {
        super(mContext);
        setWillNotDraw(false);
        this.text = text;
        this.width = width;
        this.height = height;
        this.unit = width / 60;
        this.midY = height / 2;
    }

    @Override
    public final void refresh() {
    }

    @Override
    public final void setColorHex(String str) {
        this.text = str;
        if (this.attached) {
            invalidate();
        }
    }

    @Override
    public final void setTypeface(Typeface typeface) {
    }

    @Override
    public final void onAttachedToWindow() {
        super.onAttachedToWindow();
        this.attached = true;
    }

    @Override
    public final void onDetachedFromWindow() {
        this.attached = false;
        super.onDetachedFromWindow();
    }

    @Override
    public final void onDraw(Canvas canvas) {
        Paint paint = this.paint;
        ColorUtil.applyColor(new StringBuilder("#"), this.text, paint);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(3.0f);
        Path path = this.path;
        float lineY = this.midY;
        path.reset();
        path.moveTo(0.0f, lineY);
        path.lineTo(this.unit * 5, lineY);
        canvas.drawPath(path, paint);
        // For width 240 and height 60: unit 4, the line runs from x 0 to 20 at y 30, and the
        // bounds span 20 to 240 by 4 to 56. Their vertical center is midY, so the arc, sweeping
        // clockwise from 3 o'clock through the bottom to 9 o'clock, ends where the line ends.
        this.arcBounds.set(this.unit * 5, this.unit, this.width, this.height - this.unit);
        canvas.drawArc(this.arcBounds, 0.0f, 180.0f, false, paint);
        canvas.drawPath(path, paint);
    }
}
