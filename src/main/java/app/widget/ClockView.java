/*
 * Draws an analog clock face: an outline circle, 60 minute ticks, 12 hour ticks, and hour, minute
 * and second hands, each with a short tail past the centre. Each onDraw call reads the current
 * time through getSecondsInDegree, which refills the shared handAngles array that handDegrees
 * points to, so angles are never kept between frames. Radius, gap, stroke unit and centre are
 * fixed in the constructor from the given size. Attaching to a window sets attached, builds a
 * Handler and runs a WidgetRefreshTask; setColorHex redraws only while attached, and touches go to
 * a mode 0 WidgetTouchHandler.
 */
package app.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.os.Handler;
import android.widget.RelativeLayout;

import geometry.ArcMath;
import helpers.DrawHelper;
import theme.ThemedWidget;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public final class ClockView extends RelativeLayout implements ThemedWidget {
    public int height;
    public int width;
    public int radius;
    public String description;
    /**
     * Base stroke unit, width / 40; minute ticks use half of it and hour ticks double.
     */
    public int strokeUnit;
    /**
     * Inset unit, width / 30, used for the tick rings, hand lengths, the centre discs and the
     * hour-hand stroke.
     */
    public int gap;
    public int centerY;
    public int centerX;
    public Date now;
    public Paint paint;
    public RectF bounds;
    /**
     * Scratch angle in radians, rewritten for every hand and tail in onDraw.
     */
    public double angle;
    /**
     * After the first getSecondsInDegree call this is the same array object as handAngles, because
     * that method returns the field itself.
     */
    public float[] handDegrees;
    /**
     * Final, so every caller shares one three-slot array that each getSecondsInDegree call
     * overwrites in place.
     */
    public final float[] handAngles;
    public SimpleDateFormat secondFormat;
    public SimpleDateFormat minuteFormat;
    public SimpleDateFormat hourFormat;
    /**
     * Last parsed second and minute, kept because the minute and hour angles add a fraction of
     * them.
     */
    public int second;
    public int minute;
    public boolean detached;
    public boolean attached;
    public Handler handler;
    /**
     * Created and run once on each attach, with this view and 20.
     */
    public WidgetRefreshTask tickRunnable;
    /**
     * Scratch endpoints reused for every line onDraw draws.
     */
    public float startX;
    public float startY;
    public float endX;
    /**
     * Written by WidgetTouchHandler with the X of each ACTION_DOWN before its bounds test.
     */
    public float touchX;

    /**
     * For (400, 300): strokeUnit 10, gap 13, radius 300 / 2 - 13 / 2 = 144, centre (200, 150).
     */
    public ClockView(int width, int height, Context context, String description) {
        super(context);
        setWillNotDraw(false);
        this.detached = false;
        // Must exist before getSecondsInDegree runs below, since that method writes into it.
        this.handAngles = new float[3];
        this.attached = false;
        this.description = description;
        // secondFormat feeds hand 0, minuteFormat hand 1 and hourFormat hand 2 (the hours, 1 to
        // 12).
        this.secondFormat = new SimpleDateFormat("s");
        this.minuteFormat = new SimpleDateFormat("m");
        this.hourFormat = new SimpleDateFormat("h");
        // When both sizes are zero nothing in this block runs, so the geometry stays 0 and paint,
        // bounds and handDegrees stay null.
        if (height != 0 || width != 0) {
            this.width = width;
            this.height = height;
            this.strokeUnit = width / 40;
            this.gap = width / 30;
            // The radius comes from the shorter side, so the circle fits inside both dimensions.
            if (height < width) {
                this.radius = height / 2 - this.gap / 2;
            } else {
                this.radius = width / 2 - this.gap / 2;
            }
            this.centerX = width / 2;
            this.centerY = height / 2;
            this.paint = new Paint(Paint.ANTI_ALIAS_FLAG);
            this.bounds = new RectF();
            // Runs after the three formats are created; without them the null check in
            // getSecondsInDegree would leave every angle at 0.
            this.handDegrees = this.getSecondsInDegree();
        }
        // Mode 0 makes the handler treat this layout as a ClockView; the same context is passed as
        // both context arguments.
        this.setOnTouchListener(new WidgetTouchHandler(this, context, width, height, context, 0));
    }

    @Override
    public final void refresh() {
    }

    @Override
    public final void setColorHex(String description) {
        this.description = description;
        if (this.attached) {
            this.invalidate();
        }
    }

    @Override
    public final void setTypeface(Typeface typeface) {
    }

    /**
     * Returns the shared handAngles array. For parsed second, minute and hour values of 4, 30
     * and 2, the angles are 24, 180.4 and 75.
     */
    public float[] getSecondsInDegree() {
        // The time is read once into now, so all three formats see the same instant.
        this.now = Calendar.getInstance().getTime();
        if (this.hourFormat != null && this.minuteFormat != null && this.secondFormat != null) {
            this.second = Integer.parseInt(this.secondFormat.format(this.now));
            this.minute = Integer.parseInt(this.minuteFormat.format(this.now));
            int hour = Integer.parseInt(this.hourFormat.format(this.now));
            // Six degrees per second, so second 15 gives 90.
            this.handAngles[0] = this.second * 6;
            this.handAngles[1] = (float) (this.minute * 6) + (float) this.second * 0.1f;
            // The h pattern yields 1 to 12, so twelve o'clock gives 360, which draws like 0; each
            // minute adds half a degree.
            this.handAngles[2] = (float) (hour * 30) + (float) this.minute * 0.5f;
        }
        return this.handAngles;
    }

    @Override
    public final void onAttachedToWindow() {
        // detached and attached are flipped together here and in onDetachedFromWindow; setColorHex
        // reads attached.
        this.detached = false;
        super.onAttachedToWindow();
        this.attached = true;
        // A new Handler is built on every attach and assigned before the task is created and run.
        this.handler = new Handler();
        (this.tickRunnable = new WidgetRefreshTask(this, 20)).run();
    }

    @Override
    public final void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        this.detached = true;
        this.attached = false;
    }

    @Override
    public final void onDraw(Canvas canvas) {
        float length;
        super.onDraw(canvas);
        // Angles are recomputed on every frame rather than taken from the last tick.
        this.handDegrees = this.getSecondsInDegree();
        this.paint.setStrokeWidth(3);
        this.paint.setColor(Color.parseColor("#FFFFFF"));
        this.paint.setStyle(Paint.Style.STROKE);
        DrawHelper.applyColor(new StringBuilder("#66"), this.description, this.paint);
        canvas.drawCircle((float) this.centerX, (float) this.centerY, (float) this.radius, this.paint);
        this.paint.setStrokeWidth((float) (this.strokeUnit / 2));
        // The minute tick ring is inset by 2 * gap; for 400x300 it is (26, 26, 374, 274), an oval
        // whenever width and height differ.
        this.bounds.set((float) (this.gap * 2), (float) (this.gap * 2), (float) (this.width - this.gap * 2), (float) (this.height - this.gap * 2));
        // Sixty one-degree arcs, one every 6 degrees, starting at 0.
        for (length = 0f; length < 360f; length += 6f) {
            canvas.drawArc(this.bounds, length, 1f, false, this.paint);
        }
        this.paint.setStrokeWidth((float) (this.strokeUnit * 2));
        // Twelve thicker one-degree arcs every 30 degrees on a ring inset by 3 * gap, for 400x300
        // (39, 39, 361, 261).
        this.bounds.set((float) (this.gap * 3), (float) (this.gap * 3), (float) (this.width - this.gap * 3), (float) (this.height - this.gap * 3));
        for (length = 0f; length < 360f; length += 30f) {
            canvas.drawArc(this.bounds, length, 1f, false, this.paint);
        }
        this.paint.setColor(Color.WHITE);
        this.paint.setStyle(Paint.Style.FILL);
        canvas.drawCircle((float) this.centerX, (float) this.centerY, (float) this.gap, this.paint);
        this.paint.setStrokeWidth((float) this.gap);
        // The hand angle in degrees becomes radians as 180 minus the angle, so hour angle 90 gives
        // pi / 2.
        this.angle = (double) (180f - this.handDegrees[2]) * Math.PI / 180;
        startX = (float) this.centerX;
        startY = (float) this.centerY;
        // The hour hand is radius - 6 * gap long, 66 for 400x300, drawn with stroke width gap.
        endX = (float) ArcMath.pointX(this.angle, this.radius - this.gap * 6, this.centerX);
        float endY = (float) DrawHelper.pointY(this.angle, (double) (this.radius - this.gap * 6), (double) this.centerY);
        canvas.drawLine(startX, startY, endX, endY, this.paint);
        this.angle = (double) (180f - this.handDegrees[2]) * Math.PI / 180;
        startX = (float) this.centerX;
        startY = (float) this.centerY;
        // The tail uses minus sin and minus cos of the same angle: at 0 degrees the angle is pi,
        // so the tail ends at (centerX, centerY + radius / 5), below the centre.
        endX = (float) (this.centerX - Math.sin(this.angle) * (double) (this.radius / 5));
        endY = (float) (this.centerY - Math.cos(this.angle) * (double) (this.radius / 5));
        canvas.drawLine(startX, startY, endX, endY, this.paint);
        // Minute hand: stroke 6, length radius - 4 * gap (92 for 400x300) and tail radius / 7.
        this.paint.setStrokeWidth(6);
        this.angle = (double) (180f - this.handDegrees[1]) * Math.PI / 180;
        startX = (float) this.centerX;
        startY = (float) this.centerY;
        endX = (float) ArcMath.pointX(this.angle, this.radius - this.gap * 4, this.centerX);
        endY = (float) DrawHelper.pointY(this.angle, (double) (this.radius - this.gap * 4), (double) this.centerY);
        canvas.drawLine(startX, startY, endX, endY, this.paint);
        this.angle = (double) (180f - this.handDegrees[1]) * Math.PI / 180;
        startX = (float) this.centerX;
        startY = (float) this.centerY;
        endX = (float) (this.centerX - Math.sin(this.angle) * (double) (this.radius / 7));
        endY = (float) (this.centerY - Math.cos(this.angle) * (double) (this.radius / 7));
        canvas.drawLine(startX, startY, endX, endY, this.paint);
        // Second hand: stroke 3, length radius - 3 * gap (105 for 400x300) and tail radius / 6.
        this.paint.setStrokeWidth(3);
        this.angle = (double) (180f - this.handDegrees[0]) * Math.PI / 180;
        startX = (float) this.centerX;
        startY = (float) this.centerY;
        endX = (float) ArcMath.pointX(this.angle, this.radius - this.gap * 3, this.centerX);
        endY = (float) DrawHelper.pointY(this.angle, (double) (this.radius - this.gap * 3), (double) this.centerY);
        canvas.drawLine(startX, startY, endX, endY, this.paint);
        this.angle = (double) (180f - this.handDegrees[0]) * Math.PI / 180;
        startX = (float) this.centerX;
        startY = (float) this.centerY;
        endX = (float) (this.centerX - Math.sin(this.angle) * (double) (this.radius / 6));
        endY = (float) (this.centerY - Math.cos(this.angle) * (double) (this.radius / 6));
        canvas.drawLine(startX, startY, endX, endY, this.paint);
        this.paint.setColor(Color.DKGRAY);
        // A dark grey cap of radius gap / 2 is drawn last, over the roots of all three hands.
        canvas.drawCircle((float) this.centerX, (float) this.centerY, (float) (this.gap / 2), this.paint);
        this.paint.setStrokeWidth(3);
    }
}
