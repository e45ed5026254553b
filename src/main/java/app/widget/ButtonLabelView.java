/*
 * Draws one white text label: variant 0 shows the R.string.next text and any other variant the
 * R.string.previous text. The constructor calls initialize, which stores the size and context and
 * creates the path and text paint. onDraw then lays the label along a horizontal path at 65% of
 * the height, centred across the width. setTypeface and refresh change what is drawn, and they
 * repaint only while the attached flag is true; the window attach and detach callbacks keep that
 * flag.
 */
package app.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Typeface;
import android.text.TextPaint;
import android.widget.RelativeLayout;

import com.lw.hitechnewest.launcher.R;

import theme.ThemedWidget;

public final class ButtonLabelView extends RelativeLayout implements ThemedWidget {

    /**
     * Applied to textPaint on every draw, so a new typeface needs only a repaint, not a new paint.
     */
    public Typeface typeface;
    public String label = "";
    /**
     * True only between onAttachedToWindow and onDetachedFromWindow. While it is false, setters
     * store their value without invalidating, and the next draw reads the stored fields.
     */
    public boolean attached = false;
    public final int variant;
    public TextPaint textPaint;
    public Path path;

    /**
     * These are the sizes handed to the constructor, not the measured layout size; onDraw scales
     * the text and its baseline from them.
     */
    public int viewWidth, viewHeight;
    public Context context;

    public ButtonLabelView(int width, int height, int variant, final Context context, final Typeface typeface) {

        super(context);

        this.variant = variant;
        // A layout skips its own onDraw unless told otherwise, and the label is drawn there.
        setWillNotDraw(false);

        // Both branches store the typeface and run initialize, so variant matters only through the
        // string chosen there and in refresh.
        if (variant != 1) {

            label = "";
            attached = false;
            this.typeface = typeface;
            initialize(context, width, height);

        } else {

            this.typeface = typeface;
            initialize(context, width, height);
        }

    }

    /**
     * When width and height are both 0 this returns before anything is set. path, textPaint and
     * context then stay null, and onDraw and refresh need them. A single zero dimension does
     * not skip setup.
     */
    public final void initialize(final Context context, final int width, final int height) {

        switch (variant) {

            case 0:
            {

                if(width == 0 && height == 0) {
                    return;
                }

                this.context = context;
                viewWidth = width;
                viewHeight = height;

                path = new Path();
                textPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
                // Overwrites the empty default label. The text is looked up here and again only in
                // refresh.
                label = context.getResources().getString(R.string.next);

            }
            break;

            default:
            {

                if(width == 0 && height == 0) {
                    return;
                }

                this.context = context;
                viewWidth = width;
                viewHeight = height;

                path = new Path();
                textPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
                label = context.getResources().getString(R.string.previous);

            }
            break;

        }

    }

    @Override
    public void setTypeface(final Typeface typeface) {

        switch (variant) {

            case 0:
            {

                this.typeface = typeface;

                if (attached) {
                    invalidate();
                }

            }
            break;

            default:
            {

                this.typeface = typeface;

                if (attached) {
                    invalidate();
                }

            }
            break;

        }

    }

    /**
     * No colour is applied here, because onDraw always paints the label white.
     */
    @Override
    public void setColorHex(final String label) {

    }

    @Override
    public void refresh() {

        // Re-reads the string through the context saved by initialize, so a changed resource value
        // appears without recreating the view.
        switch (variant) {

            case 0:
            {

                label = context.getResources().getString(R.string.next);

                if (attached) {
                    invalidate();
                }

            }
            break;

            default:
            {

                label = context.getResources().getString(R.string.previous);

                if (attached) {
                    invalidate();
                }

            }
            break;

        }

    }

    @Override
    public void onAttachedToWindow() {

        switch (variant) {

            case 0:
            {

                // The superclass runs first and only then is the flag set, so setters start
                // invalidating once attachment has finished.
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

                // The flag is cleared before the superclass detaches, so no setter invalidates a
                // view that is leaving the window.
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
    public void onDraw(Canvas canvas) {

        switch (variant) {

            case 0:
            {

                super.onDraw(canvas);
                textPaint.setTypeface(typeface);
                textPaint.setStyle(Paint.Style.FILL);
                textPaint.setColor(Color.WHITE);
                // Text size is 15% of the height as a float: viewHeight 200 gives 30 px.
                textPaint.setTextSize(viewHeight * 15 / 100f);
                textPaint.setTextAlign(Paint.Align.CENTER);
                path.reset();
                // The baseline sits at 65% of the height using integer division: 200 gives 130 and
                // 101 gives 65. With CENTER alignment and zero offset, the text centres on the
                // path midpoint, which is half of viewWidth.
                path.moveTo(0, viewHeight * 65 / 100);
                path.lineTo(viewWidth, viewHeight * 65 / 100);
                canvas.drawTextOnPath(label, path, 0, 0, textPaint);

            }
            break;

            default:
            {

                super.onDraw(canvas);
                textPaint.setTypeface(typeface);
                textPaint.setStyle(Paint.Style.FILL);
                textPaint.setColor(Color.WHITE);
                textPaint.setTextSize(viewHeight * 15 / 100f);
                textPaint.setTextAlign(Paint.Align.CENTER);
                path.reset();
                path.moveTo(0, viewHeight * 65 / 100);
                path.lineTo(viewWidth, viewHeight * 65 / 100);
                canvas.drawTextOnPath(label, path, 0, 0, textPaint);

            }
            break;

        }

    }

}
