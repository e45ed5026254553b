/*
 * Renders the current month as a calendar and rebuilds nearly all of it on each draw. The
 * constructor fixes text sizes and the seven weekday labels from the width. onDraw re-reads the
 * clock and draws the rounded background, the title, the labels and a 37-cell day grid derived
 * from the month's first weekday and length. onDraw draws monthName but does not set it;
 * refreshDate sets it, so refreshDate has to run before the first draw. refreshDate invalidates
 * only when the day number saved by the last draw differs from the clock.
 */
package app.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.CornerPathEffect;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Typeface;
import android.os.Handler;
import android.text.TextPaint;
import android.text.TextUtils;
import android.widget.RelativeLayout;

import geometry.ArcMath;

import com.lw.hitechnewest.launcher.R;

import app.launcher.pager.TouchListener;
import calendar.CalendarWidget;
import util.PrefsStore;
import util.Utils;
import util.ColorUtil;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * Month grid widget with a title, a row of weekday labels starting on Sunday, and five rows of
 * seven day cells, with a sixth row for the one or two days that a month starting late in the
 * week has left over. All sizes scale with the constructor width.
 */
public final class CalendarView extends RelativeLayout implements CalendarWidget {
    public static final int UNSET = 0;
    public SimpleDateFormat dayFormat;
    /**
     * Vertical step between rows, width / 10, set in onDraw.
     */
    public int rowHeight;
    public CornerPathEffect cornerEffect;
    /**
     * The 37 grid cells in display order, rebuilt on each draw; days one to nine carry a leading
     * space.
     */
    public ArrayList<String> dayCells;
    public TextPaint dayPaint;
    public String monthName;
    public String weekdayName;
    public boolean attached;
    public String colorHex;
    public final Context context;
    /**
     * A thirtieth of the width; it rounds the background corners and sets today's offset and the
     * label row's height.
     */
    public int cornerRadius;
    /**
     * Column of the 1st, counting Sunday as 1; there is one fewer leading blank than this.
     */
    public int firstDayOffset;
    public String blankCell;
    /**
     * Index of the next cell while dayCells is filled, equal to the list size throughout.
     */
    public int cellCount;
    public int daysInMonth;
    public Date firstDay;
    public Date lastDay;
    public Calendar calendar;
    public final Paint fillPaint;
    public TextPaint headerPaint;
    public final int height;
    /**
     * Reused as the x origin, first for the label row, then for the day columns.
     */
    public int originX;
    public int originY;
    public Date today;
    public final Path path;
    public float scale;
    /**
     * Today's day of month without a leading zero, such as 7. drawCell matches cells against it,
     * and refreshDate compares it with the clock.
     */
    public String todayText;
    public final int width;
    public Typeface typeface;
    public String sundayLabel = "";
    public String mondayLabel = "";
    public String tuesdayLabel = "";
    public String wednesdayLabel = "";
    public String thursdayLabel = "";
    public String fridayLabel = "";
    public String saturdayLabel = "";
    /**
     * Horizontal step between columns, width / 8, shared by labels and cells.
     */
    public int columnWidth = 0;

    /**
     * Only the path, fill paint and touch listener are set up for a zero size. For width 390:
     * cornerRadius 13, title size 26, day size 30. Each weekday label is upper-cased, then cut to
     * at most 65 pixels in the day paint with a trailing ellipsis.
     */
    public CalendarView(Context mContext, int width, int height, String colorHex, Typeface typeface) {
        super(mContext);
        setWillNotDraw(false);
        this.attached = false;
        this.colorHex = colorHex;
        this.typeface = typeface;
        this.context = mContext;
        this.path = new Path();
        setOnTouchListener(new TouchListener(this, mContext, 2));
        this.fillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        this.width = width;
        this.height = height;
        if (width != 0 || height != 0) {
            this.cornerRadius = width / 30;
            // onDraw switches this paint to FILL before using it.
            this.fillPaint.setStyle(Paint.Style.STROKE);
            this.cornerEffect = new CornerPathEffect(this.cornerRadius);
            this.headerPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
            this.headerPaint.setColor(Color.WHITE);
            this.headerPaint.setStyle(Paint.Style.FILL);
            this.headerPaint.setTextSize(width / 15);
            this.headerPaint.setTextAlign(Paint.Align.CENTER);
            this.dayPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
            this.dayPaint.setStyle(Paint.Style.FILL);
            this.dayPaint.setTextSize(width / 13);
            this.today = new Date();
            this.calendar = Calendar.getInstance();
            this.dayFormat = new SimpleDateFormat("d", Locale.ENGLISH);
            this.todayText = this.dayFormat.format(this.calendar.getTime());
            this.sundayLabel = mContext.getResources().getString(R.string.sun).toUpperCase();
            this.mondayLabel = mContext.getResources().getString(R.string.mon).toUpperCase();
            this.tuesdayLabel = mContext.getResources().getString(R.string.tue).toUpperCase();
            this.wednesdayLabel = mContext.getResources().getString(R.string.wed).toUpperCase();
            this.thursdayLabel = mContext.getResources().getString(R.string.thu).toUpperCase();
            this.fridayLabel = mContext.getResources().getString(R.string.fri).toUpperCase();
            this.saturdayLabel = mContext.getResources().getString(R.string.sat).toUpperCase();
            this.sundayLabel = (String) TextUtils.ellipsize(this.sundayLabel, this.dayPaint, width / 6, TextUtils.TruncateAt.END);
            this.mondayLabel = (String) TextUtils.ellipsize(this.mondayLabel, this.dayPaint, width / 6, TextUtils.TruncateAt.END);
            this.tuesdayLabel = (String) TextUtils.ellipsize(this.tuesdayLabel, this.dayPaint, width / 6, TextUtils.TruncateAt.END);
            this.wednesdayLabel = (String) TextUtils.ellipsize(this.wednesdayLabel, this.dayPaint, width / 6, TextUtils.TruncateAt.END);
            this.thursdayLabel = (String) TextUtils.ellipsize(this.thursdayLabel, this.dayPaint, width / 6, TextUtils.TruncateAt.END);
            this.fridayLabel = (String) TextUtils.ellipsize(this.fridayLabel, this.dayPaint, width / 6, TextUtils.TruncateAt.END);
            this.saturdayLabel = (String) TextUtils.ellipsize(this.saturdayLabel, this.dayPaint, width / 6, TextUtils.TruncateAt.END);
        }
    }

    // Today's cell is drawn with the day paint, slightly offset
    public final void drawCell(Canvas canvas, String text, int x, int y, TextPaint textPaint) {
        // Days one to nine carry a leading space, so the cell is trimmed before the
        // case-insensitive match; blank cells trim to empty and match no day. Today is drawn with
        // dayPaint, which onDraw colors from colorHex, and with cornerRadius 13 it moves 6 left
        // and 4 down.
        if (this.todayText.equalsIgnoreCase(text.trim())) {
            canvas.drawText(text, x - (this.cornerRadius / 2), y + (this.cornerRadius / 3), this.dayPaint);
        } else {
            canvas.drawText(text, x, y, textPaint);
        }
    }

    /**
     * Both date fields are reset to now before the month name is built.
     */
    public final void refreshDate() {
        this.today = new Date();
        Calendar calendar = Calendar.getInstance();
        this.calendar = calendar;
        calendar.setTime(this.today);
        Date time = Calendar.getInstance().getTime();
        // Both branches format the full month name with the English locale and pass it through
        // Utils.titleCase; a missing language preference reads as an empty string.
        if (PrefsStore.instance.getString(R.string.pref_key__language_code, "").equals("en")) {
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat("MMMM", Locale.ENGLISH);
            // SimpleDateFormat.format treats the Long as epoch milliseconds.
            this.monthName = Utils.titleCase(simpleDateFormat.format(Long.valueOf(time.getTime())));
        } else {
            SimpleDateFormat simpleDateFormat2 = new SimpleDateFormat("MMMM", Locale.ENGLISH);
            this.monthName = Utils.titleCase(simpleDateFormat2.format(Long.valueOf(time.getTime())));
        }
        String format = this.dayFormat.format(this.calendar.getTime());
        String str = this.todayText;
        // Only onDraw and the constructor update todayText, so a mismatch means the last draw
        // showed another day, and invalidating moves the highlight. A null todayText skips the
        // invalidate.
        if (str != null && !str.trim().equals(format.trim())) {
            invalidate();
        }
    }

    @Override
    public final void onAttachedToWindow() {
        super.onAttachedToWindow();
        this.attached = true;
        new Handler().postDelayed(new WidgetRefreshTask(this, 22), 350L);
    }

    @Override
    public final void onDetachedFromWindow() {
        this.attached = false;
        super.onDetachedFromWindow();
    }

    @Override
    public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // parseColor throws IllegalArgumentException unless colorHex holds six or eight hex
        // digits.
        this.dayPaint.setColor(Color.parseColor('#' + this.colorHex));
        this.dayPaint.setTypeface(this.typeface);
        this.headerPaint.setTypeface(this.typeface);
        Paint paint = this.fillPaint;
        ColorUtil.applyColor(new StringBuilder("#4D"), this.colorHex, paint);
        paint.setStyle(Paint.Style.FILL);
        // CornerPathEffect rounds each corner of the filled outline by cornerRadius.
        paint.setPathEffect(this.cornerEffect);
        Path path = this.path;
        path.reset();
        path.moveTo(0.0f, 0.0f);
        path.lineTo(this.width, 0.0f);
        float bottom = this.height;
        ArcMath.lines(path, this.width, bottom, 0.0f, bottom);
        canvas.drawPath(path, paint);
        // The clock is read again on every draw, so the highlight follows the date and refreshDate
        // compares against what was last drawn.
        this.today = new Date();
        this.calendar = Calendar.getInstance();
        this.dayCells = new ArrayList<>();
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("d", Locale.ENGLISH);
        this.dayFormat = simpleDateFormat;
        this.todayText = simpleDateFormat.format(this.calendar.getTime());
        this.originX = this.width / 11;
        // Baseline of the weekday labels; for width 390 it is 97 + 26 = 123.
        this.originY = (this.width / 4) + (this.cornerRadius << 1);
        this.calendar.setTime(this.today);
        path.reset();
        // The title follows a full-width line at y 65 for width 390, and centered alignment puts
        // it in the middle of that line.
        float titleY = this.width / 6;
        path.moveTo(0.0f, titleY);
        path.lineTo(this.width, titleY);
        // The weekday labels below shrink the header paint, so the title size is set on each draw.
        this.headerPaint.setTextSize(this.width / 15);
        canvas.drawTextOnPath(this.monthName, path, 0.0f, 0.0f, this.headerPaint);
        // For width 390 the labels are size 17, spaced 48 pixels apart from x 48, with rows 39
        // apart.
        int labelSize = this.width / 22;
        int columnStep = this.width / 8;
        this.columnWidth = columnStep;
        this.originX = columnStep;
        this.rowHeight = this.width / 10;
        this.headerPaint.setTextSize(labelSize);
        TextPaint textPaint = this.headerPaint;
        canvas.drawText(this.sundayLabel, this.originX, this.originY, textPaint);
        canvas.drawText(this.mondayLabel, this.originX + this.columnWidth, this.originY, textPaint);
        canvas.drawText(this.tuesdayLabel, (this.columnWidth << 1) + this.originX, this.originY, textPaint);
        canvas.drawText(this.wednesdayLabel, (this.columnWidth * 3) + this.originX, this.originY, textPaint);
        canvas.drawText(this.thursdayLabel, (this.columnWidth << 2) + this.originX, this.originY, textPaint);
        canvas.drawText(this.fridayLabel, (this.columnWidth * 5) + this.originX, this.originY, textPaint);
        canvas.drawText(this.saturdayLabel, (this.columnWidth * 6) + this.originX, this.originY, textPaint);
        // Moving to the 1st lets its English short weekday name pick the first column.
        this.calendar.set(Calendar.DAY_OF_MONTH, 1);
        this.firstDay = this.calendar.getTime();
        this.weekdayName = new SimpleDateFormat("EEE", Locale.ENGLISH).format(this.firstDay);
        this.blankCell = "  ";
        // Monday to Saturday map to 2 through 7, and any other name gives 3. A month starting on
        // Wednesday gets 4, so three blanks come first and the 1st sits in cell 3 under the
        // Wednesday label.
        this.firstDayOffset = this.weekdayName.equals("Mon") ? 2 : this.weekdayName.equals("Tue") ? 3 : this.weekdayName.equals("Wed") ? 4 : this.weekdayName.equals("Thu") ? 5 : this.weekdayName.equals("Fri") ? 6 : this.weekdayName.equals("Sat") ? 7 : this.weekdayName.equals("Sun") ? 1 : 3;
        Calendar calendar = this.calendar;
        // The calendar moves to the month's last day, and that day, parsed back, gives 28 to 31.
        calendar.set(Calendar.DAY_OF_MONTH, calendar.getActualMaximum(Calendar.DAY_OF_MONTH));
        this.lastDay = this.calendar.getTime();
        this.daysInMonth = Integer.parseInt(new SimpleDateFormat("dd", Locale.ENGLISH).format(this.lastDay));
        // Grid of 37 cells: leading blanks, day numbers, trailing blanks. Six leading blanks and 31
        // days fill all 37.
        this.dayCells.clear();
        this.cellCount = 0;
        for (int blank = 1; blank < this.firstDayOffset; blank++) {
            this.dayCells.add(this.cellCount, this.blankCell);
            this.cellCount++;
        }
        for (int day = 1; day <= this.daysInMonth; day++) {
            if (day > 0 && day < 10) {
                this.dayCells.add(this.cellCount, " " + day);
            } else {
                this.dayCells.add(this.cellCount, String.valueOf(day));
            }
            this.cellCount++;
        }
        // This pads the list to at least 37 entries, because cells 0 to 36 are read below whatever
        // the month.
        for (int cell = this.cellCount; cell < 37; cell++) {
            this.dayCells.add(this.cellCount, this.blankCell);
            this.cellCount++;
        }
        this.originX = this.rowHeight;
        // Day columns start at rowHeight plus a fifth of it, 39 + 7 = 46 for width 390, two pixels
        // left of the labels.
        this.originX = (this.rowHeight / 5) + this.rowHeight;
        // Cell i goes to x originX + (i mod 7) * columnWidth and y originY + (i / 7 + 1) *
        // rowHeight. For width 390 the first row sits at y 162, and cell 36 at x 94, y 357.
        drawCell(canvas, this.dayCells.get(0), this.originX, this.originY + this.rowHeight, textPaint);
        drawCell(canvas, this.dayCells.get(1), this.originX + this.columnWidth, this.originY + this.rowHeight, textPaint);
        drawCell(canvas, this.dayCells.get(2), this.originX + (this.columnWidth << 1), this.originY + this.rowHeight, textPaint);
        drawCell(canvas, this.dayCells.get(3), this.originX + (this.columnWidth * 3), this.originY + this.rowHeight, textPaint);
        drawCell(canvas, this.dayCells.get(4), this.originX + (this.columnWidth << 2), this.originY + this.rowHeight, textPaint);
        drawCell(canvas, this.dayCells.get(5), this.originX + (this.columnWidth * 5), this.originY + this.rowHeight, textPaint);
        drawCell(canvas, this.dayCells.get(6), this.originX + (this.columnWidth * 6), this.originY + this.rowHeight, textPaint);
        drawCell(canvas, this.dayCells.get(7), this.originX, this.originY + (this.rowHeight << 1), textPaint);
        drawCell(canvas, this.dayCells.get(8), this.originX + this.columnWidth, this.originY + (this.rowHeight << 1), textPaint);
        drawCell(canvas, this.dayCells.get(9), this.originX + (this.columnWidth << 1), this.originY + (this.rowHeight << 1), textPaint);
        drawCell(canvas, this.dayCells.get(10), this.originX + (this.columnWidth * 3), this.originY + (this.rowHeight << 1), textPaint);
        drawCell(canvas, this.dayCells.get(11), this.originX + (this.columnWidth << 2), this.originY + (this.rowHeight << 1), textPaint);
        drawCell(canvas, this.dayCells.get(12), this.originX + (this.columnWidth * 5), this.originY + (this.rowHeight << 1), textPaint);
        drawCell(canvas, this.dayCells.get(13), this.originX + (this.columnWidth * 6), this.originY + (this.rowHeight << 1), textPaint);
        drawCell(canvas, this.dayCells.get(14), this.originX, this.originY + (this.rowHeight * 3), textPaint);
        drawCell(canvas, this.dayCells.get(15), this.originX + this.columnWidth, this.originY + (this.rowHeight * 3), textPaint);
        drawCell(canvas, this.dayCells.get(16), this.originX + (this.columnWidth << 1), this.originY + (this.rowHeight * 3), textPaint);
        drawCell(canvas, this.dayCells.get(17), this.originX + (this.columnWidth * 3), this.originY + (this.rowHeight * 3), textPaint);
        drawCell(canvas, this.dayCells.get(18), this.originX + (this.columnWidth << 2), this.originY + (this.rowHeight * 3), textPaint);
        drawCell(canvas, this.dayCells.get(19), this.originX + (this.columnWidth * 5), this.originY + (this.rowHeight * 3), textPaint);
        drawCell(canvas, this.dayCells.get(20), this.originX + (this.columnWidth * 6), this.originY + (this.rowHeight * 3), textPaint);
        drawCell(canvas, this.dayCells.get(21), this.originX, this.originY + (this.rowHeight << 2), textPaint);
        drawCell(canvas, this.dayCells.get(22), this.originX + this.columnWidth, this.originY + (this.rowHeight << 2), textPaint);
        drawCell(canvas, this.dayCells.get(23), this.originX + (this.columnWidth << 1), this.originY + (this.rowHeight << 2), textPaint);
        drawCell(canvas, this.dayCells.get(24), this.originX + (this.columnWidth * 3), this.originY + (this.rowHeight << 2), textPaint);
        drawCell(canvas, this.dayCells.get(25), this.originX + (this.columnWidth << 2), this.originY + (this.rowHeight << 2), textPaint);
        drawCell(canvas, this.dayCells.get(26), this.originX + (this.columnWidth * 5), this.originY + (this.rowHeight << 2), textPaint);
        drawCell(canvas, this.dayCells.get(27), this.originX + (this.columnWidth * 6), this.originY + (this.rowHeight << 2), textPaint);
        drawCell(canvas, this.dayCells.get(28), this.originX, this.originY + (this.rowHeight * 5), textPaint);
        drawCell(canvas, this.dayCells.get(29), this.originX + this.columnWidth, this.originY + (this.rowHeight * 5), textPaint);
        drawCell(canvas, this.dayCells.get(30), this.originX + (this.columnWidth << 1), this.originY + (this.rowHeight * 5), textPaint);
        drawCell(canvas, this.dayCells.get(31), this.originX + (this.columnWidth * 3), this.originY + (this.rowHeight * 5), textPaint);
        drawCell(canvas, this.dayCells.get(32), this.originX + (this.columnWidth << 2), this.originY + (this.rowHeight * 5), textPaint);
        drawCell(canvas, this.dayCells.get(33), this.originX + (this.columnWidth * 5), this.originY + (this.rowHeight * 5), textPaint);
        drawCell(canvas, this.dayCells.get(34), this.originX + (this.columnWidth * 6), this.originY + (this.rowHeight * 5), textPaint);
        // A 31-day month starting on Saturday fills both of these cells with the 30th and 31st.
        drawCell(canvas, this.dayCells.get(35), this.originX, this.originY + (this.rowHeight * 6), textPaint);
        drawCell(canvas, this.dayCells.get(36), this.originX + this.columnWidth, this.originY + (this.rowHeight * 6), textPaint);
    }
}
