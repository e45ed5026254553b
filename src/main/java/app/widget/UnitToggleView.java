/*
 * Draws a Fahrenheit/Celsius switch: two colored rings stacked at a third of the width, the
 * letters F and C beside them, and a filled dot in the ring of the active unit. updateUnitState
 * chooses the dot's y from the stored unit; refresh and reloadData both run it and invalidate only
 * while attached. Attaching posts a WidgetRefreshTask to run after 350 ms. The ring and dot color
 * come from colorHex, which setColorHex replaces.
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
import app.launcher.pager.TouchListener;
import app.refresh.RefreshableWidget;
import util.ColorUtil;

public final class UnitToggleView extends RelativeLayout implements RefreshableWidget
{
    public static final int DEFAULT_TEXT_SIZE = 0;
    public final int width;
    public final int height;
    public String colorHex;
    public Typeface typeface;
    public float unused;
    /**
     * Center y of the filled dot. It stays 0, placing the dot on the top edge, until
     * updateUnitState runs.
     */
    public int indicatorY;
    public boolean attached;
    public final int strokeWidth;
    public final Paint arcPaint;
    public final TextPaint textPaint;
    public final Path path;
    public final PrefsStore weatherPrefs;
    
    public UnitToggleView(final Context context, final int width, final int height, final String colorHex, final Typeface typeface, final PrefsStore weatherPrefs) {
        super(context);
        setWillNotDraw(false);
        this.indicatorY = 0;
        this.attached = false;
        this.weatherPrefs = weatherPrefs;
        this.arcPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        this.textPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
        this.path = new Path();
        this.colorHex = colorHex;
        this.typeface = typeface;
        this.width = width;
        this.height = height;
        this.strokeWidth = width / 60;
        // The last argument, 5, is passed to TouchListener along with this view.
        this.setOnTouchListener(new TouchListener(this, context, 5));
    }
    
    @Override
    public void setColorHex(final String colorHex) {
        this.colorHex = colorHex;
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
        this.updateUnitState();
        if (this.attached) {
            this.invalidate();
        }
    }
    
    @Override
    public void reloadData() {
        this.updateUnitState();
        if (this.attached) {
            this.invalidate();
        }
    }
    
    public void updateUnitState() {
        // Each y matches a ring center drawn in onDraw. With height 600, C puts the dot at 450 -
        // 20 = 430 (lower ring), and any other unit at 150 + 30 = 180 (upper ring).
        if ("C".equalsIgnoreCase(this.weatherPrefs.getTempUnit())) {
            this.indicatorY = this.height * 3 / 4 - this.height / 30;
        }
        else {
            this.indicatorY = this.height / 4 + this.height / 20;
        }
    }
    
    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        this.attached = true;
        new Handler().postDelayed(new WidgetRefreshTask(this, 27), 350L);
    }
    
    @Override
    public void onDetachedFromWindow() {
        this.attached = false;
        super.onDetachedFromWindow();
    }
    
    @Override
    public void onDraw(final Canvas canvas) {
        final Paint arcPaint = this.arcPaint;
        ColorUtil.applyHexColor(new StringBuilder("#"), this.colorHex, arcPaint);
        arcPaint.setStyle(Paint.Style.STROKE);
        arcPaint.setStrokeWidth((float)this.strokeWidth);
        // The upper ring belongs to F and the lower to C. Both are centered at x width / 3 with
        // radius width / 9, so width 600 gives x 200 and radius 66.
        canvas.drawCircle((float)(this.width / 3), (float)(this.height / 4 + this.height / 20), (float)(this.width / 9), arcPaint);
        canvas.drawCircle((float)(this.width / 3), (float)(this.height * 3 / 4 - this.height / 30), (float)(this.width / 9), arcPaint);
        final TextPaint textPaint = this.textPaint;
        textPaint.setStyle(Paint.Style.FILL);
        textPaint.setColor(Color.WHITE);
        textPaint.setTextSize((float)(this.strokeWidth * 10));
        textPaint.setTextAlign(Paint.Align.LEFT);
        textPaint.setTypeface(this.typeface);
        final Path path = this.path;
        path.reset();
        // Both letters share one path a quarter plus a tenth of the height down, starting at half
        // the width. They are separated only by vertical offset: with height 600 the path is at y
        // 210, F is drawn 30 lower and C 280 lower.
        path.moveTo((float)(this.width / 2), (float)(this.height / 4 + this.height / 10));
        path.lineTo((float)this.width, (float)(this.height / 4 + this.height / 10));
        canvas.drawTextOnPath("F", path, 0.0f, (float)(this.height / 20), textPaint);
        canvas.drawTextOnPath("C", path, 0.0f, (float)(this.height / 2 - this.height / 30), textPaint);
        arcPaint.setStyle(Paint.Style.FILL);
        final StringBuilder sb2 = new StringBuilder();
        sb2.append("#");
        sb2.append(this.colorHex);
        // Color.parseColor throws IllegalArgumentException for a string it cannot parse, so
        // colorHex must be hex digits without the leading '#'.
        arcPaint.setColor(Color.parseColor(sb2.toString()));
        // The dot's radius is width / 12, smaller than the rings' width / 9, so it sits inside the
        // chosen ring; width 600 gives 50 against 66.
        canvas.drawCircle((float)(this.width / 3), (float)this.indicatorY, (float)(this.width / 12), arcPaint);
    }
}
