/*
 * Draws a thin line icon whose shape depends on mode. Mode 0 draws a bracket-like figure with a
 * dot at each end; any other mode draws two mirrored step shapes, one at each side edge. All
 * geometry scales from unit, which is one sixtieth of the width, and is rebuilt on every onDraw
 * using one shared Path and Paint. setColorHex stores the color string in text and asks for a
 * redraw only while attached, which the attach and detach callbacks track. setTypeface and refresh
 * do nothing.
 */
package app.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Typeface;
import android.widget.RelativeLayout;

import geometry.ArcMath;

import theme.ThemedWidget;
import util.ColorUtil;

public final class ArrowIconView extends RelativeLayout implements ThemedWidget
{
    /**
     * Holds the color string that onDraw passes to ColorUtil.applyHexColor on every draw, not any
     * visible text.
     */
    public String text = "";
    /**
     * Integer division of the width by 60, so width 600 gives 10. Any width under 60 gives 0,
     * which collapses every coordinate derived from it.
     */
    public final int unit;
    /**
     * Set only by the attach and detach callbacks, and used to skip invalidate while the view is
     * not in a window.
     */
    public boolean attached = false;
    public final int width;
    public final int height;
    public final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final Path path = new Path();
    public final int halfHeight;

    public final int mode;

    public ArrowIconView(final int width, final int height, final int mode, final Context context, final String text) {
        super(context);
        setWillNotDraw(false);
        this.text = "";
        this.attached = false;
        this.mode = mode;
        // Only modes other than 1 set a 1px stroke here. Both onDraw branches set the style and a
        // 3px stroke themselves, so this setting is replaced at the first draw.
        if (mode != 1) {
            this.paint.setStyle(Paint.Style.STROKE);
            this.paint.setStrokeWidth(1.0f);
            this.text = text;
            this.width = width;
            this.height = height;
            this.unit = width / 60;
            this.halfHeight = height / 2;
        }
        else {
            this.text = text;
            this.width = width;
            this.height = height;
            this.unit = width / 60;
            this.halfHeight = height / 2;
        }
    }
    
    @Override
    public void setColorHex(final String text) {
        if (this.mode != 1) {
            this.text = text;
            // The new color is kept either way; while detached it simply takes effect at the next
            // draw after attaching.
            if (this.attached) {
                this.invalidate();
            }
        }
        else {
            this.text = text;
            if (this.attached) {
                this.invalidate();
            }
        }
    }
    
    @Override
    public void onAttachedToWindow() {
        if (this.mode != 1) {
            super.onAttachedToWindow();
            this.attached = true;
        }
        else {
            super.onAttachedToWindow();
            this.attached = true;
        }
    }
    
    @Override
    public void onDetachedFromWindow() {
        if (this.mode != 1) {
            this.attached = false;
            super.onDetachedFromWindow();
        }
        else {
            this.attached = false;
            super.onDetachedFromWindow();
        }
    }
    
    @Override
    public void onDraw(final Canvas canvas) {
        final Path path = this.path;
        final Paint paint = this.paint;
        final int unit = this.unit;
        final int halfHeight = this.halfHeight;
        final int width = this.width;
        // The path is reused across draws, so it is cleared first to hold only this draw's lines.
        path.reset();
        // Worked example for mode 0 with width 600 (unit 10): the line starts at x 100, the
        // bracket sits at x 150, ticks reach x 180, and the top is at y 20 with the bottom at
        // height minus 20.
        if (this.mode == 0) {
            ColorUtil.applyHexColor(new StringBuilder("#"), this.text, paint);
            paint.setStyle(Paint.Style.STROKE);
            paint.setStrokeWidth(3.0f);
            final int leftX = unit * 10;
            final float startX = (float)leftX;
            final float midY = (float)halfHeight;
            path.moveTo(startX, midY);
            final int bracketX = unit * 15;
            final float bracketLeft = (float)bracketX;
            path.lineTo(bracketLeft, midY);
            final int edge = unit * 2;
            final float topY = (float)edge;
            path.lineTo(bracketLeft, topY);
            final int tickX = unit * 18;
            final float tickLeft = (float)tickX;
            path.lineTo(tickLeft, topY);
            path.lineTo(bracketLeft, topY);
            final float bottomY = (float)(this.height - edge);
            // The left bracket's bottom segment is passed to ArcMath.linesAndDifference together
            // with width and leftX. Its returned x is used both as the start of the next subpath
            // and as the center of the right-hand dot.
            final float endX = ArcMath.linesAndDifference(path, bracketLeft, bottomY, tickLeft, bottomY, width, leftX);
            path.moveTo(endX, midY);
            // Mirrors the left bracket across the width; width 600 and unit 10 put it at x 450.
            final float bracketRight = (float)(width - bracketX);
            // The returned x is used as the outer end of the right bracket's top and bottom ticks.
            final float tickRight = ArcMath.linesAndDifference(path, bracketRight, midY, bracketRight, topY, width, tickX);
            path.lineTo(tickRight, topY);
            path.lineTo(bracketRight, topY);
            path.lineTo(bracketRight, bottomY);
            path.lineTo(tickRight, bottomY);
            canvas.drawPath(path, paint);
            // The dots are filled after the path is stroked, so the style change does not affect
            // the lines.
            paint.setStyle(Paint.Style.FILL);
            // Integer division: unit 10 gives radius 3, and a unit below 3 gives radius 0.
            final float dotRadius = (float)(unit / 3);
            canvas.drawCircle(startX, midY, dotRadius, paint);
            canvas.drawCircle(endX, midY, dotRadius, paint);
        }
        else {
            ColorUtil.applyHexColor(new StringBuilder("#"), this.text, paint);
            paint.setStyle(Paint.Style.STROKE);
            paint.setStrokeWidth(3.0f);
            final float midY = (float)halfHeight;
            path.moveTo((float)width, midY);
            final int stepX = unit * 6;
            final float outerRight = (float)(width - stepX);
            path.lineTo(outerRight, midY);
            final float upperY = (float)(halfHeight - stepX);
            path.lineTo(outerRight, upperY);
            final int innerX = unit * 11;
            final float innerRight = (float)(width - innerX);
            // The y returned by ArcMath.lineAndOffset is reused as the middle tick height for both
            // the right and left shapes.
            final float nextY = ArcMath.lineAndOffset(path, innerRight, upperY, unit, 10, halfHeight);
            path.lineTo(innerRight, nextY);
            final int tipX = unit * 14;
            final float tipRight = (float)(width - tipX);
            path.lineTo(tipRight, nextY);
            path.lineTo(innerRight, nextY);
            final float baseY = (float)(halfHeight - unit * 2);
            path.lineTo(innerRight, baseY);
            path.lineTo(tipRight, baseY);
            canvas.drawPath(path, paint);
            // The right shape is drawn and the path emptied, so the next drawPath strokes only the
            // left shape instead of repeating the right one.
            path.reset();
            // The left shape starts at x unit rather than 0, while the right one starts at the
            // full width.
            path.moveTo((float)unit, midY);
            final float outerLeft = (float)stepX;
            path.lineTo(outerLeft, midY);
            path.lineTo(outerLeft, upperY);
            final float innerLeft = (float)innerX;
            path.lineTo(innerLeft, upperY);
            path.lineTo(innerLeft, nextY);
            final float tipLeft = (float)tipX;
            path.lineTo(tipLeft, nextY);
            path.lineTo(innerLeft, nextY);
            path.lineTo(innerLeft, baseY);
            path.lineTo(tipLeft, baseY);
            canvas.drawPath(path, paint);
        }
    }
    
    @Override
    public void setTypeface(final Typeface typeface) {
    }
    
    @Override
    public void refresh() {
    }
}
