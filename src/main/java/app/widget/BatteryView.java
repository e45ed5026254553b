/*
 * Draws a round battery gauge from readings kept in public fields. refreshBattery reads the charge
 * percentage and charging state through Launcher.context and stores the percent, arc sweep, status
 * text and icon. onDraw only reads those fields and the geometry fixed in the constructor.
 * Attaching sets attached and posts a WidgetRefreshTask 350 ms later, and detaching clears the
 * flag. onDraw uses the paints, bounds and path, which the constructor creates only for a nonzero
 * size.
 */
package app.widget;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.os.BatteryManager;
import android.os.Handler;
import android.text.TextPaint;
import android.widget.RelativeLayout;

import com.lw.hitechnewest.launcher.Launcher;
import com.lw.hitechnewest.launcher.R;

import geometry.ArcMath;
import util.ColorUtil;
import androidx.core.content.res.ResourcesCompat;
import battery.BatteryWidget;

public final class BatteryView extends RelativeLayout implements BatteryWidget {
    public static final int DEFAULT_VALUE = 0;
    public boolean attached;
    public Paint arcPaint;
    public String chargingText;
    public String colorCode;
    public final Context context;
    public String dischargingText;
    public Drawable icon;
    public float touchX;
    public int unit = 0;
    public String statusText = "";
    public int radius = 0;
    public int centerX = 0;
    public int centerY = 0;
    public int iconHalfWidth = 0;
    public int iconTop = 0;
    public int iconBottom = 0;
    public int batteryPercent;
    /**
     * Degrees of the level arc at 3.6 per percent, so 100 percent closes the full circle.
     */
    public double sweepAngle;
    public TextPaint textPaint;
    public Typeface typeface;
    public RectF arcBounds;
    public Path textPath;

    /**
     * All geometry comes from the width except centerY. For width 300: unit 10, iconTop 20,
     * iconHalfWidth 40, iconBottom 90, centerX 150 and radius 150 - 5 = 145. With width and height
     * both 0, unit stays 0, the paints, bounds and path stay null, and both texts stay empty.
     */
    public BatteryView(int width, int height, Context mContext, Typeface typeface, String colorCode) {
        super(mContext);
        // A RelativeLayout skips onDraw by default, so drawing is switched on here.
        setWillNotDraw(false);
        this.attached = false;
        this.context = mContext;
        this.chargingText = "";
        this.dischargingText = "";
        this.colorCode = colorCode;
        this.typeface = typeface;
        if (width != 0 || height != 0) {
            this.unit = width / 30;
            this.iconTop = this.unit * 2;
            this.iconHalfWidth = this.unit * 4;
            this.iconBottom = this.unit * 9;
            this.arcBounds = new RectF();
            this.arcPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
            this.textPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
            this.textPath = new Path();
            this.centerX = width / 2;
            this.centerY = height / 2;
            this.radius = this.centerX - this.unit / 2;
            this.chargingText = mContext.getResources().getString(R.string.charging);
            this.dischargingText = mContext.getResources().getString(R.string.disCharging);
        }
        setOnTouchListener(new WidgetTouchHandler(this, mContext, width, height, mContext, 1));
    }

    /**
     * Updates every battery field that onDraw reads, but does not invalidate, so the change
     * appears on the next redraw.
     */
    public final void refreshBattery() {
        Context context = Launcher.context;
        float level = 50.0f;
        if (context != null) {
            try {
                // The capacity property is a percentage. The level stays 50 if Launcher.context is
                // null or the call throws.
                level = ((BatteryManager) context.getSystemService(Context.BATTERY_SERVICE)).getIntProperty(BatteryManager.BATTERY_PROPERTY_CAPACITY);
            } catch (Exception ignored) {
            }
        }
        this.batteryPercent = (int) level;
        // At 75 percent the sweep is 270 degrees.
        this.sweepAngle = this.batteryPercent * 3.6;
        // A null receiver returns the last sticky battery broadcast without registering anything,
        // or null if there is none. Without Launcher.context there is no broadcast either.
        Intent batteryStatus = context == null ? null : context.registerReceiver(null, new IntentFilter(Intent.ACTION_BATTERY_CHANGED));
        boolean pluggedUsb = true;
        // A missing status extra reads as -1 and so counts as not charging.
        boolean charging = batteryStatus != null && batteryStatus.getIntExtra(BatteryManager.EXTRA_STATUS, -1) == BatteryManager.BATTERY_STATUS_CHARGING;
        int plugged = 0;
        if (batteryStatus != null) {
            // A missing plug extra reads as -1, which matches neither AC nor USB; with no
            // broadcast, plugged stays 0.
            plugged = batteryStatus.getIntExtra(BatteryManager.EXTRA_PLUGGED, -1);
        }
        boolean pluggedAc = plugged == BatteryManager.BATTERY_PLUGGED_AC;
        if (plugged != BatteryManager.BATTERY_PLUGGED_USB) {
            pluggedUsb = false;
        }
        Context viewContext = this.context;
        // The discharging text and icon are chosen only when none of the three flags is set, so an
        // AC or USB plug shows the charging look even when the status is not charging.
        if (!pluggedAc && !charging && !pluggedUsb) {
            this.statusText = this.dischargingText;
            this.icon = ResourcesCompat.getDrawable(viewContext.getResources(), R.drawable.battery_discharge_90degree_rotated, viewContext.getTheme());
        } else {
            this.statusText = this.chargingText;
            this.icon = ResourcesCompat.getDrawable(viewContext.getResources(), R.drawable.battery_charge_90degree_rotated, viewContext.getTheme());
        }
    }

    @Override
    public final void onAttachedToWindow() {
        super.onAttachedToWindow();
        this.attached = true;
        // Handler() binds to the current thread's looper, so the first refresh runs on that thread
        // 350 ms after attaching.
        new Handler().postDelayed(new WidgetRefreshTask(this, 21), 350L);
    }

    @Override
    public final void onDetachedFromWindow() {
        this.attached = false;
        super.onDetachedFromWindow();
    }

    @Override
    public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Both rings and the level arc share arcPaint and arcBounds, so stroke width and bounds
        // are set again before each shape.
        this.arcPaint.setStyle(Paint.Style.STROKE);
        this.arcPaint.setStrokeWidth(this.unit / 6.0f);
        ColorUtil.applyColor(new StringBuilder("#"), this.colorCode, this.arcPaint);
        // With radius 145 and unit 10 this ring has radius 135 and a stroke of about 1.7.
        int outerRadius = this.radius - this.unit;
        this.arcBounds.set(this.centerX - outerRadius, this.centerY - outerRadius, this.centerX + outerRadius, this.centerY + outerRadius);
        canvas.drawArc(this.arcBounds, 0.0f, 360.0f, false, this.arcPaint);
        this.arcPaint.setStrokeWidth(this.unit / 3.0f);
        // Half the radius, 72 for radius 145, with a stroke of a third of a unit.
        int innerRadius = this.radius / 2;
        this.arcBounds.set(this.centerX - innerRadius, this.centerY - innerRadius, this.centerX + innerRadius, this.centerY + innerRadius);
        canvas.drawArc(this.arcBounds, 0.0f, 360.0f, false, this.arcPaint);
        this.arcPaint.setStrokeWidth(this.unit);
        ColorUtil.applyColor(new StringBuilder("#"), this.colorCode, this.arcPaint);
        int levelRadius = this.radius - this.unit;
        this.arcBounds.set(this.centerX - levelRadius, this.centerY - levelRadius, this.centerX + levelRadius, this.centerY + levelRadius);
        // The level arc lies on the outer ring's circle. In Android's clockwise angles 270 degrees
        // is 12 o'clock, so the arc grows clockwise from the top.
        canvas.drawArc(this.arcBounds, 270.0f, (float) this.sweepAngle, false, this.arcPaint);
        Drawable drawable = this.icon;
        // The icon stays null until refreshBattery sets it, so a draw before that skips it.
        if (drawable != null) {
            int iconCenterX = this.centerX;
            int halfWidth = this.iconHalfWidth;
            // For unit 10 and centerX 150 the icon spans x 110 to 190 and y 20 to 90.
            drawable.setBounds(iconCenterX - halfWidth, this.iconTop, iconCenterX + halfWidth, this.iconBottom);
            this.icon.draw(canvas);
        }
        int textRadius = ArcMath.innerRadius(this.unit, 7, 2, this.radius);
        this.arcBounds.set(this.centerX - textRadius, this.centerY - textRadius, this.centerX + textRadius, this.centerY + textRadius);
        this.textPath.reset();
        // Starting at 9 o'clock and sweeping -180 degrees runs counterclockwise through 6 o'clock
        // to 3 o'clock, so the status text reads left to right across the bottom.
        this.textPath.addArc(this.arcBounds, -180.0f, -180.0f);
        this.textPaint.setColor(Color.WHITE);
        this.textPaint.setStyle(Paint.Style.FILL);
        this.textPaint.setAntiAlias(true);
        // Integer division: unit 10 gives size 25.
        this.textPaint.setTextSize((this.unit * 5) / 2);
        this.textPaint.setTextAlign(Paint.Align.CENTER);
        this.textPaint.setLinearText(true);
        this.textPaint.setStrokeWidth(this.unit);
        this.textPaint.setTypeface(this.typeface);
        // The percentage shares the status text's paint, so it is drawn once that is set up.
        String percentText = ColorUtil.concat(new StringBuilder(), this.batteryPercent, "%");
        canvas.drawText(percentText, this.centerX, ArcMath.scaleAdd(this.unit, 3, 2, this.centerY), this.textPaint);
        canvas.drawTextOnPath(this.statusText, this.textPath, 0.0f, 0.0f, this.textPaint);
    }
}
