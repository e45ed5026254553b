/*
 * Draws one white text label along a horizontal baseline path. The mode chosen at construction
 * decides which string resource is shown, where the baseline sits and how large the text is. The
 * constructor stores the typeface and calls setupPath, which builds the path from the given width
 * and height, creates the text paint and loads the first label. refresh reloads the label from the
 * same per-mode resource and setTypeface swaps the typeface; both request a redraw only while
 * attached. onDraw configures the shared text paint afresh on each call and draws the label on the
 * path, sized in proportion to the stored height.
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

public final class CurvedLabelView extends RelativeLayout implements ThemedWidget {

    /**
     * Fixed at construction. It maps 0 to home, 1 to music, 2 to notes, 3 to quotes, 4 to
     * today_quotes and anything else to weather, and it also picks the baseline height, alignment
     * and text scale.
     */
    public final int mode;

    /**
     * Starts empty, and setupPath and refresh replace it with the mode's string resource.
     */
    public String label = "";

    /**
     * Baseline built only by setupPath, from the sizes passed to it rather than the view's
     * measured size.
     */
    public Path path;

    /**
     * Single paint for every draw; onDraw resets its style, colour, size, alignment and typeface
     * each time.
     */
    public TextPaint textPaint;

    public boolean attached = false;

    /**
     * Height given to setupPath; the text size is a percentage of it.
     */
    public int size;

    /**
     * Kept so refresh can look up the label's string resource.
     */
    public Context context;

    /**
     * Applied to textPaint on every draw, so a new value takes effect at the next onDraw.
     */
    public Typeface typeface;

    /**
     * Every branch runs the same steps, so here the mode matters only through setupPath.
     */
    public CurvedLabelView(int width, int height, int position, Context context, Typeface typeface) {
        super(context);
        mode = position;
        // A layout skips its own onDraw unless told otherwise, and the label is drawn there.
        setWillNotDraw(false);

        switch (position) {
            case 0:
                label = "";
                attached = false;

                this.typeface = typeface;

                setupPath(context, width, height);
                return;
            case 1:
                label = "";
                attached = false;

                this.typeface = typeface;

                setupPath(context, width, height);
                return;
            case 2:
                label = "";
                attached = false;

                this.typeface = typeface;

                setupPath(context, width, height);
                return;
            case 3:
                label = "";
                attached = false;

                this.typeface = typeface;

                setupPath(context, width, height);
                return;
            case 4:
                label = "";
                attached = false;

                this.typeface = typeface;

                setupPath(context, width, height);
                return;
            default:
                label = "";
                attached = false;

                this.typeface = typeface;

                setupPath(context, width, height);
                return;
        }
    }

    @Override
    public final void setColorHex(String label) {

    }

    @Override
    public final void setTypeface(Typeface typeface) {

        switch (mode) {
            case 0:
                this.typeface = typeface;
                if (attached) {
                    invalidate();
                }
                return;
            case 1:
                this.typeface = typeface;
                if (attached) {
                    invalidate();
                }
                return;
            case 2:
                this.typeface = typeface;
                if (attached) {
                    invalidate();
                }
                return;
            case 3:
                this.typeface = typeface;
                if (attached) {
                    invalidate();
                }
                return;
            case 4:
                this.typeface = typeface;
                if (attached) {
                    invalidate();
                }
                return;
            default:
                this.typeface = typeface;
                if (attached) {
                    invalidate();
                }
                return;
        }
    }

    @Override
    public final void refresh() {
        switch (mode) {
            case 0:
                label = context.getResources().getString(R.string.home);
                if (attached) {
                    invalidate();
                }
                return;
            case 1:
                label = context.getResources().getString(R.string.music);
                if (attached) {
                    invalidate();
                }
                return;
            case 2:
                label = context.getResources().getString(R.string.notes);
                if (attached) {
                    invalidate();
                }
                return;
            case 3:
                label = context.getResources().getString(R.string.quotes);
                if (attached) {
                    invalidate();
                }
                return;
            case 4:
                label = context.getResources().getString(R.string.today_quotes);
                if (attached) {
                    invalidate();
                }
                return;
            default:
                label = context.getResources().getString(R.string.weather);
                if (attached) {
                    invalidate();
                }
                return;
        }
    }


    /**
     * Builds the text baseline as a line across the width at a fixed fraction of the height, and
     * stores height in size for the text size. Width and height must not both be 0. In that case
     * nothing is set, leaving context, path and textPaint null, and onDraw and refresh use all
     * three. A single zero dimension still goes through.
     */
    public final void setupPath(Context context, int width, int height) {

        switch (mode) {
            case 0: {
                if (width == 0 && height == 0) {

                } else {
                    this.context = context;
                    size = height;
                    path = new Path();
                    textPaint = new TextPaint(TextPaint.ANTI_ALIAS_FLAG);
                    label = context.getResources().getString(R.string.home);
                    path.reset();
                    // Baseline at 70% of the height across the full width. The integer arithmetic
                    // happens before the float cast, so a height of 100 gives y 70 and a height of
                    // 33 gives 2310 / 100 = 23.
                    path.moveTo(0, (float) (70 * height / 100));
                    path.lineTo(width, (float) (70 * height / 100));
                }
                return;
            }
            case 1: {
                if (width == 0 && height == 0) {

                } else {
                    this.context = context;
                    size = height;
                    path = new Path();
                    textPaint = new TextPaint(TextPaint.ANTI_ALIAS_FLAG);
                    label = context.getResources().getString(R.string.music);
                    path.reset();
                    path.moveTo(0, (float) (70 * height / 100));
                    path.lineTo(width, (float) (70 * height / 100));
                }
                return;
            }
            case 2: {
                if (width == 0 && height == 0) {

                } else {
                    this.context = context;
                    size = height;
                    path = new Path();
                    textPaint = new TextPaint(TextPaint.ANTI_ALIAS_FLAG);
                    label = context.getResources().getString(R.string.notes);
                    path.reset();
                    // Mode 2 starts 4% in and sits at 75% of the height. For width 400 and height
                    // 100 the line runs from (16, 75) to (400, 75), matching the left alignment
                    // used in onDraw.
                    path.moveTo((float) (4 * width / 100), (float) (75 * (height) / 100));
                    path.lineTo(width, (float) (75 * height / 100));
                }
                return;
            }
            case 3: {
                if (width == 0 && height == 0) {

                } else {
                    this.context = context;
                    size = height;
                    path = new Path();
                    textPaint = new TextPaint(TextPaint.ANTI_ALIAS_FLAG);
                    label = context.getResources().getString(R.string.quotes);
                    path.reset();
                    path.moveTo(0, (float) (70 * height / 100));
                    path.lineTo(width, (float) (70 * height / 100));
                }
                return;
            }
            case 4: {
                if (width == 0 && height == 0) {

                } else {
                    this.context = context;
                    size = height;
                    path = new Path();
                    textPaint = new TextPaint(TextPaint.ANTI_ALIAS_FLAG);
                    label = context.getResources().getString(R.string.today_quotes);
                    path.reset();
                    // Mode 4 places its baseline higher, at 65% of the height, and pairs it with
                    // the smallest text scale in onDraw.
                    path.moveTo(0, (float) (65 * height / 100));
                    path.lineTo(width, (float) (65 * height / 100));
                }
                return;
            }
            default: {
                if (width == 0 && height == 0) {

                } else {
                    this.context = context;
                    size = height;
                    path = new Path();
                    textPaint = new TextPaint(TextPaint.ANTI_ALIAS_FLAG);
                    label = context.getResources().getString(R.string.weather);
                    path.reset();
                    path.moveTo(0, (float) (70 * height / 100));
                    path.lineTo(width, (float) (70 * height / 100));
                }
                return;
            }
        }
    }

    @Override
    public final void onAttachedToWindow() {

        // attached is set only after the parent has attached, and is cleared in
        // onDetachedFromWindow before the parent detaches. setTypeface and refresh consult it
        // before invalidating.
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
            case 3:
                super.onAttachedToWindow();
                attached = true;
                return;
            case 4:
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
            case 3:
                attached = false;
                super.onDetachedFromWindow();
                return;
            case 4:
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
        switch (mode) {
            case 0: {
                // All paint settings are reapplied on every draw because the same textPaint is
                // shared and the typeface may change between draws. A text size of 50% of the
                // height gives 50 pixels for a height of 100. Centre alignment places the label at
                // the middle of the path's length.
                super.onDraw(canvas);
                textPaint.setStyle(Paint.Style.FILL);
                textPaint.setColor(Color.WHITE);
                textPaint.setTextSize(50 * size / 100.0F);
                textPaint.setTextAlign(Paint.Align.CENTER);
                textPaint.setTypeface(typeface);
                // Zero offsets keep the text exactly on the baseline, with no shift along or
                // across the path.
                canvas.drawTextOnPath(label, path, 0, 0, textPaint);
                return;
            }
            case 1: {
                super.onDraw(canvas);
                textPaint.setStyle(Paint.Style.FILL);
                textPaint.setColor(Color.WHITE);
                textPaint.setTextSize(50 * size / 100.0F);
                textPaint.setTextAlign(Paint.Align.CENTER);
                textPaint.setTypeface(typeface);
                canvas.drawTextOnPath(label, path, 0, 0, textPaint);
                return;
            }
            case 2: {
                super.onDraw(canvas);
                textPaint.setStyle(Paint.Style.FILL);
                textPaint.setColor(Color.WHITE);
                // Mode 2 uses 60% of the height and LEFT alignment, so the label begins at the
                // path's 4% inset instead of being centred.
                textPaint.setTextSize(60 * size / 100.0F);
                textPaint.setTextAlign(Paint.Align.LEFT);
                textPaint.setTypeface(typeface);
                canvas.drawTextOnPath(label, path, 0, 0, textPaint);
                return;
            }
            case 3: {
                super.onDraw(canvas);
                textPaint.setStyle(Paint.Style.FILL);
                textPaint.setColor(Color.WHITE);
                textPaint.setTextSize(50 * size / 100.0F);
                textPaint.setTextAlign(Paint.Align.CENTER);
                textPaint.setTypeface(typeface);
                canvas.drawTextOnPath(label, path, 0, 0, textPaint);
                return;
            }
            case 4: {
                super.onDraw(canvas);
                textPaint.setStyle(Paint.Style.FILL);
                textPaint.setColor(Color.WHITE);
                // Mode 4 uses 40% of the height, the smallest scale of any mode.
                textPaint.setTextSize(40 * size / 100.0F);
                textPaint.setTextAlign(Paint.Align.CENTER);
                textPaint.setTypeface(typeface);
                canvas.drawTextOnPath(label, path, 0, 0, textPaint);
                return;
            }
            default: {
                super.onDraw(canvas);
                textPaint.setStyle(Paint.Style.FILL);
                textPaint.setColor(Color.WHITE);
                // The weather label uses the same 70% baseline and 50% scale as modes 0, 1 and 3.
                textPaint.setTextSize(50 * size / 100.0F);
                textPaint.setTextAlign(Paint.Align.CENTER);
                textPaint.setTypeface(typeface);
                canvas.drawTextOnPath(label, path, 0, 0, textPaint);
                return;
            }
        }
    }
}
