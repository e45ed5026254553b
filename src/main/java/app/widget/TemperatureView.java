/*
 * Draws the current temperature: two colored rings around the center with the temperature in white
 * text inside the inner ring. updateTemperature reads the unit and the current value from
 * PrefsStore and builds the text; refresh and reloadData both run it and invalidate only while
 * attached. Attaching posts a WidgetRefreshTask to run after 350 ms, and temperatureText stays
 * empty until updateTemperature has run. The ring color comes from label, which setColorHex
 * replaces.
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
import app.data.WeatherUtils;
import geometry.ArcMath;
import app.launcher.pager.TouchListener;
import app.refresh.RefreshableWidget;
import util.ColorUtil;

public final class TemperatureView extends RelativeLayout implements RefreshableWidget
{
    public static final int DEFAULT_TEXT_SIZE = 0;
    public final int width;
    public final int height;
    /**
     * Used as the ring color string for ColorUtil.applyHexColor, not as drawn text.
     */
    public String label;
    public Typeface typeface;
    public String unitSymbol;
    public String temperatureText;
    /**
     * The raw stored value; the text built from it is converted only when the unit is not "C".
     */
    public int temperature;
    public float arcScale;
    public boolean attached;
    /**
     * One sixtieth of the width; it sets the ring line width, the text size and the text offset.
     */
    public final int strokeWidth;
    public final int centerX;
    public final int centerY;
    public final Paint arcPaint;
    public final TextPaint textPaint;
    public final Path path;
    public final PrefsStore weatherPrefs;
    
    public TemperatureView(final Context context, final int width, final int height, final String label, final Typeface typeface, final PrefsStore weatherPrefs) {
        super(context);
        setWillNotDraw(false);
        this.unitSymbol = "";
        this.temperatureText = "";
        this.temperature = 0;
        this.attached = false;
        this.weatherPrefs = weatherPrefs;
        this.arcPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        this.textPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
        this.path = new Path();
        this.label = label;
        this.typeface = typeface;
        this.width = width;
        this.height = height;
        this.strokeWidth = width / 60;
        this.centerX = width / 2;
        this.centerY = height / 2;
        // The last argument, 4, is passed to TouchListener along with this view.
        this.setOnTouchListener(new TouchListener(this, context, 4));
    }
    
    @Override
    public void setColorHex(final String label) {
        this.label = label;
        if (this.attached) {
            this.invalidate();
        }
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
        this.updateTemperature();
        if (this.attached) {
            this.invalidate();
        }
    }
    
    @Override
    public void reloadData() {
        this.updateTemperature();
        if (this.attached) {
            this.invalidate();
        }
    }
    
    public void updateTemperature() {
        this.unitSymbol = this.weatherPrefs.getTempUnit();
        // Passes 7 as the fallback value when reading the current temperature.
        this.temperature = this.weatherPrefs.getInt(R.string.pref_key__temp_current, 7);
        // A case-insensitive "C" shows the value as it is, so 7 becomes "7°C" (character 176 is
        // the degree sign). Any other unit shows WeatherUtils.toFahrenheit of the value instead.
        if ("C".equalsIgnoreCase(this.unitSymbol)) {
            final StringBuilder sb = new StringBuilder();
            sb.append(this.temperature);
            sb.append((char)176);
            sb.append(this.unitSymbol);
            this.temperatureText = sb.toString();
        }
        else {
            final StringBuilder sb2 = new StringBuilder();
            sb2.append(WeatherUtils.toFahrenheit(this.temperature));
            sb2.append((char)176);
            sb2.append(this.unitSymbol);
            this.temperatureText = sb2.toString();
        }
    }
    
    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        this.attached = true;
        new Handler().postDelayed(new WidgetRefreshTask(this, 26), 350L);
    }
    
    @Override
    public void onDetachedFromWindow() {
        this.attached = false;
        super.onDetachedFromWindow();
    }
    
    @Override
    public void onDraw(final Canvas canvas) {
        final Paint arcPaint = this.arcPaint;
        ColorUtil.applyHexColor(new StringBuilder("#"), this.label, arcPaint);
        arcPaint.setStyle(Paint.Style.STROKE);
        // Three quarters of the stroke width with integer math, so width 600 (strokeWidth 10)
        // gives a 7px line.
        arcPaint.setStrokeWidth((float)(this.strokeWidth * 3 / 4));
        // The outer ring's radius comes from ArcMath.insetRadius, computed from the stroke width
        // and centerX.
        canvas.drawCircle((float)this.centerX, (float)this.centerY, ArcMath.insetRadius(this.strokeWidth, 5, 2, this.centerX), arcPaint);
        // The inner ring has a radius of a fifth of the width, 120 for width 600; the text path
        // below spans exactly its diameter.
        canvas.drawCircle((float)this.centerX, (float)this.centerY, (float)(this.width / 5), arcPaint);
        final TextPaint textPaint = this.textPaint;
        textPaint.setStyle(Paint.Style.FILL);
        textPaint.setColor(Color.WHITE);
        // Text size is six times the stroke width, so width 600 gives 60.
        textPaint.setTextSize((float)(this.strokeWidth * 6));
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setTypeface(this.typeface);
        this.path.reset();
        // The path runs across the inner ring's diameter, 2 stroke widths below the center. With
        // CENTER alignment, the text is centered horizontally in the ring with its baseline just
        // under the middle.
        this.path.moveTo((float)(this.centerX - this.width / 5), (float)(this.height / 2 + this.strokeWidth * 2));
        this.path.lineTo((float)(this.width / 5 + this.centerX), (float)(this.height / 2 + this.strokeWidth * 2));
        canvas.drawTextOnPath(this.temperatureText, this.path, 0.0f, 0.0f, textPaint);
    }
}
