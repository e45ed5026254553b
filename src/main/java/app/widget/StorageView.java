/*
 * Shows storage use of the data partition. readStorage fills byte counts, a used percentage and
 * three formatted text lines, and onDraw paints them. If external storage reports mounted, onDraw
 * draws a full disc and a pie wedge for the used share. It always draws three dots, a path and
 * three text lines. onDraw needs paint, textPaint, path, ringBounds, colorHex and the layout ints
 * assigned beforehand, since the constructor only turns drawing on.
 */
package app.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.os.Environment;
import android.os.Handler;
import android.os.StatFs;
import android.text.TextPaint;
import android.widget.RelativeLayout;

import util.ColorUtil;
import geometry.ArcMath;
import storage.StorageWidget;
import util.EffectUtils;

public final class StorageView extends RelativeLayout implements StorageWidget {
    public static final int ZERO = 0;

    public String availableLabel, usedLabel, memoryLabel, totalLabel;
    public Context context;
    public Paint paint;
    public TextPaint textPaint;
    public Path path;
    public long totalBytes, usedBytes, availableBytes;
    public float usedPercent;
    public String availableText, usedText, totalText;
    public String colorHex;
    public RectF ringBounds;
    public int unit, ringCenterX, ringCenterY, barX, labelEndX, ringTop;
    public Typeface typeface;
    public boolean mounted;
    public boolean isAttached;

    public float touchX;

    public final void readStorage() {

        StatFs stat = new StatFs(Environment.getDataDirectory().getPath());
        // Cast to long before multiplying, so large block counts do not overflow int.
        totalBytes = (long) stat.getBlockSize() * stat.getBlockCount();
        stat = new StatFs(Environment.getDataDirectory().getPath());
        availableBytes = (long) stat.getBlockSize() * stat.getAvailableBlocks();
        // 64 GiB total with 16 GiB available gives 48 GiB used. The MiB scaling below cancels out,
        // giving 75%, which onDraw turns into a 270-degree wedge. A total of 0 gives NaN.
        usedBytes = totalBytes - availableBytes;
        // used share of the data partition, in percent
        usedPercent = (float) (usedBytes / 1048576.0 / (totalBytes / 1048576.0)) * 100;
        mounted = Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED);
        // A null prefix label prints as "null" through string concatenation.
        availableText = availableLabel + " : " + EffectUtils.formatSize(availableBytes);
        usedText = usedLabel + " : " + EffectUtils.formatSize(usedBytes);
        totalText = totalLabel + " : " + EffectUtils.formatSize(totalBytes);

    }

    public StorageView(Context context) {
        super(context);
        setWillNotDraw(false);
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();

        isAttached = true;
        // Posts a WidgetRefreshTask built with this view and 23, to run 350 ms after each attach.
        new Handler().postDelayed(new WidgetRefreshTask(this, 23), 350);

    }

    @Override
    public void onDetachedFromWindow() {

        isAttached = false;
        super.onDetachedFromWindow();

    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        paint.setStrokeWidth(unit);

        ColorUtil.setPaintColor(new StringBuilder("#80"), colorHex, paint);
        paint.setStyle(Paint.Style.STROKE);
        if (mounted) {
            paint.setStrokeWidth(unit / 2);
            ColorUtil.setPaintColor(new StringBuilder("#4D"), colorHex, paint);
            paint.setStyle(Paint.Style.FILL);
            // Ring radius is ringTop less 1.25 units in integer maths, and the box then shrinks by
            // 2 more units per side. With ringTop 100 and unit 8 the radius is 90 and the box
            // reaches 74 from the centre.
            final int ringRadius = ringTop - unit - unit / 4;
            ringBounds.set(ringCenterX - ringRadius + unit * 2,
                    ringCenterY - ringRadius + unit * 2,
                    ringCenterX + ringRadius - unit * 2,
                    ringCenterY + ringRadius - unit * 2);

            // faint full disc, then the used share as a sector starting at the top
            canvas.drawArc(ringBounds, 0, 360, true, paint);
            paint.setStrokeWidth(unit / 2);
            // Color.parseColor throws IllegalArgumentException if "#" plus colorHex is not a valid
            // colour.
            paint.setColor(Color.parseColor("#" + colorHex));
            paint.setStyle(Paint.Style.FILL);
            ringBounds.set(ringCenterX - ringRadius + unit * 2,
                    ringCenterY - ringRadius + unit * 2,
                    ringCenterX + ringRadius - unit * 2,
                    ringCenterY + ringRadius - unit * 2);
            // Android puts 270 degrees at the top and sweeps clockwise; useCenter true closes the
            // arc into a wedge.
            canvas.drawArc(ringBounds, 270, usedPercent * 3.6f, true, paint);
        }

        // These dots take whatever style and colour are left over. They are filled in the wedge
        // colour when mounted, otherwise stroked at unit width with the "#80" colour.
        canvas.drawCircle((barX - unit * 3), unit * 4, unit, paint);
        canvas.drawCircle((barX - unit * 3),
                unit * 8, unit, paint);
        canvas.drawCircle(barX - unit / 2, unit * 13, unit / 2, paint);


        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(3f);
        // The x returned by ArcMath.moveAndOffset starts the first segment; the path must be empty
        // here, which the reset at the end of onDraw ensures.
        path.lineTo(ArcMath.moveAndOffset(path, barX, unit * 13, unit, 6, barX), unit * 13);
        path.lineTo(barX - unit * 13, unit * 9);

        canvas.drawPath(path, paint);


        TextPaint tp = textPaint;
        tp.setTextAlign(Paint.Align.LEFT);
        // Text size is barX / 10 in integer division: barX 250 gives 25.
        tp.setTextSize(barX / 10);
        tp.setColor(Color.WHITE);
        tp.setTypeface(typeface);
        tp.setStyle(Paint.Style.FILL);

        path.reset();
        path.moveTo(barX, unit * 5);
        path.lineTo(labelEndX, unit * 5);
        canvas.drawTextOnPath(usedText, path, 0, 0, tp);
        path.reset();
        path.moveTo(barX, unit * 9);
        path.lineTo(labelEndX, unit * 9);
        canvas.drawTextOnPath(availableText, path, 0, 0, tp);
        path.reset();
        path.moveTo(barX, unit * 14);
        path.lineTo(labelEndX, unit * 14);
        // The total line is pushed one unit to the right along its path.
        canvas.drawTextOnPath(totalText, path, unit, 0, tp);
        // Leaves the path empty so the next draw's segments do not join this frame's.
        path.reset();
    }
}
