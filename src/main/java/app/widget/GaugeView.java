/*
 * Draws a gauge in one colour: thick open arcs inside an inset box, plus two filled dots. Variant
 * 0 and any other variant use different insets, stroke widths, angles and dot positions. All
 * dimensions derive from unit, one sixtieth of the width given to the constructor. The colour hex
 * is held in label; setColorHex replaces it and repaints only while attached, and typeface and
 * refresh calls do nothing.
 */
package app.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.widget.RelativeLayout;

import util.ColorUtil;
import theme.ThemedWidget;

public final class GaugeView extends RelativeLayout implements ThemedWidget {

    public String label = "";
    public final int width, height;
    public final Paint paint;
    public final RectF arcBounds;
    /**
     * Width 600 gives unit 10. Widths under 60 give 0, which collapses the insets, the stroke and
     * the dots.
     */
    public final int unit;
    public final int centerY;
    public final int variant;

    public boolean attached = false;

    public GaugeView(int width, int height, int variant, final Context context, final String colorHex) {

        super(context);
        setWillNotDraw(false);

        this.variant = variant;

        // Both branches set the same fields in the same way; variant is read again only in the
        // other methods.
        if (variant != 1) {

            attached = false;
            arcBounds = new RectF();
            paint = new Paint(Paint.ANTI_ALIAS_FLAG);
            label = colorHex;
            this.width = width;
            this.height = height;
            unit = this.width / 60;
            centerY = this.height / 2;

        } else {

            attached = false;
            arcBounds = new RectF();
            paint = new Paint(Paint.ANTI_ALIAS_FLAG);

            label = colorHex;
            this.width = width;
            this.height = height;

            unit = this.width / 60;
            centerY = this.height / 2;

        }

    }

    @Override
    public void setTypeface(final Typeface typeface) {}

    @Override
    public void setColorHex(final String label) {

        switch (variant) {

            case 0:
            {

                this.label = label;

                if (attached) {
                    invalidate();
                }

            }
            break;

            default:
            {

                this.label = label;

                if (attached) {
                    invalidate();
                }

            }
            break;

        }

    }

    @Override
    public void refresh() {}

    @Override
    public void onAttachedToWindow() {

        switch (variant) {

            case 0:
            {

                super.onAttachedToWindow();
                attached = true;

            }
            break;

            default:
            {

                super.onAttachedToWindow();
                attached = true;

            }
            break;

        }

    }

    @Override
    public void onDetachedFromWindow() {

        switch (variant) {

            case 0:
            {

                attached = false;
                super.onDetachedFromWindow();

            }
            break;

            default:
            {

                attached = false;
                super.onDetachedFromWindow();

            }
            break;

        }

    }

    @Override
    public void onDraw(final Canvas canvas) {

        switch (variant) {

            case 0:
            {

                ColorUtil.setPaintColor(new StringBuilder("#"), label, paint);
                paint.setStyle(Paint.Style.STROKE);
                paint.setStrokeWidth(3f);
                // Arcs are 6 units thick, 60 px at unit 10; this value replaces the 3 px set just
                // above.
                paint.setStrokeWidth(unit * 6);

                // Variant 0 insets the arc box by 5 units per side: 50 px at unit 10.
                arcBounds.set(unit * 5, unit * 5, width - unit * 5, height - unit * 5);

                // i takes 0, 80 and 160, so three 50-degree arcs start at 60, 140 and 220 degrees.
                // useCenter false draws open strokes with no lines to the centre.
                for (int i = 0; i < 200; i += 80) {
                    canvas.drawArc(arcBounds, i + 60f, 50, false, paint);
                }

                paint.setStyle(Paint.Style.FILL);
                // Dots of radius 2 units sit near the left edge, one 10 units above the centre
                // line and one 9 units above the bottom.
                canvas.drawCircle(unit * 6, centerY - unit * 10, unit * 2, paint);
                canvas.drawCircle(unit * 16, height - unit * 9, unit * 2, paint);

            }
            break;

            default:
            {

                ColorUtil.setPaintColor(new StringBuilder("#"), label, paint);
                paint.setStyle(Paint.Style.STROKE);
                paint.setStrokeWidth(unit * 4);

                // The other variant insets by 6 units and uses a thinner 4-unit stroke.
                arcBounds.set(unit * 6, unit * 6, width - unit * 6, height - unit * 6);

                // i takes 0, 70 and 140, and 210 ends the loop. So three 45-degree arcs start at
                // 255, 325 and 395 degrees, the last wrapping round to 35.
                for (int i = 0; i < 200; i += 70) {
                    canvas.drawArc(arcBounds, i + 255f, 45, false, paint);
                }

                paint.setStyle(Paint.Style.FILL);
                // Dots hug the right edge near a quarter and three quarters of the height, shifted
                // up by 4 and 5 units.
                canvas.drawCircle(width - unit * 14, centerY - centerY / 2 - unit * 4, unit * 2, paint);
                canvas.drawCircle(width - unit * 9, centerY + centerY / 2 - unit * 5, unit * 2, paint);

            }
            break;

        }

    }

}
