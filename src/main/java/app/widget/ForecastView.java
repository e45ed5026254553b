/*
 * Draws a three-day forecast panel. A colored frame of one top rule and two column dividers with
 * dot ends is drawn first, then each day's name and low-high range in white centered text below
 * it. updateForecast fills the six day strings from PrefsStore and WeatherUtils, and refresh and
 * reloadData both run it and invalidate only while attached. Attaching posts a WidgetRefreshTask
 * to run after 350 ms. The frame color comes from title, which setColorHex replaces.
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

import util.PrefsStore;
import app.data.WeatherUtils;
import app.launcher.pager.TouchListener;
import app.refresh.RefreshableWidget;
import util.ColorUtil;

public final class ForecastView extends RelativeLayout implements RefreshableWidget
{
    public static final int DEFAULT_TEXT_SIZE = 0;
    public final int width;
    public final int height;
    /**
     * Used as the frame color string for ColorUtil.applyHexColor, not as visible text.
     */
    public String title;
    public Typeface typeface;
    public String unitSymbol;
    public String dayName1;
    public String dayName2;
    public String dayName3;
    public String day1Range;
    public String day2Range;
    public String day3Range;
    public float unused;
    public boolean attached;
    /**
     * One sixtieth of the width; it sets the line width, dot size, margins and text size.
     */
    public final int strokeWidth;
    /**
     * Half the width; the column dividers sit a third of this value to either side of it.
     */
    public final int centerX;
    public final Paint paint;
    public final TextPaint textPaint;
    public final Path path;
    public final PrefsStore weatherPrefs;
    
    public ForecastView(final Context context, final int width, final int height, final String title, final Typeface typeface, final PrefsStore weatherPrefs) {
        super(context);
        setWillNotDraw(false);
        this.unitSymbol = "";
        this.dayName1 = "";
        this.dayName2 = "";
        this.dayName3 = "";
        this.day1Range = "";
        this.day2Range = "";
        this.day3Range = "";
        this.attached = false;
        this.weatherPrefs = weatherPrefs;
        this.paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        this.textPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
        this.path = new Path();
        this.title = title;
        this.typeface = typeface;
        this.width = width;
        this.height = height;
        this.strokeWidth = width / 60;
        this.centerX = width / 2;
        // The last argument, 6, is passed to TouchListener along with this view.
        this.setOnTouchListener(new TouchListener(this, context, 6));
    }

    @Override
    public void setColorHex(final String title) {
        this.title = title;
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
        this.updateForecast();
        if (this.attached) {
            this.invalidate();
        }
    }
    
    @Override
    public void reloadData() {
        this.updateForecast();
        if (this.attached) {
            this.invalidate();
        }
    }
    
    public void updateForecast() {
        // The unit string is stored, and both branches below append it to each range after a
        // degree sign.
        this.unitSymbol = this.weatherPrefs.getTempUnit();
        this.dayName1 = WeatherUtils.getDayName(1);
        this.dayName2 = WeatherUtils.getDayName(2);
        this.dayName3 = WeatherUtils.getDayName(3);
        final int day1Low = this.weatherPrefs.getDay1Low();
        final int day1High = this.weatherPrefs.getDay1High();
        final int day2Low = this.weatherPrefs.getDay2Low();
        final int day2High = this.weatherPrefs.getDay2High();
        final int day3Low = this.weatherPrefs.getDay3Low();
        final int day3High = this.weatherPrefs.getDay3High();
        // A case-insensitive "C" uses the stored values as they are; for example, a low of 5 and a
        // high of 12 give "5-12°C". Any other unit passes every value through
        // WeatherUtils.toFahrenheit first.
        if ("C".equalsIgnoreCase(this.unitSymbol)) {
            final StringBuilder sb = new StringBuilder();
            sb.append(day1Low);
            sb.append("-");
            sb.append(day1High);
            // Character 176 is the degree sign.
            sb.append((char)176);
            sb.append(this.unitSymbol);
            this.day1Range = sb.toString();
            final StringBuilder sb2 = new StringBuilder();
            sb2.append(day2Low);
            sb2.append("-");
            sb2.append(day2High);
            sb2.append((char)176);
            sb2.append(this.unitSymbol);
            this.day2Range = sb2.toString();
            final StringBuilder sb3 = new StringBuilder();
            sb3.append(day3Low);
            sb3.append("-");
            sb3.append(day3High);
            sb3.append((char)176);
            sb3.append(this.unitSymbol);
            this.day3Range = sb3.toString();
        }
        else {
            final StringBuilder sb4 = new StringBuilder();
            sb4.append(WeatherUtils.toFahrenheit(day1Low));
            sb4.append("-");
            sb4.append(WeatherUtils.toFahrenheit(day1High));
            sb4.append((char)176);
            sb4.append(this.unitSymbol);
            this.day1Range = sb4.toString();
            final StringBuilder sb5 = new StringBuilder();
            sb5.append(WeatherUtils.toFahrenheit(day2Low));
            sb5.append("-");
            sb5.append(WeatherUtils.toFahrenheit(day2High));
            sb5.append((char)176);
            sb5.append(this.unitSymbol);
            this.day2Range = sb5.toString();
            final StringBuilder sb6 = new StringBuilder();
            sb6.append(WeatherUtils.toFahrenheit(day3Low));
            sb6.append("-");
            sb6.append(WeatherUtils.toFahrenheit(day3High));
            sb6.append((char)176);
            sb6.append(this.unitSymbol);
            this.day3Range = sb6.toString();
        }
    }
    
    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        this.attached = true;
        new Handler().postDelayed(new WidgetRefreshTask(this, 28), 350L);
    }
    
    @Override
    public void onDetachedFromWindow() {
        this.attached = false;
        super.onDetachedFromWindow();
    }
    
    @Override
    public void onDraw(final Canvas canvas) {
        final Paint paint = this.paint;
        ColorUtil.applyHexColor(new StringBuilder("#"), this.title, paint);
        paint.setStyle(Paint.Style.STROKE);
        // Half the stroke width with integer division, so strokeWidth 10 gives a 5px line and
        // strokeWidth 1 gives 0.
        paint.setStrokeWidth((float)(this.strokeWidth / 2));
        final Path path = this.path;
        // The path is not reset here; it starts empty because the last step of every draw resets
        // it.
        path.moveTo((float)this.strokeWidth, (float)this.strokeWidth);
        // The top rule runs from x strokeWidth to width minus 4 strokeWidth; width 600 gives x 10
        // to 560 at y 10.
        path.lineTo((float)(this.width - this.strokeWidth * 4), (float)this.strokeWidth);
        canvas.drawPath(path, paint);
        // The dividers sit at centerX ± centerX / 3; width 600 puts them at x 400 and 200,
        // splitting the panel into three 200px columns.
        canvas.drawLine((float)(this.centerX + this.centerX / 3), (float)this.strokeWidth, (float)(this.centerX + this.centerX / 3), (float)(this.height - this.strokeWidth * 2), paint);
        canvas.drawLine((float)(this.centerX - this.centerX / 3), (float)this.strokeWidth, (float)(this.centerX - this.centerX / 3), (float)(this.height - this.strokeWidth * 2), paint);
        // The same paint, now filled, draws the end dots of both dividers and of the top rule.
        paint.setStyle(Paint.Style.FILL);
        canvas.drawCircle((float)(this.centerX + this.centerX / 3), (float)(this.height - this.strokeWidth * 2), (float)(this.strokeWidth / 2), paint);
        canvas.drawCircle((float)(this.centerX - this.centerX / 3), (float)(this.height - this.strokeWidth * 2), (float)(this.strokeWidth / 2), paint);
        canvas.drawCircle((float)this.strokeWidth, (float)this.strokeWidth, (float)(this.strokeWidth / 2), paint);
        canvas.drawCircle((float)(this.width - this.strokeWidth * 4), (float)this.strokeWidth, (float)(this.strokeWidth / 2), paint);
        final TextPaint textPaint = this.textPaint;
        textPaint.setColor(Color.WHITE);
        // Text size is four times the stroke width, so width 600 gives 40.
        textPaint.setTextSize((float)(this.strokeWidth * 4));
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setTypeface(this.typeface);
        path.reset();
        // Each day gets its own path spanning its column. With CENTER alignment the name is
        // centered in that column at y height / 3 + strokeWidth, and the range is drawn height / 3
        // lower.
        path.moveTo(0.0f, (float)(this.height / 3 + this.strokeWidth));
        path.lineTo((float)(this.centerX - this.centerX / 3), (float)(this.height / 3 + this.strokeWidth));
        canvas.drawTextOnPath(this.dayName1, path, 0.0f, 0.0f, textPaint);
        canvas.drawTextOnPath(this.day1Range, path, 0.0f, (float)(this.height / 3), textPaint);
        path.reset();
        path.moveTo((float)(this.centerX - this.centerX / 3), (float)(this.height / 3 + this.strokeWidth));
        path.lineTo((float)(this.centerX + this.centerX / 3), (float)(this.height / 3 + this.strokeWidth));
        canvas.drawTextOnPath(this.dayName2, path, 0.0f, 0.0f, textPaint);
        canvas.drawTextOnPath(this.day2Range, path, 0.0f, (float)(this.height / 3), textPaint);
        path.reset();
        path.moveTo((float)(this.centerX + this.centerX / 3), (float)(this.height / 3 + this.strokeWidth));
        path.lineTo((float)this.width, (float)(this.height / 3 + this.strokeWidth));
        canvas.drawTextOnPath(this.dayName3, path, 0.0f, 0.0f, textPaint);
        canvas.drawTextOnPath(this.day3Range, path, 0.0f, (float)(this.height / 3), textPaint);
        // Leaves the path empty so the next draw's moveTo starts a fresh segment.
        path.reset();
    }
}
