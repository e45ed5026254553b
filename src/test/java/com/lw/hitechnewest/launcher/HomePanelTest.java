/*
 * Checks the home panel's widgets on a simulated device. Before each test, device registers StatFs
 * figures for the data partition and posts a sticky battery broadcast, and the widgets read both
 * when they refresh. Views are reached through Launcher.widgetUpdater or found by class, then
 * drawn onto an offscreen canvas, so their drawing code runs and fills the fields the tests read.
 * draw checks calls through Robolectric's ShadowCanvas history, while Recorder captures text, size
 * and colour itself.
 */
package com.lw.hitechnewest.launcher;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.os.BatteryManager;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowCanvas;
import org.robolectric.shadows.ShadowStatFs;

import app.widget.BatteryView;
import app.widget.CalendarView;
import app.widget.ClockView;
import app.widget.ConditionTextView;
import app.widget.StatusIconsView;
import app.widget.StorageView;

/** The home panel's clock, calendar, battery, storage and status icons; their refreshes. */
@RunWith(RobolectricTestRunner.class)
public class HomePanelTest {
    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void device() {
        // 100 blocks of 4096 bytes, 25 of them free.
        ShadowStatFs.registerStats(Environment.getDataDirectory(), 100, 25, 25);
        // The level is 76 % with a charging status but no plug, so any charging state seen here
        // comes from the status alone.
        battery(76, BatteryManager.BATTERY_STATUS_CHARGING, 0);
    }

    private void battery(int level, int status, int plugged) {
        shadowOf(app.getSystemService(BatteryManager.class)).setIntProperty(BatteryManager.BATTERY_PROPERTY_CAPACITY, level);
        // A sticky broadcast stays with the system, so a receiver registered later, or a
        // registerReceiver call with a null receiver, still gets these latest values.
        app.sendStickyBroadcast(new Intent(Intent.ACTION_BATTERY_CHANGED).putExtra(BatteryManager.EXTRA_STATUS, status).putExtra(BatteryManager.EXTRA_PLUGGED, plugged));
    }

    /**
     * Depth-first search by class; DockPanelTest reuses this one.
     */
    static <T extends View> T find(View root, Class<T> type) {
        if (type.isInstance(root)) return type.cast(root);
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                T found = find(((ViewGroup) root).getChildAt(i), type);
                if (found != null) return found;
            }
        }
        return null;
    }

    /** A canvas that keeps each text it is asked to draw, with its paint's size and colour then, and each path. */
    public static class Recorder extends Canvas {
        /**
         * texts, sizes and colors grow together, one entry per drawn text, so index i in each list
         * belongs to the same call.
         */
        public final List<String> texts = new ArrayList<>();
        public final List<Float> sizes = new ArrayList<>();
        public final List<Integer> colors = new ArrayList<>();
        public final List<Path> paths = new ArrayList<>();

        public Recorder() {
            // The 100 by 100 bitmap only gives the canvas a backing store; it stays blank, because
            // the overrides below draw nothing.
            super(Bitmap.createBitmap(100, 100, Bitmap.Config.ARGB_8888));
        }

        @Override
        public void drawText(String text, float x, float y, Paint paint) {
            // Only this String overload is recorded; text drawn through the char array or
            // CharSequence overloads goes to Canvas as usual.
            texts.add(text);
            sizes.add(paint.getTextSize());
            colors.add(paint.getColor());
        }

        @Override
        public void drawTextOnPath(String text, Path path, float hOffset, float vOffset, Paint paint) {
            // Text on a path is recorded as plain text at its offsets, and the path itself is not
            // kept.
            drawText(text, hOffset, vOffset, paint);
        }

        @Override
        public void drawPath(Path path, Paint paint) {
            paths.add(path);
        }
    }

    private static ShadowCanvas draw(View view) {
        Canvas canvas = new Canvas(Bitmap.createBitmap(100, 100, Bitmap.Config.ARGB_8888));
        view.draw(canvas);
        return shadowOf(canvas);
    }

    @Test
    public void homePanelShowsTheTimeDateBatteryAndStorage() {
        Robolectric.buildActivity(Launcher.class).setup();
        ClockView clock = find(Launcher.instance.pageBuilder.upperPanelLayout, ClockView.class);
        CalendarView calendar = (CalendarView) Launcher.widgetUpdater.calendarView;
        BatteryView batteryView = (BatteryView) Launcher.widgetUpdater.batteryView;
        StorageView storage = (StorageView) Launcher.widgetUpdater.storageView;
        StatusIconsView icons = (StatusIconsView) Launcher.widgetUpdater.statusIconsView;

        // Three hands with their tails; hand 0 shows the seconds, 1 the minutes, 2 the hours.
        assertEquals(6, draw(clock).getLinePaintHistoryCount());
        Calendar now = Calendar.getInstance();
        // clock.now is the time the clock drew, so the expected angles match it even if a second
        // ticks during the test.
        now.setTime(clock.now);
        // HOUR runs from 0 to 11, and (HOUR + 11) % 12 + 1 turns 0 into 12 and leaves 1 to 11 as
        // they are. At 3:20:30 the expected hour angle is 3 * 30 + 20 * 0.5 = 100, the minute
        // angle 20 * 6 + 30 * 0.1 = 123 and the second angle 180. At 12 o'clock the hour angle is
        // 360, not 0.
        int second = now.get(Calendar.SECOND), minute = now.get(Calendar.MINUTE), hour = (now.get(Calendar.HOUR) + 11) % 12 + 1;
        assertEquals(second * 6, clock.handAngles[0], 0.01f);
        assertEquals(minute * 6 + second * 0.1f, clock.handAngles[1], 0.01f);
        assertEquals(hour * 30 + minute * 0.5f, clock.handAngles[2], 0.01f);

        ShadowCanvas drawn = draw(calendar);
        assertEquals(new SimpleDateFormat("MMMM", Locale.ENGLISH).format(new Date()), calendar.monthName);
        int today = now.get(Calendar.DAY_OF_MONTH);
        assertEquals(String.valueOf(today), calendar.todayText);
        // Day cells below 10 are padded to two characters, and today sits at firstDayOffset - 2 +
        // today; an offset of 3 on the 5th puts " 5" at index 6.
        assertEquals(calendar.firstDayOffset - 2 + today, calendar.dayCells.indexOf(today < 10 ? " " + today : "" + today));
        int marked = 0;
        // Counts the drawn texts whose paint is the dayPaint object itself, which only today's
        // number uses.
        for (int i = 0; i < drawn.getTextHistoryCount(); i++) marked += drawn.getDrawnTextEvent(i).paint == calendar.dayPaint ? 1 : 0;
        assertEquals(1, marked);
        assertEquals(0xFFFFFFFF, calendar.dayPaint.getColor());
        // Drawn again, the title keeps its size, and every day of the month is in the grid.
        Recorder again = new Recorder();
        calendar.draw(again);
        // Index 0 is the first text drawn, the month title.
        assertEquals(calendar.monthName, again.texts.get(0));
        assertEquals(calendar.width / 15, again.sizes.get(0), 0);
        // trim removes the padding of single-digit cells, so " 5" counts, while text that is not
        // all digits, such as the month name, is left out.
        assertEquals(calendar.daysInMonth, again.texts.stream().filter(text -> text.trim().matches("\\d+")).count());

        // The first frame draws the percentage as it draws every later one: white, centred, sized.
        Recorder battery = new Recorder();
        batteryView.draw(battery);
        assertEquals("76%", battery.texts.get(0));
        assertEquals(0xFFFFFFFF, (int) battery.colors.get(0));
        // The percentage is drawn at a text size of unit * 5 / 2.
        assertEquals(batteryView.unit * 5 / 2, battery.sizes.get(0), 0);
        assertEquals("76|Charging", batteryView.batteryPercent + "|" + batteryView.statusText);
        // The gauge sweep is 360 degrees scaled by the level: 76 * 3.6 = 273.6.
        assertEquals(273.6, batteryView.sweepAngle, 0.01);

        draw(storage);
        // 100 blocks of 4096 bytes make 409,600 bytes, or 400.0 KB at 1024 bytes per KB. The 75
        // used blocks give 300.0 KB and the 25 free ones give 100.0 KB.
        assertEquals("Used : 300.0 KB|Free : 100.0 KB|Total : 400.0 KB",
                storage.usedText + "|" + storage.availableText + "|" + storage.totalText);
        // 75 of the 100 blocks are in use, which gives 75 %.
        assertEquals(75f, storage.usedPercent, 0.01f);

        draw(icons);
        assertEquals(0xFFFFFFFF, icons.paint.getColor());
    }

    @Test
    public void batteryReadsChargingFromThePlugOrTheStatus() {
        Robolectric.buildActivity(Launcher.class).setup();
        BatteryView view = (BatteryView) Launcher.widgetUpdater.batteryView;
        battery(40, BatteryManager.BATTERY_STATUS_DISCHARGING, BatteryManager.BATTERY_PLUGGED_USB);
        // refreshBattery reads the new broadcast at once, without waiting for the timed refresh.
        view.refreshBattery();
        // A USB plug counts as charging even while the status reports discharging.
        assertEquals("Charging", view.statusText);
        battery(40, BatteryManager.BATTERY_STATUS_DISCHARGING, 0);
        view.refreshBattery();
        assertEquals("40|Discharging", view.batteryPercent + "|" + view.statusText);
        // Before the launcher has given its context, the gauge falls back to half full.
        Launcher.context = null;
        view.refreshBattery();
        assertEquals("50|Discharging", view.batteryPercent + "|" + view.statusText);
        // Restores the static context for the tests that follow.
        Launcher.context = app;
    }

    @Test
    public void timedRefreshRepeatsWhileAttachedAndStopsWhenDetached() {
        Robolectric.buildActivity(Launcher.class).setup();
        BatteryView view = (BatteryView) Launcher.widgetUpdater.batteryView;
        battery(50, BatteryManager.BATTERY_STATUS_DISCHARGING, 0);
        // After 31 s of looper time the gauge shows the new 50 %, so a timed refresh ran within
        // that time.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(31));
        assertEquals(50, view.batteryPercent);
        ((ViewGroup) view.getParent()).removeView(view);
        battery(70, BatteryManager.BATTERY_STATUS_DISCHARGING, 0);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(61));
        assertEquals(50, view.batteryPercent);
    }

    @Test
    public void resumeReloadsTheWeatherViews() {
        ActivityController<Launcher> launcher = Robolectric.buildActivity(Launcher.class).setup();
        ConditionTextView condition = find(Launcher.instance.pageBuilder.upperPanelLayout, ConditionTextView.class);
        Launcher.instance.prefs.putString(R.string.pref_key__temp_condition, "Snow");
        // Writing the preference changes nothing by itself; the resume reloads it into the weather
        // view's bottom label.
        launcher.pause().resume();
        assertEquals("Snow", condition.bottomLabel);
    }
}
