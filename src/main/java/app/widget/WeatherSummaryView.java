/*
 * reloadData reads the temperature and condition from weatherPrefs into two label strings and
 * requests a redraw. onDraw paints both labels along one horizontal path, the second offset
 * downwards. attached limits invalidate to times when the view is in a window; a reload while
 * detached still updates the labels for the next draw. The text is always white, so setColorHex
 * has nothing to change.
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

import app.data.WeatherUtils;
import app.refresh.RefreshableWidget;
import util.PrefsStore;

/**
 * Two white text lines summing up the stored weather: the current temperature in the stored unit
 * (e.g. "7°C") and the condition.
 */
public final class WeatherSummaryView extends RelativeLayout implements RefreshableWidget {

    public final int width;
    public final int height;
    public String topLabel;
    public String bottomLabel;
    public boolean attached;
    public final TextPaint textPaint;
    public final Path path;
    public Typeface typeface;
    public final PrefsStore weatherPrefs;

    public WeatherSummaryView(Context context, int width, int height, Typeface typeface, PrefsStore weatherPrefs) {
        super(context);
        // A ViewGroup skips onDraw by default; clearing this flag makes onDraw run.
        setWillNotDraw(false);
        // The labels stay empty until the first reloadData, so an earlier draw paints nothing.
        this.topLabel = "";
        this.bottomLabel = "";
        this.width = width;
        this.height = height;
        this.typeface = typeface;
        this.weatherPrefs = weatherPrefs;
        this.textPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
        this.path = new Path();
    }

    @Override
    public void setColorHex(String s) {
    }

    @Override
    public void setTypeface(Typeface typeface) {
        this.typeface = typeface;
        if (this.attached) invalidate();
    }

    @Override
    public void refresh() {
        reloadData();
    }

    @Override
    public void reloadData() {
        String unit = this.weatherPrefs.getTempUnit();
        int celsius = this.weatherPrefs.getInt(R.string.pref_key__temp_current, 7);
        // The stored value is Celsius, with 7 used when none is stored. Any unit other than C, in
        // either case, is converted, and the label shows the unit as stored: 7 with F gives
        // "45°F".
        int temperature = "C".equalsIgnoreCase(unit) ? celsius : WeatherUtils.toFahrenheit(celsius);
        this.topLabel = temperature + "\u00B0" + unit;
        this.bottomLabel = this.weatherPrefs.getString(R.string.pref_key__temp_condition, "Clear");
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
        TextPaint textPaint = this.textPaint;
        textPaint.setColor(Color.WHITE);
        textPaint.setStyle(Paint.Style.FILL);
        // The text size is a quarter of the height, 65 px for a height of 260.
        textPaint.setTextSize(this.height / 4f);
        textPaint.setTextAlign(Paint.Align.LEFT);
        textPaint.setTypeface(this.typeface);
        // The path is reused on every draw, so it is reset first; otherwise the segments would
        // pile up.
        this.path.reset();
        // Baselines at a quarter and seven twelfths of the height (65 and 152 px of 260): the row
        // shows only the top 176 px, and the second line's descenders end above that.
        this.path.moveTo(0f, this.height / 4f);
        this.path.lineTo((float) this.width, this.height / 4f);
        canvas.drawTextOnPath(this.topLabel, this.path, 0f, 0f, textPaint);
        // vOffset shifts the second line a third of the height below the shared path, so one path
        // serves both lines.
        canvas.drawTextOnPath(this.bottomLabel, this.path, 0f, this.height / 3f, textPaint);
    }
}
