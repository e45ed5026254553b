/*
 * Draws corner brackets over a layout: each bracket is a set of stroked lines with small filled
 * dots at its open ends, scaled by a unit of one sixtieth of the width, and the mode fixed at
 * construction picks the variant. A colour string arrives through setColorHex, is kept in text,
 * and is handed to ColorUtil on every draw; a redraw is requested only while the view is attached.
 * Mode 0 and any mode other than 0, 1 or 2 use the size given to the second constructor. Mode 2
 * re-reads the view's own size on each draw. Mode 1 instead outlines the whole view as a closed
 * rectangle.
 */
package app.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Typeface;
import android.widget.RelativeLayout;

import theme.ThemedWidget;
import util.ColorUtil;

public final class CornerMarkView extends RelativeLayout implements ThemedWidget {

    /**
     * Selects the branch taken in onDraw. It is fixed at construction, and the single-context
     * constructor sets it to 2.
     */
    public final int mode;

    /**
     * Colour string set by the constructors and setColorHex; on each draw it is passed to
     * ColorUtil.setHexColor together with a builder already holding "#".
     */
    public String text;

    /**
     * Scale step equal to width / 60 with integer division, so a width of 600 gives 10 and any
     * width under 60 gives 0, collapsing every mark onto the edges. In mode 1 it holds the full
     * width instead.
     */
    public int unit;

    /**
     * Right edge of the drawing area; in mode 1 it holds the view height instead.
     */
    public int maxX;

    /**
     * Bottom edge of the drawing area; in mode 1 it holds width / 60, used as the inset and stroke
     * base.
     */
    public int maxY;

    public boolean attached = false;

    /**
     * Shared by the lines and the dots; onDraw switches its style between STROKE and FILL within a
     * single draw, so every branch sets the style before each use.
     */
    public final Paint paint;

    public final Path path;

    /**
     * Constructor for mode 2: no size is stored, because mode 2 reads width and height from the
     * view at draw time.
     */
    public CornerMarkView(Context context, String color) {
        super(context);
        mode = 2;
        // A layout skips its own onDraw unless told otherwise, and the marks are drawn there.
        setWillNotDraw(false);

        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setStyle(Paint.Style.STROKE);
        // Every onDraw branch sets its own style and stroke width before drawing, so these initial
        // values are overwritten.
        paint.setStrokeWidth(1);

        path = new Path();

        text = color;
    }

    /**
     * Stores the given size for the modes that draw from fixed fields; the paint keeps its default
     * settings until onDraw configures it.
     */
    public CornerMarkView(int width, int height, int mode, Context context, String color) {
        super(context);
        this.mode = mode;
        setWillNotDraw(false);

        paint = new Paint(Paint.ANTI_ALIAS_FLAG);

        path = new Path();

        text = color;

        // In mode 1 the sizes are taken from the view itself when drawing
        if (mode != 1) {
            maxX = width;
            maxY = height;
            // Example: a width of 600 gives a unit of 10, so in mode 0 each bracket reaches 8
            // units, 80 pixels, in from its corner.
            unit = width / 60;
        }
    }

    @Override
    public final void setColorHex(String label) {

        switch (mode) {
            case 0:
                text = label;
                if (attached) {
                    invalidate();
                }
                return;
            case 1:
                text = label;
                if (attached) {
                    invalidate();
                }
                return;
            case 2:
                text = label;
                if (attached) {
                    invalidate();
                }
                return;
            default:
                text = label;
                if (attached) {
                    invalidate();
                }
                return;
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
        // attached becomes true only after the parent class has finished attaching, and setColorHex
        // reads it to decide whether to invalidate.
        switch (mode) {
            case 0:
                super.onAttachedToWindow();
                attached = true;
                return;
            case 1:
                super.onAttachedToWindow();
                attached = true;
                return;
            case 2:
                super.onAttachedToWindow();
                attached = true;
                return;
            default:
                super.onAttachedToWindow();
                attached = true;
                return;
        }
    }

    @Override
    public final void onDetachedFromWindow() {
        // attached is cleared before the parent detaches, so setColorHex stops invalidating as
        // soon as detaching begins.
        switch (mode) {
            case 0:
                attached = false;
                super.onDetachedFromWindow();
                return;
            case 1:
                attached = false;
                super.onDetachedFromWindow();
                return;
            case 2:
                attached = false;
                super.onDetachedFromWindow();
                return;
            default:
                attached = false;
                super.onDetachedFromWindow();
                return;
        }
    }

    @Override
    public final void onDraw(Canvas canvas) {
        // The path is reused across draws, so it is cleared first to hold only this draw's marks.
        path.reset();
        switch (mode) {
            // Mode 0 uses the constructor sizes and insets each bracket 2 units from the edges.
            // With unit 10, the top-left bracket runs (20,80), (20,50), (50,20), (80,20), giving a
            // chamfered corner. The top-right and bottom-left brackets are plain right angles, and
            // the bottom-right bracket is chamfered again.
            case 0: {
                ColorUtil.setHexColor(new StringBuilder("#"), text, paint);
                paint.setStyle(Paint.Style.STROKE);
                paint.setStrokeWidth(3);

                path.moveTo(2 * unit, 8 * unit);
                path.lineTo(2 * unit, 5 * unit);
                path.lineTo(5 * unit, 2 * unit);
                path.lineTo(8 * unit, 2 * unit);

                path.moveTo(maxX - (2 * unit), 8 * unit);
                path.lineTo(maxX - 2 * unit, 2 * unit);
                path.lineTo(maxX - 8 * unit, 2 * unit);

                path.moveTo(2 * unit, maxY - (8 * unit));
                path.lineTo(2 * unit, maxY - 2 * unit);
                path.lineTo(8 * unit, maxY - 2 * unit);

                path.moveTo(maxX - (2 * unit), maxY - (8 * unit));
                path.lineTo(maxX - (2 * unit), maxY - (5 * unit));
                path.lineTo(maxX - (5 * unit), maxY - (2 * unit));
                path.lineTo(maxX - (8 * unit), maxY - (2 * unit));

                // All four brackets are stroked in one call before the paint switches to FILL for
                // the dots; doing it the other way round would fill the path instead of outlining
                // it.
                canvas.drawPath(path, paint);

                paint.setStyle(Paint.Style.FILL);

                // The dots sit on the two open ends of each bracket. The radius unit / 3 uses
                // integer division, so unit 10 gives 3 and any unit below 3 gives radius 0.
                canvas.drawCircle(2 * unit, 8 * unit, unit / 3, paint);
                canvas.drawCircle(8 * unit, 2 * unit, unit / 3, paint);

                canvas.drawCircle(maxX - (2 * unit), 8 * unit, unit / 3, paint);
                canvas.drawCircle(maxX - (8 * unit), 2 * unit, unit / 3, paint);

                canvas.drawCircle(2 * unit, maxY - (8 * unit), unit / 3, paint);
                canvas.drawCircle(8 * unit, maxY - (2 * unit), unit / 3, paint);

                canvas.drawCircle(maxX - (2 * unit), maxY - (8 * unit), unit / 3, paint);
                canvas.drawCircle(maxX - (8 * unit), maxY - (2 * unit), unit / 3, paint);

                return;
            }
            case 1: {
                // Mode 1 reuses the fields differently: maxX takes the height, unit the width, and
                // maxY width / 60. For a 600 by 200 view this gives maxX 200, unit 600, maxY 10,
                // and a stroke width of 10 / 6 = 1.
                maxX = getHeight();
                unit = getWidth();
                maxY = unit / 60;
                paint.setColor(Color.parseColor("#" + "000000"));
                paint.setStyle(Paint.Style.FILL);
                paint.setStrokeWidth(maxY / 6);

                path.reset();

                // The outline starts inset by maxY / 4, which is 2 in the example, and runs to the
                // far corner (unit, maxX), here (600, 200), before closing.
                path.moveTo(maxY / 4, maxY / 4);
                path.lineTo(unit, maxY / 4);

                path.lineTo(unit, maxX);
                path.lineTo(maxY / 4, maxX);
                path.lineTo(maxY / 4, maxY / 4);
                path.close();

                ColorUtil.setHexColor(new StringBuilder("#"), text, paint);
                // The style switches to STROKE just before drawing, so the closed rectangle is
                // outlined rather than filled.
                paint.setStyle(Paint.Style.STROKE);
                canvas.drawPath(path, paint);

                return;
            }
            case 2: {
                // Mode 2 measures the view on every draw, so it follows layout size changes, and
                // its brackets sit 1 unit from the edges instead of 2. A width of 600 gives unit
                // 10 and a top-left bracket at (10,80), (10,50), (50,10), (80,10).
                maxX = getWidth();
                maxY = getHeight();
                unit = maxX / 60;

                ColorUtil.setHexColor(new StringBuilder("#"), text, paint);
                paint.setStyle(Paint.Style.STROKE);
                paint.setStrokeWidth(3);

                path.moveTo(unit, 8 * unit);
                path.lineTo(unit, 5 * unit);
                path.lineTo(5 * unit, unit);
                path.lineTo(8 * unit, unit);

                path.moveTo(maxX - unit, 8 * unit);
                path.lineTo(maxX - unit, unit);
                path.lineTo(maxX - 8 * unit, unit);

                path.moveTo(unit, maxY - (8 * unit));
                path.lineTo(unit, maxY - unit);
                path.lineTo(8 * unit, maxY - unit);

                path.moveTo(maxX - unit, maxY - (8 * unit));
                path.lineTo(maxX - unit, maxY - (5 * unit));
                path.lineTo(maxX - (5 * unit), maxY - unit);
                path.lineTo(maxX - (8 * unit), maxY - unit);

                canvas.drawPath(path, paint);

                paint.setStyle(Paint.Style.FILL);

                canvas.drawCircle(unit, 8 * unit, unit / 3, paint);
                canvas.drawCircle(8 * unit, unit, unit / 3, paint);

                canvas.drawCircle(maxX - unit, 8 * unit, unit / 3, paint);
                canvas.drawCircle(maxX - (8 * unit), unit, unit / 3, paint);

                canvas.drawCircle(unit, maxY - (8 * unit), unit / 3, paint);
                canvas.drawCircle(8 * unit, maxY - unit, unit / 3, paint);

                canvas.drawCircle(maxX - unit, maxY - (8 * unit), unit / 3, paint);
                canvas.drawCircle(maxX - (8 * unit), maxY - unit, unit / 3, paint);

                return;
            }
            default: {
                // Any other mode first paints the whole canvas black, then draws the same
                // 2-unit-inset brackets and dots as mode 0 from the constructor sizes.
                canvas.drawColor(Color.BLACK);
                ColorUtil.setHexColor(new StringBuilder("#"), text, paint);
                paint.setStyle(Paint.Style.STROKE);
                paint.setStrokeWidth(3);

                path.moveTo(2 * unit, 8 * unit);
                path.lineTo(2 * unit, 5 * unit);
                path.lineTo(5 * unit, 2 * unit);
                path.lineTo(8 * unit, 2 * unit);

                path.moveTo(maxX - (2 * unit), 8 * unit);
                path.lineTo(maxX - 2 * unit, 2 * unit);
                path.lineTo(maxX - 8 * unit, 2 * unit);

                path.moveTo(2 * unit, maxY - (8 * unit));
                path.lineTo(2 * unit, maxY - 2 * unit);
                path.lineTo(8 * unit, maxY - 2 * unit);

                path.moveTo(maxX - (2 * unit), maxY - (8 * unit));
                path.lineTo(maxX - (2 * unit), maxY - (5 * unit));
                path.lineTo(maxX - (5 * unit), maxY - (2 * unit));
                path.lineTo(maxX - (8 * unit), maxY - (2 * unit));

                canvas.drawPath(path, paint);

                paint.setStyle(Paint.Style.FILL);

                canvas.drawCircle(2 * unit, 8 * unit, unit / 3, paint);
                canvas.drawCircle(8 * unit, 2 * unit, unit / 3, paint);

                canvas.drawCircle(maxX - (2 * unit), 8 * unit, unit / 3, paint);
                canvas.drawCircle(maxX - (8 * unit), 2 * unit, unit / 3, paint);

                canvas.drawCircle(2 * unit, maxY - (8 * unit), unit / 3, paint);
                canvas.drawCircle(8 * unit, maxY - (2 * unit), unit / 3, paint);

                canvas.drawCircle(maxX - (2 * unit), maxY - (8 * unit), unit / 3, paint);
                canvas.drawCircle(maxX - (8 * unit), maxY - (2 * unit), unit / 3, paint);

                return;
            }
        }
    }
}
