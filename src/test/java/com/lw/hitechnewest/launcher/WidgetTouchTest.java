package com.lw.hitechnewest.launcher;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.os.Looper;
import android.os.SystemClock;
import android.provider.Settings;
import android.view.MotionEvent;
import android.view.View;

import androidx.fragment.app.n_2;

import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowPackageManager;

import app.widget.BatteryView;
import app.widget.ClockView;
import app.widget.StatusIconsView;
import app.widget.StorageView;
import util.EffectUtils;

/** J6 widget taps and J7 widget long press: which screen or app a widget opens. */
@RunWith(RobolectricTestRunner.class)
public class WidgetTouchTest {
    private Launcher launcher;
    private ShadowPackageManager packages;

    @Before
    public void start() {
        launcher = Robolectric.buildActivity(Launcher.class).setup().get();
        packages = shadowOf(RuntimeEnvironment.getApplication().getPackageManager());
    }

    static void touch(View view, int action, float x, float y) {
        long now = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, action, x, y, 0));
    }

    private void screen(String action) {
        ResolveInfo info = new ResolveInfo();
        info.activityInfo = new ActivityInfo();
        info.activityInfo.packageName = "com.android.settings";
        info.activityInfo.name = "Screen";
        packages.addResolveInfoForIntent(new Intent(action), info);
    }

    private void install(String pkg) throws Exception {
        ComponentName main = new ComponentName(pkg, pkg + ".Main");
        packages.addActivityIfNotPresent(main);
        IntentFilter filter = new IntentFilter(Intent.ACTION_MAIN);
        filter.addCategory(Intent.CATEGORY_LAUNCHER);
        packages.addIntentFilterForActivity(main, filter);
    }

    /** Picks the chooser's row whose label names the package. */
    private static void pick(AlertDialog chooser, String pkg) {
        for (int i = 0; i < chooser.getListView().getAdapter().getCount(); i++) {
            if (chooser.getListView().getAdapter().getItem(i).toString().contains(pkg)) {
                shadowOf(chooser).clickOnItem(i);
                return;
            }
        }
        throw new AssertionError(pkg + " is not listed");
    }

    private String started() {
        Intent intent = shadowOf(launcher).getNextStartedActivity();
        return intent == null ? null : intent.getAction() + (intent.getPackage() == null ? "" : " " + intent.getPackage());
    }

    @Test
    public void widgetTapsOpenTheirSystemScreens() {
        for (String action : new String[]{"android.intent.action.SHOW_ALARMS", "android.intent.action.POWER_USAGE_SUMMARY",
                Settings.ACTION_INTERNAL_STORAGE_SETTINGS, Settings.ACTION_WIFI_SETTINGS,
                Settings.ACTION_NETWORK_OPERATOR_SETTINGS, Settings.ACTION_AIRPLANE_MODE_SETTINGS}) {
            screen(action);
        }
        ClockView clock = HomePanelTest.find(launcher.pageBuilder.upperPanelLayout, ClockView.class);
        touch(clock, MotionEvent.ACTION_DOWN, clock.width / 2f, clock.height / 2f);
        assertEquals("android.intent.action.SHOW_ALARMS", started());
        BatteryView battery = (BatteryView) Launcher.widgetUpdater.batteryView;
        touch(battery, MotionEvent.ACTION_DOWN, battery.centerX, battery.centerY);
        assertEquals("android.intent.action.POWER_USAGE_SUMMARY", started());
        StorageView storage = (StorageView) Launcher.widgetUpdater.storageView;
        touch(storage, MotionEvent.ACTION_DOWN, storage.ringCenterX, storage.ringCenterY);
        assertEquals(Settings.ACTION_INTERNAL_STORAGE_SETTINGS, started());
        StatusIconsView icons = (StatusIconsView) Launcher.widgetUpdater.statusIconsView;
        float y = icons.viewHeight / 2;
        touch(icons, MotionEvent.ACTION_DOWN, icons.viewWidth / 4 + 1, y);
        assertEquals(Settings.ACTION_WIFI_SETTINGS, started());
        touch(icons, MotionEvent.ACTION_DOWN, icons.viewWidth / 2 + 1, y);
        assertEquals(Settings.ACTION_NETWORK_OPERATOR_SETTINGS, started());
        touch(icons, MotionEvent.ACTION_DOWN, icons.viewWidth * 3 / 4 + 1, y);
        assertEquals(Settings.ACTION_AIRPLANE_MODE_SETTINGS, started());
    }

    @Test
    public void touchZonesExcludeTheirEdgesAndOnlyDownTaps() {
        screen("android.intent.action.SHOW_ALARMS");
        screen(Settings.ACTION_WIFI_SETTINGS);
        ClockView clock = HomePanelTest.find(launcher.pageBuilder.upperPanelLayout, ClockView.class);
        touch(clock, MotionEvent.ACTION_DOWN, 0, clock.height / 2f);
        touch(clock, MotionEvent.ACTION_DOWN, clock.width, clock.height / 2f);
        touch(clock, MotionEvent.ACTION_MOVE, clock.width / 2f, clock.height / 2f);
        StatusIconsView icons = (StatusIconsView) Launcher.widgetUpdater.statusIconsView;
        touch(icons, MotionEvent.ACTION_DOWN, icons.viewWidth / 4, icons.viewHeight / 2);
        touch(icons, MotionEvent.ACTION_DOWN, icons.viewWidth / 4 + icons.iconSize, icons.viewHeight / 2);
        assertNull(started());
    }

    @Test
    public void aTapNothingResolvesStartsNothing() {
        ClockView clock = HomePanelTest.find(launcher.pageBuilder.upperPanelLayout, ClockView.class);
        touch(clock, MotionEvent.ACTION_DOWN, clock.width / 2f, clock.height / 2f);
        StorageView storage = (StorageView) Launcher.widgetUpdater.storageView;
        touch(storage, MotionEvent.ACTION_DOWN, storage.ringCenterX, storage.ringCenterY);
        assertNull(started());
    }

    @Test
    public void longPressChoosesTheAppTheWidgetOpens() throws Exception {
        install("com.example.watch");
        install("com.example.zclock");
        ClockView clock = HomePanelTest.find(launcher.pageBuilder.upperPanelLayout, ClockView.class);
        touch(clock, MotionEvent.ACTION_DOWN, clock.width / 2f, clock.height / 2f);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        AlertDialog chooser = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(chooser.isShowing());
        pick(chooser, "com.example.zclock");
        assertTrue(launcher.prefs.getBoolean(R.string.pref_key__is_default_clock_changed, false));
        assertEquals("com.example.zclock", launcher.prefs.getString(R.string.pref_key__default_clock_activity_pkg, ""));

        touch(clock, MotionEvent.ACTION_UP, clock.width / 2f, clock.height / 2f);
        touch(clock, MotionEvent.ACTION_DOWN, clock.width / 2f, clock.height / 2f);
        assertEquals(Intent.ACTION_MAIN + " com.example.zclock", started());
    }

    @Test
    public void memoryPayloadStoresTheMemoryChoiceAndOtherPayloadsShowNothing() throws Exception {
        install("com.example.files");
        AlertDialog before = ShadowAlertDialog.getLatestAlertDialog();
        EffectUtils.postEvent(new n_2(29).p("WEATHER"), "BIND_VIEW");
        EffectUtils.postEvent(new n_2(29).p("MEMORY"), "OTHER");
        assertSame(before, ShadowAlertDialog.getLatestAlertDialog());
        EffectUtils.postEvent(new n_2(29).p("MEMORY"), "BIND_VIEW");
        pick(ShadowAlertDialog.getLatestAlertDialog(), "com.example.files");
        assertEquals("com.example.files", launcher.prefs.getString(R.string.pref_key__default_memory_activity_pkg, ""));
        assertTrue(launcher.prefs.getBoolean(R.string.pref_key__is_default_memory_changed, false));
        assertFalse(launcher.prefs.getBoolean(R.string.pref_key__is_default_battery_changed, false));
    }
}
