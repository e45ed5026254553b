/*
 * Draws two lines of white text, a header and a weather condition, both read from a PrefsStore.
 * refresh and reloadData reload both strings in the same way and invalidate only while attached.
 * Attaching also posts a WidgetRefreshTask to run 350 ms later. onDraw lays both lines along one
 * horizontal path a third of the way down, pushing the second line another third lower.
 * setColorHex is ignored, so the text color never changes.
 */
package app.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Typeface;
import android.os.Handler;
import android.text.TextPaint;
import android.widget.RelativeLayout;

import com.lw.hitechnewest.launcher.R;

import util.PrefsStore;
import app.refresh.RefreshableWidget;
import app.touch.ButtonTouchListener;

public final class ConditionTextView extends RelativeLayout implements RefreshableWidget
{
    public static final int DEFAULT_TEXT_SIZE = 0;
    public final int width;
    public final int height;
    public String topLabel;
    public String bottomLabel;
    public boolean attached;
    /**
     * One thirtieth of the width; it is applied to the text paint, which draws with FILL style.
     */
    public final int strokeWidth;
    public final TextPaint textPaint;
    public final Path path;
    public Typeface typeface;
    public final PrefsStore weatherPrefs;
    public float textScale;

    public ConditionTextView(final Context context, final int width, final int height, final Typeface typeface, final PrefsStore weatherPrefs) {
        super(context);
        setWillNotDraw(false);
        this.topLabel = "";
        this.bottomLabel = "";
        this.attached = false;
        this.width = width;
        this.height = height;
        this.strokeWidth = width / 30;
        this.weatherPrefs = weatherPrefs;
        this.typeface = typeface;
        this.textPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
        this.path = new Path();
        // The last argument, 3, is passed to ButtonTouchListener along with this view and its
        // size.
        this.setOnTouchListener(new ButtonTouchListener(this, context, width, height, 3));
    }
    
    @Override
    public void setColorHex(final String s) {
    }
    
    @Override
    public void setTypeface(final Typeface typeface) {
        this.typeface = typeface;
        if (this.attached) {
            this.invalidate();
        }
    }
    
    @Override
    public void refresh() {
        this.topLabel = this.weatherPrefs.getHeaderText();
        // "Clear" is passed as the fallback value when reading the condition preference.
        this.bottomLabel = this.weatherPrefs.getString(R.string.pref_key__temp_condition, "Clear");
        if (this.attached) {
            this.invalidate();
        }
    }
    
    @Override
    public void reloadData() {
        this.topLabel = this.weatherPrefs.getHeaderText();
        this.bottomLabel = this.weatherPrefs.getString(R.string.pref_key__temp_condition, "Clear");
        if (this.attached) {
            this.invalidate();
        }
    }
    
    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        this.attached = true;
        // new Handler() binds to the looper of the attaching thread, so the task runs there after
        // 350 ms, each time the view is attached.
        new Handler().postDelayed(new WidgetRefreshTask(this, 25), 350L);
    }
    
    @Override
    public void onDetachedFromWindow() {
        this.attached = false;
        super.onDetachedFromWindow();
    }
    
    @Override
    public void onDraw(final Canvas canvas) {
        super.onDraw(canvas);
        final TextPaint textPaint = this.textPaint;
        textPaint.setColor(Color.WHITE);
        textPaint.setStyle(Paint.Style.FILL);
        textPaint.setStrokeWidth((float)this.strokeWidth);
        textPaint.setTextSize((float)(this.width / 10));
        textPaint.setTextAlign(Paint.Align.LEFT);
        textPaint.setTypeface(this.typeface);
        // The shared path is cleared so repeated draws do not pile up segments.
        this.path.reset();
        this.path.moveTo(0.0f, (float)(this.height / 3));
        this.path.lineTo((float)this.width, (float)(this.height / 3));
        canvas.drawTextOnPath(this.topLabel, this.path, 0.0f, 0.0f, textPaint);
        // Same path as the header; the vertical offset of height / 3 moves this line down, to two
        // thirds of the height.
        canvas.drawTextOnPath(this.bottomLabel, this.path, 0.0f, (float)(this.height / 3), textPaint);
    }
}
