/*
 * Holds sixteen bar heights as fractions of the view height, all starting at 0.1. setPlaying
 * starts or stops a run loop that reposts itself on this view's message queue and redraws random
 * heights every 150 ms. onDraw paints the current heights in colorHex. As a ThemedWidget it
 * redraws after a colour change or a refresh and ignores typefaces.
 */
package player;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.widget.RelativeLayout;

import java.util.Arrays;
import java.util.Random;

import theme.ThemedWidget;
import util.ColorUtil;

/** Bars in the theme colour that jump while a song plays and rest where they are when it stops. */
public final class EqualizerView extends RelativeLayout implements ThemedWidget, Runnable {
    public final float[] levels = new float[16];
    public final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final Random random = new Random();
    public String colorHex;
    public boolean playing;

    public EqualizerView(Context context, String colorHex) {
        super(context);
        this.colorHex = colorHex;
        Arrays.fill(levels, 0.1f);
        setWillNotDraw(false);
    }

    public void setPlaying(boolean playing) {
        // Returning on an unchanged state, and removing any queued step before posting, keeps at
        // most one step of the loop queued.
        if (this.playing == playing) {
            return;
        }
        this.playing = playing;
        // Dropping the queued step is all it takes to stop: the levels keep their last values, so
        // the bars freeze where they are.
        removeCallbacks(this);
        if (playing) {
            post(this);
        }
    }

    /** One step of the bars while a song plays. */
    @Override
    public void run() {
        for (int i = 0; i < levels.length; i++) {
            // Heights range from 0.1 to 1.0, so a bar never shrinks to nothing.
            levels[i] = 0.1f + random.nextFloat() * 0.9f;
        }
        invalidate();
        if (playing) {
            postDelayed(this, 150);
        }
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // colorHex is handed to ColorUtil on every draw, so a new colour from setColorHex shows at
        // the next invalidate.
        ColorUtil.applyHexColor(new StringBuilder("#"), colorHex, paint);
        paint.setStyle(Paint.Style.FILL);
        // Each bar takes half of its slot, standing on the bottom edge.
        float slot = getWidth() / (float) levels.length;
        for (int i = 0; i < levels.length; i++) {
            // On a 320 px wide view each slot is 20 px, so bar 0 runs from 5 to 15 px. A level of
            // 0.5 puts its top at half the height.
            float left = i * slot + slot / 4;
            canvas.drawRect(left, getHeight() * (1 - levels[i]), left + slot / 2, getHeight(), paint);
        }
    }

    @Override
    public void setColorHex(String colorHex) {
        this.colorHex = colorHex;
        invalidate();
    }

    @Override
    public void setTypeface(Typeface typeface) {
    }

    @Override
    public void refresh() {
        invalidate();
    }
}
