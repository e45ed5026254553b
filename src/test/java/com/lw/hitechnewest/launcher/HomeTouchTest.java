/*
 * Drives a freshly set-up Launcher with synthetic touch events and checks which activity, if any,
 * each touch starts, or which page it opens. The helpers build down, move and up sequences that
 * share one down time. They dispatch them either to a widget found in the upper panel or to the
 * home view. Results are read back from Robolectric's queue of started activities. Tests first
 * register a bare ResolveInfo for every target intent, so those intents resolve. Long presses send
 * only a down event and then advance the main looper, so the pending long-press callback fires.
 */
package com.lw.hitechnewest.launcher;

import static com.lw.hitechnewest.launcher.DockPanelTest.install;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.os.Looper;
import android.os.SystemClock;
import android.provider.AlarmClock;
import android.provider.Settings;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListAdapter;

import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowPackageManager;

import app.widget.BatteryView;
import app.widget.ClockView;
import app.widget.ConditionTextView;
import app.widget.IconButtonView;
import app.widget.StatusIconsView;
import app.widget.StorageView;

/** Widget taps, widget long presses and home-screen gestures. */
@RunWith(RobolectricTestRunner.class)
public class HomeTouchTest {
    /**
     * Rebuilt by start before every test, so pages opened by one test never show up in the next.
     */
    private Launcher launcher;
    /**
     * Shadow of the launcher's package manager; screen registers resolvable intents through it.
     */
    private ShadowPackageManager packages;
    /**
     * The first ClockView in the upper panel. Taps use its own width and height fields rather than
     * getWidth.
     */
    private ClockView clock;
    /**
     * First child of the page builder's root layout. Swipes, double taps and home long presses are
     * dispatched to it directly, with no window hit-testing in between.
     */
    private View home;

    @Before
    public void start() {
        // setup() carries the activity through create, start and resume, so every view the tests
        // look up already exists.
        launcher = Robolectric.buildActivity(Launcher.class).setup().get();
        packages = shadowOf(launcher.getPackageManager());
        clock = HomePanelTest.find(launcher.pageBuilder.upperPanelLayout, ClockView.class);
        home = launcher.pageBuilder.rootLayout.getChildAt(0);
    }

    /**
     * Builds a single-pointer event at (x, y) with meta state 0. All events of one gesture must
     * pass the same down time, or the view's gesture tracking may treat them as separate gestures.
     */
    private static void touch(View view, int action, long down, long at, float x, float y) {
        view.dispatchTouchEvent(MotionEvent.obtain(down, at, action, x, y, 0));
    }

    /**
     * Down and up at the same point 20 ms apart, well short of the long-press delay, so the view
     * sees a plain tap.
     */
    private static void tap(View view, float x, float y) {
        long t = SystemClock.uptimeMillis();
        touch(view, MotionEvent.ACTION_DOWN, t, t, x, y);
        touch(view, MotionEvent.ACTION_UP, t, t + 20, x, y);
    }

    /**
     * Starts at (300, 600) and adds one move halfway, all within 20 ms. For example, swipe(0,
     * -500) passes (300, 350) and ends at (300, 100). Screen y grows downward, so a negative dy is
     * an upward swipe and a negative dx is a leftward one.
     */
    private void swipe(float dx, float dy) {
        long t = SystemClock.uptimeMillis();
        touch(home, MotionEvent.ACTION_DOWN, t, t, 300, 600);
        touch(home, MotionEvent.ACTION_MOVE, t, t + 10, 300 + dx / 2, 600 + dy / 2);
        touch(home, MotionEvent.ACTION_UP, t, t + 20, 300 + dx, 600 + dy);
    }

    /**
     * Registers one resolvable activity for each action string, using a plain Intent built from
     * that action alone.
     */
    private void screens(String... actions) {
        for (String action : actions) {
            screen(new Intent(action));
        }
    }

    /**
     * The ResolveInfo holds only an empty ActivityInfo. It is enough for the intent to resolve,
     * but it names no real component.
     */
    private void screen(Intent intent) {
        ResolveInfo info = new ResolveInfo();
        info.activityInfo = new ActivityInfo();
        packages.addResolveInfoForIntent(intent, info);
    }

    /**
     * Must run after the launcher has shown its chooser, because it reads the most recently shown
     * AlertDialog. It clicks the first row whose text contains the label, matching a substring. It
     * fails the test if no row matches.
     */
    private static void pick(String label) {
        AlertDialog chooser = ShadowAlertDialog.getLatestAlertDialog();
        ListAdapter rows = chooser.getListView().getAdapter();
        for (int i = 0; i < rows.getCount(); i++) {
            if (rows.getItem(i).toString().contains(label)) {
                shadowOf(chooser).clickOnItem(i);
                return;
            }
        }
        throw new AssertionError(label + " is not listed");
    }

    /**
     * Pops one intent from the started-activity queue, so consecutive calls see consecutive
     * starts. Explicit app launches carry a package, and that package is returned. Otherwise the
     * action is returned, or null when nothing was started.
     */
    private String started() {
        Intent intent = shadowOf(launcher).getNextStartedActivity();
        return intent == null ? null : intent.getPackage() != null ? intent.getPackage() : intent.getAction();
    }

    @Test
    public void widgetTapsOpenTheirSystemScreens() {
        // Every target screen is made resolvable up front, so each tap below can start its screen.
        screens(AlarmClock.ACTION_SHOW_ALARMS, Intent.ACTION_POWER_USAGE_SUMMARY, Settings.ACTION_INTERNAL_STORAGE_SETTINGS,
                Settings.ACTION_WIFI_SETTINGS, Settings.ACTION_NETWORK_OPERATOR_SETTINGS, Settings.ACTION_AIRPLANE_MODE_SETTINGS);
        // Taps the clock at its centre, which should start the alarms screen.
        tap(clock, clock.width / 2f, clock.height / 2f);
        assertEquals(AlarmClock.ACTION_SHOW_ALARMS, started());
        BatteryView battery = (BatteryView) Launcher.widgetUpdater.batteryView;
        tap(battery, battery.centerX, battery.centerY);
        assertEquals(Intent.ACTION_POWER_USAGE_SUMMARY, started());
        StorageView storage = (StorageView) Launcher.widgetUpdater.storageView;
        tap(storage, storage.ringCenterX, storage.ringCenterY);
        assertEquals(Settings.ACTION_INTERNAL_STORAGE_SETTINGS, started());
        StatusIconsView icons = (StatusIconsView) Launcher.widgetUpdater.statusIconsView;
        // The three status icons are hit one pixel past a quarter, a half and three quarters of
        // the view width. With a viewWidth of 400, the taps land at x = 101, 201 and 301, and they
        // open Wi-Fi, network operator and airplane mode settings in that order.
        tap(icons, icons.viewWidth / 4 + 1, icons.viewHeight / 2);
        assertEquals(Settings.ACTION_WIFI_SETTINGS, started());
        tap(icons, icons.viewWidth / 2 + 1, icons.viewHeight / 2);
        assertEquals(Settings.ACTION_NETWORK_OPERATOR_SETTINGS, started());
        tap(icons, icons.viewWidth * 3 / 4 + 1, icons.viewHeight / 2);
        assertEquals(Settings.ACTION_AIRPLANE_MODE_SETTINGS, started());
        // The calendar is opened through a main-selector intent, so it is registered with that
        // exact selector intent rather than with a plain action.
        screen(Intent.makeMainSelectorActivity(Intent.ACTION_MAIN, Intent.CATEGORY_APP_CALENDAR));
        View calendar = (View) Launcher.widgetUpdater.calendarView;
        tap(calendar, calendar.getWidth() / 2f, calendar.getHeight() / 2f);
        // started() would only report the outer intent's action, so the category is read from the
        // selector of the popped intent instead.
        assertEquals(Intent.CATEGORY_APP_CALENDAR, shadowOf(launcher).getNextStartedActivity().getSelector().getCategories().iterator().next());
    }

    @Test
    public void settingsIconAndConditionTextOpenTheSettingsAndTheWeatherPanel() {
        // The first IconButtonView in the upper panel is the settings button. A non-null openPage
        // shows that a page was opened.
        View settings = HomePanelTest.find(launcher.pageBuilder.upperPanelLayout, IconButtonView.class);
        tap(settings, settings.getWidth() / 2f, settings.getHeight() / 2f);
        assertNotNull(launcher.openPage);
        View condition = HomePanelTest.find(launcher.pageBuilder.upperPanelLayout, ConditionTextView.class);
        tap(condition, condition.getWidth() / 2f, condition.getHeight() / 2f);
        // Tapping the condition text swaps the upper panel for the weather panel, rather than
        // laying one over the other.
        assertEquals(View.VISIBLE, launcher.pageBuilder.weatherPanelLayout.getVisibility());
        assertEquals(View.GONE, launcher.pageBuilder.upperPanelLayout.getVisibility());
    }

    @Test
    public void edgesAndScreensNothingResolvesStartNothing() {
        // Only the alarms and Wi-Fi screens resolve here. The storage tap hits the centre of its
        // ring, but its screen is not registered.
        screens(AlarmClock.ACTION_SHOW_ALARMS, Settings.ACTION_WIFI_SETTINGS);
        // The clock's two outermost x positions, 0 and width, must count as misses.
        tap(clock, 0, clock.height / 2f);
        tap(clock, clock.width, clock.height / 2f);
        StatusIconsView icons = (StatusIconsView) Launcher.widgetUpdater.statusIconsView;
        // Exactly viewWidth / 4, and that point plus iconSize, are the boundaries of the Wi-Fi
        // icon. Neither boundary counts as a hit.
        tap(icons, icons.viewWidth / 4, icons.viewHeight / 2);
        tap(icons, icons.viewWidth / 4 + icons.iconSize, icons.viewHeight / 2);
        StorageView storage = (StorageView) Launcher.widgetUpdater.storageView;
        tap(storage, storage.ringCenterX, storage.ringCenterY);
        // One check covers all five taps, because any start would have been queued and popped
        // here.
        assertNull(started());
    }

    @Test
    public void longPressChoosesTheAppTheWidgetOpens() {
        // Two apps are installed, so the chooser has more than one row to pick from.
        install("com.example.watch", null, null);
        install("com.example.zclock", null, null);
        long t = SystemClock.uptimeMillis();
        touch(clock, MotionEvent.ACTION_DOWN, t, t, clock.width / 2f, clock.height / 2f);
        // Only the down event is sent. Idling for one second lets the long-press callback run and
        // show the app chooser.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        pick("zclock");
        // Picking a row stores the package under the default clock key. A later plain tap then
        // launches that app, which started() reports by its package.
        assertEquals("com.example.zclock", launcher.prefs.getString(R.string.pref_key__default_clock_activity_pkg, ""));
        tap(clock, clock.width / 2f, clock.height / 2f);
        assertEquals("com.example.zclock", started());
    }

    @Test
    public void swipeUpOpensTheSettingsByDefault() {
        // No swipe-up shortcut is stored, so an upward swipe falls back to opening the settings
        // page.
        swipe(0, -500);
        assertNotNull(launcher.openPage);
    }

    @Test
    public void swipeDownAndDoubleTapStartTheirStoredApps() {
        install("com.example.down", null, null);
        install("com.example.twice", null, null);
        launcher.prefs.putString(R.string.pref_key__swipe_down_shortcut, "com.example.down");
        launcher.prefs.putString(R.string.pref_key__double_tap_shortcut, "com.example.twice");
        // A downward swipe of 500 pixels, which should start the app stored for swipe down.
        swipe(0, 500);
        assertEquals("com.example.down", started());
        long t = SystemClock.uptimeMillis();
        // Two down/up pairs, each with its own down time, start 150 ms apart. That gap is close
        // enough to count as a double tap.
        touch(home, MotionEvent.ACTION_DOWN, t, t, 300, 600);
        touch(home, MotionEvent.ACTION_UP, t, t + 50, 300, 600);
        touch(home, MotionEvent.ACTION_DOWN, t + 150, t + 150, 300, 600);
        touch(home, MotionEvent.ACTION_UP, t + 150, t + 200, 300, 600);
        assertEquals("com.example.twice", started());
        // Neither gesture fell back to the settings page, because each one had a stored app to
        // start.
        assertNull(launcher.openPage);
    }

    @Test
    public void swipesLeftAndRightMoveTheHomePager() {
        // The pager starts on item 1. A leftward swipe moves it to item 2, and a rightward swipe
        // brings it back to item 1.
        swipe(-500, 0);
        assertEquals(2, launcher.pager.getCurrentItem());
        swipe(500, 0);
        assertEquals(1, launcher.pager.getCurrentItem());
    }

    @Test
    public void longPressOnTheHomeScreenOpensTheSettings() {
        long t = SystemClock.uptimeMillis();
        // As with the clock, only a down event is sent, and idling lets the long press fire.
        touch(home, MotionEvent.ACTION_DOWN, t, t, 300, 600);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertNotNull(launcher.openPage);
    }
}
