/*
 * Draws one of two fixed outline figures, chosen by mode: mode 0 strokes a frame of paired
 * horizontal lines closed by two half-oval arcs, and every other mode fills a mirrored two-sided
 * figure and then strokes a circle, detail lines and two arcs over it. All sizes derive from unit,
 * the constructor width / 60. attached follows window attachment, so setColorHex, which stores the
 * colour label, redraws only a view already on screen. refresh and setTypeface do nothing.
 */
package app.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.widget.RelativeLayout;

import geometry.ArcMath;

import drawing.CanvasHelper;
import helpers.DrawHelper;
import theme.ThemedWidget;

public final class ShapeView extends RelativeLayout implements ThemedWidget {
    public boolean attached;
    public final Paint paint;
    public final RectF bounds;
    public final Path path;
    public String label;
    public final int mode;
    public final int width;
    public final int height;
    public final int unit;

    public ShapeView(int width, int viewHeight, int mode, Context context, String label) {
        super(context);
        setWillNotDraw(false);
        this.attached = false;
        this.paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        this.mode = mode;
        // Mode 1 stores crossed half sizes, height as half the view width and width as half the
        // view height, so (height, width) is the view centre the second figure is laid out around;
        // other modes store the sizes unchanged.
        if (this.mode != 1) {
            this.attached = false;
            this.bounds = new RectF();
            this.path = new Path();
            this.label = label;
            this.width = width;
            this.height = viewHeight;
            this.unit = width / 60;
        } else {
            this.label = label;
            this.height = width / 2;
            this.width = viewHeight / 2;
            // unit is taken from the full width argument in both branches.
            this.unit = width / 60;
            this.path = new Path();
            this.bounds = new RectF();
        }
    }

    @Override
    public final void setColorHex(String label) {
        // Both branches store the label; invalidate runs only when attached, otherwise the label
        // is used at the first draw.
        switch (this.mode) {
            case 0: {
                this.label = label;
                if (this.attached) {
                    this.invalidate();
                }
                return;
            }
            default: {
                this.label = label;
                if (this.attached) {
                    this.invalidate();
                }
                return;
            }
        }
    }

    @Override
    public final void setTypeface(Typeface typeface) {
    }

    @Override
    public final void refresh() {
    }

    @Override
    public final void onAttachedToWindow() {
        switch (this.mode) {
            case 0: {
                super.onAttachedToWindow();
                this.attached = true;
                return;
            }
            default: {
                super.onAttachedToWindow();
                this.attached = true;
                return;
            }
        }
    }

    @Override
    public final void onDetachedFromWindow() {
        switch (this.mode) {
            case 0: {
                this.attached = false;
                super.onDetachedFromWindow();
                return;
            }
            default: {
                this.attached = false;
                super.onDetachedFromWindow();
                return;
            }
        }
    }

    @Override
    public final void onDraw(Canvas canvas) {
        Path path = this.path;
        RectF bounds = this.bounds;
        Paint paint = this.paint;
        int width = this.width;
        int height = this.height;
        int unit = this.unit;
        // Only mode 0 takes the case and returns; every other mode falls through to the second
        // figure.
        switch (this.mode) {
            case 0: {
                DrawHelper.applyColor(new StringBuilder("#"), this.label, paint);
                paint.setStyle(Paint.Style.STROKE);
                paint.setStrokeWidth(3);
                int lineStart = 7 * unit;
                float top = unit;
                path.reset();
                path.moveTo(lineStart, top);
                float lineEnd = width - lineStart;
                path.lineTo(lineEnd, top);
                float innerStart = unit * 10;
                float innerY = unit * 2;
                path.moveTo(innerStart, innerY);
                float innerEnd = width - innerStart;
                path.lineTo(innerEnd, innerY);
                float arcInset = unit * 5;
                float bottom = height - unit;
                // The right arc box runs from innerEnd to width - 5 units; start 270 with sweep
                // 180 goes from the top through the right side to the bottom.
                bounds.set(innerEnd, top, width - arcInset, bottom);
                path.addArc(bounds, 270f, 180f);
                // The left box spans 5 to 10 units; start 90 with sweep 180 goes from the bottom
                // through the left side to the top.
                bounds.set(arcInset, top, innerStart, bottom);
                path.addArc(bounds, 90f, 180f);
                path.moveTo(lineStart, bottom);
                path.lineTo(lineEnd, bottom);
                // Mirrors the inner line to height - 2 units, matching the outer bottom line at
                // height - unit.
                innerY = height - innerY;
                path.moveTo(innerStart, innerY);
                path.lineTo(innerEnd, innerY);
                canvas.drawPath(path, paint);
                return;
            }
        }
        // The fill pass builds its colour from "#66" and the label; the stroke pass later uses
        // CanvasHelper's result as its prefix.
        DrawHelper.applyColor(new StringBuilder("#66"), this.label, paint);
        paint.setStyle(Paint.Style.FILL);
        path.reset();
        int unit4 = unit * 4;
        // Left-half x values are offsets leftwards from height; the right half reuses the same
        // offsets rightwards, e.g. height - 4 units and height + 4 units.
        float innerLeftX = height - unit4;
        float topY = width - unit;
        path.moveTo(innerLeftX, topY);
        int unit7 = unit * 7;
        path.lineTo(height - unit7, topY);
        int unit9 = unit * 9;
        float shoulderY = width + unit;
        path.lineTo(height - unit9, shoulderY);
        int halfHeight = height / 2;
        int unit6 = unit * 6;
        float leftArmX = halfHeight - unit6;
        path.lineTo(leftArmX, shoulderY);
        int unit10 = unit * 10;
        float leftEdgeX = halfHeight - unit10;
        int unit5 = unit * 5;
        float armY = unit5 + width;
        path.lineTo(leftEdgeX, armY);
        float bottomY = unit6 + width;
        // The x returned by ArcMath.linesAndDifference is where the left neck line ends.
        float nextX = ArcMath.linesAndDifference(path, leftEdgeX, bottomY, innerLeftX, bottomY, height, unit);
        int unit2 = unit * 2;
        float neckY = unit2 + width;
        path.lineTo(nextX, neckY);
        float innerRightX = unit4 + height;
        path.moveTo(innerRightX, topY);
        path.lineTo(unit7 + height, topY);
        path.lineTo(unit9 + height, shoulderY);
        // rightBase = halfHeight + height makes the right arm mirror the left one about height:
        // halfHeight - 6 units pairs with rightBase + 6 units.
        int rightBase = halfHeight + height;
        float rightArmX = unit6 + rightBase;
        path.lineTo(rightArmX, shoulderY);
        float rightEdgeX = unit10 + rightBase;
        path.lineTo(rightEdgeX, armY);
        path.lineTo(rightEdgeX, bottomY);
        path.lineTo(innerRightX, bottomY);
        path.lineTo(height + unit, neckY);
        // The filled path goes to CanvasHelper.drawPath with "#", and its return value is the
        // colour prefix for the stroke pass.
        DrawHelper.applyColor(CanvasHelper.drawPath(canvas, path, paint, "#"), this.label, paint);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(3);
        // For a mode 1 view of 600x300 (height 300, width 150, unit 10) the circle is centred at
        // (300, 130) with radius 40.
        canvas.drawCircle((float) height, (float) (width - unit2), (float) unit4, paint);
        // The detail strokes reuse the same mirrored x pairs as the fill, with the path reset
        // first so the fill outline is not stroked again.
        path.reset();
        path.moveTo(leftArmX, neckY);
        int unit8 = unit * 8;
        float leftDetailX = halfHeight - unit8;
        float detailY = unit4 + width;
        path.lineTo(leftDetailX, detailY);
        path.moveTo(leftDetailX, armY);
        path.lineTo(halfHeight - unit5, armY);
        path.moveTo(rightArmX, neckY);
        float rightDetailX = unit8 + rightBase;
        path.lineTo(rightDetailX, detailY);
        path.moveTo(rightDetailX, armY);
        path.lineTo(unit5 + rightBase, armY);
        canvas.drawPath(path, paint);
        // The arc box is 11 by 15 units centred on (height, width / 2); for the same 600x300 view
        // it is (245, 0, 355, 150).
        float arcLeft = (float) ((double) height - 5.5 * (double) unit);
        float arcTop = (float) ((double) (width / 2) - 7.5 * (double) unit);
        float arcRight = (float) ((double) height + 5.5 * (double) unit);
        float arcBottom = (float) ((double) (width / 2) + 7.5 * (double) unit);
        bounds.set(arcLeft, arcTop, arcRight, arcBottom);
        // The two 35-degree arcs, 30 to 65 and 115 to 150, mirror each other about 90 degrees, the
        // bottom of the box.
        canvas.drawArc(bounds, 30f, 35f, false, paint);
        canvas.drawArc(bounds, 115f, 35f, false, paint);
    }
}
