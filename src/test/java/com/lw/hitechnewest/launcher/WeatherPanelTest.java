package com.lw.hitechnewest.launcher;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import java.util.HashSet;
import java.util.Set;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.data.WeatherUtils;
import app.widget.ConditionTextView;
import app.widget.ForecastView;
import app.widget.IconButtonView;
import app.widget.TemperatureView;
import app.widget.UnitToggleView;
import app.widget.WeatherSummaryView;
import util.PrefsStore;

@RunWith(RobolectricTestRunner.class)
public class WeatherPanelTest {

    private static SharedPreferences store() {
        return RuntimeEnvironment.getApplication().getSharedPreferences("launcher_prefs", Context.MODE_PRIVATE);
    }

    private static <T extends View> T find(View root, Class<T> type) {
        if (type.isInstance(root)) return type.cast(root);
        if (root instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) root;
            for (int i = 0; i < group.getChildCount(); i++) {
                T found = find(group.getChildAt(i), type);
                if (found != null) return found;
            }
        }
        return null;
    }

    private static void tap(View view) {
        long now = SystemClock.uptimeMillis();
        MotionEvent down = MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, view.getWidth() / 2f + 1, view.getHeight() / 2f + 1, 0);
        view.dispatchTouchEvent(down);
        MotionEvent up = MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, view.getWidth() / 2f + 1, view.getHeight() / 2f + 1, 0);
        view.dispatchTouchEvent(up);
    }

    @Test
    public void weatherPanelShowsStoredWeatherTogglesUnitAndRefreshes() {
        store().edit().putInt("pref_key__temp_current", 7).putString("pref_key__temp_condition", "Rain")
                .putString("pref_key__temp_header", "London").putString("pref_key__temp_unit", "C")
                .putInt("pref_key__day1_low", 3).putInt("pref_key__day1_high", 9)
                .putInt("pref_key__day2_low", 10).putInt("pref_key__day2_high", 21)
                .putInt("pref_key__day3_low", 0).putInt("pref_key__day3_high", 1).commit();
        Robolectric.buildActivity(Launcher.class).setup();
        Launcher.instance.pageBuilder.weatherIcon.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        View panel = Launcher.instance.pageBuilder.weatherPanelLayout;
        TemperatureView temperature = find(panel, TemperatureView.class);
        ForecastView forecast = find(panel, ForecastView.class);
        ConditionTextView condition = find(panel, ConditionTextView.class);
        WeatherSummaryView summary = find(panel, WeatherSummaryView.class);
        UnitToggleView toggle = find(panel, UnitToggleView.class);

        assertEquals("7\u00B0C", temperature.temperatureText);
        assertEquals(WeatherUtils.getDayName(1), forecast.dayName1);
        assertEquals("3-9\u00B0C|10-21\u00B0C|0-1\u00B0C", forecast.day1Range + "|" + forecast.day2Range + "|" + forecast.day3Range);
        assertEquals("London|Rain", condition.topLabel + "|" + condition.bottomLabel);
        assertEquals("7\u00B0C|Rain", summary.topLabel + "|" + summary.bottomLabel);
        assertEquals(toggle.height * 3 / 4 - toggle.height / 30, toggle.indicatorY);

        tap(toggle);
        assertEquals("F", PrefsStore.instance.getTempUnit());
        assertEquals("45\u00B0F", temperature.temperatureText);
        assertEquals("37-48\u00B0F|50-70\u00B0F|32-34\u00B0F", forecast.day1Range + "|" + forecast.day2Range + "|" + forecast.day3Range);
        assertEquals("45\u00B0F|Rain", summary.topLabel + "|" + summary.bottomLabel);
        assertEquals(toggle.height / 4 + toggle.height / 20, toggle.indicatorY);

        store().edit().putInt("pref_key__temp_current", 30).putString("pref_key__temp_condition", "Sunny").commit();
        IconButtonView refreshIcon = find(panel, IconButtonView.class);
        assertEquals(0, refreshIcon.mode);
        tap(refreshIcon);
        assertEquals("86\u00B0F", temperature.temperatureText);
        assertEquals("86\u00B0F|Sunny", summary.topLabel + "|" + summary.bottomLabel);
        assertEquals("London|Sunny", condition.topLabel + "|" + condition.bottomLabel);
    }

    @Test
    public void fahrenheitRoundsToTheNearestDegree() {
        // 44.6 and 69.8 round up, 33.8 rounds down; truncation would give 44 and 69.
        assertEquals(45, WeatherUtils.toFahrenheit(7));
        assertEquals(70, WeatherUtils.toFahrenheit(21));
        assertEquals(34, WeatherUtils.toFahrenheit(1));
    }

    @Test
    public void negativeRangesKeepTheirSignsInBothUnits() {
        Context context = RuntimeEnvironment.getApplication();
        PrefsStore prefs = new PrefsStore(context);
        store().edit().putInt("pref_key__day1_low", -4).putInt("pref_key__day1_high", -1)
                .putInt("pref_key__day2_low", -2).putInt("pref_key__day2_high", 5)
                .putInt("pref_key__day3_low", -30).putInt("pref_key__day3_high", -21)
                .putString("pref_key__temp_unit", "C").commit();
        ForecastView forecast = new ForecastView(context, 600, 300, "FFFFFF", null, prefs);
        forecast.reloadData();
        assertEquals("-4--1\u00B0C|-2-5\u00B0C|-30--21\u00B0C", forecast.day1Range + "|" + forecast.day2Range + "|" + forecast.day3Range);
        prefs.setTempUnit("F");
        forecast.reloadData();
        // -24.8, 30.2, 28.4, 41, -22, -5.8: rounded to the nearest, not towards zero.
        assertEquals("25-30\u00B0F|28-41\u00B0F|-22--6\u00B0F", forecast.day1Range + "|" + forecast.day2Range + "|" + forecast.day3Range);
    }

    @Test
    public void dayNamesWrapPastTheWeeksEnd() {
        Set<String> week = new HashSet<>();
        for (int days = 0; days < 7; days++) {
            week.add(WeatherUtils.getDayName(days));
            assertEquals(WeatherUtils.getDayName(days), WeatherUtils.getDayName(days + 7));
        }
        assertEquals(7, week.size());
    }
}
