/*
 * Seeds stored weather values, opens the weather panel through the weather icon, and reads each
 * widget's public fields. It checks Celsius rendering, the switch to Fahrenheit after a toggle
 * tap, and a refresh that re-reads storage. A second test draws a zero-size IconButtonView into a
 * recording canvas and expects nothing drawn.
 */
package com.lw.hitechnewest.launcher;

import static com.lw.hitechnewest.launcher.HomePanelTest.find;
import static com.lw.hitechnewest.launcher.RatingLinksTest.store;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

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

    /**
     * Taps one pixel past the view's centre on both axes, holding for 50 ms.
     */
    private static void tap(View view) {
        long now = SystemClock.uptimeMillis();
        MotionEvent down = MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, view.getWidth() / 2f + 1, view.getHeight() / 2f + 1, 0);
        view.dispatchTouchEvent(down);
        MotionEvent up = MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, view.getWidth() / 2f + 1, view.getHeight() / 2f + 1, 0);
        view.dispatchTouchEvent(up);
    }

    @Test
    public void weatherPanelShowsStoredWeatherTogglesUnitAndRefreshes() {
        // All values are committed before the activity is built, so the panel reads them while it
        // is built.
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

        // The temperature is shown with a degree sign and the stored unit letter.
        assertEquals("7\u00B0C", temperature.temperatureText);
        assertEquals(WeatherUtils.getDayName(1), forecast.dayName1);
        // Each day's range is shown as low-high followed by the unit.
        assertEquals("3-9\u00B0C|10-21\u00B0C|0-1\u00B0C", forecast.day1Range + "|" + forecast.day2Range + "|" + forecast.day3Range);
        assertEquals("London|Rain", condition.topLabel + "|" + condition.bottomLabel);
        assertEquals("7\u00B0C|Rain", summary.topLabel + "|" + summary.bottomLabel);
        // The Celsius indicator sits three quarters down the toggle, less a thirtieth of its
        // height. A height of 120 gives 90 - 4 = 86, using integer division.
        assertEquals(toggle.height * 3 / 4 - toggle.height / 30, toggle.indicatorY);

        tap(toggle);
        // The toggle tap writes the new unit through PrefsStore.
        assertEquals("F", PrefsStore.instance.getTempUnit());
        // Values are converted and rounded to the nearest degree: 7 °C is 44.6, which rounds to 45
        // °F.
        assertEquals("45\u00B0F", temperature.temperatureText);
        // 3, 9 → 37.4, 48.2 → 37, 48; 10, 21 → 50, 69.8 → 50, 70; 0, 1 → 32, 33.8 → 32, 34.
        assertEquals("37-48\u00B0F|50-70\u00B0F|32-34\u00B0F", forecast.day1Range + "|" + forecast.day2Range + "|" + forecast.day3Range);
        assertEquals("45\u00B0F|Rain", summary.topLabel + "|" + summary.bottomLabel);
        // The Fahrenheit indicator sits a quarter down plus a twentieth of the height. A height of
        // 120 gives 30 + 6 = 36.
        assertEquals(toggle.height / 4 + toggle.height / 20, toggle.indicatorY);

        // Storage changes after the panel is built, so the new values can only appear if refresh
        // re-reads them.
        store().edit().putInt("pref_key__temp_current", 30).putString("pref_key__temp_condition", "Sunny").commit();
        IconButtonView refreshIcon = find(panel, IconButtonView.class);
        // The first IconButtonView in the panel is the refresh icon, and it is in mode 0.
        assertEquals(0, refreshIcon.mode);
        tap(refreshIcon);
        // 30 °C is shown as 86 °F, so refresh keeps the Fahrenheit unit chosen earlier.
        assertEquals("86\u00B0F", temperature.temperatureText);
        assertEquals("86\u00B0F|Sunny", summary.topLabel + "|" + summary.bottomLabel);
        assertEquals("London|Sunny", condition.topLabel + "|" + condition.bottomLabel);
    }

    @Test
    public void refreshButtonBuiltWithNoSizeDrawsNothing() {
        Launcher launcher = Robolectric.buildActivity(Launcher.class).setup().get();
        // Recorder collects whatever is drawn into its texts and paths lists.
        HomePanelTest.Recorder drawn = new HomePanelTest.Recorder();
        // Zero width, height and size; nothing is measured or laid out before draw.
        new IconButtonView(0, 0, 0, launcher, launcher.getThemeColor()).draw(drawn);
        assertTrue(drawn.texts.isEmpty() && drawn.paths.isEmpty());
    }
}
