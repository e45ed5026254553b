package com.lw.hitechnewest.launcher;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowPackageManager;

/** J8: gestures on the home screen run their shortcuts, change page or open the settings. */
@RunWith(RobolectricTestRunner.class)
public class HomeGestureTest {
    private Launcher launcher;
    private View home;

    @Before
    public void start() {
        launcher = Robolectric.buildActivity(Launcher.class).setup().get();
        // The full-size layer under the home panel's widgets.
        home = launcher.pageBuilder.rootLayout.getChildAt(0);
    }

    private void event(int action, long down, long at, float x, float y) {
        home.dispatchTouchEvent(MotionEvent.obtain(down, at, action, x, y, 0));
    }

    private void swipe(float dx, float dy) {
        long t = SystemClock.uptimeMillis();
        event(MotionEvent.ACTION_DOWN, t, t, 300, 600);
        event(MotionEvent.ACTION_MOVE, t, t + 10, 300 + dx / 2, 600 + dy / 2);
        event(MotionEvent.ACTION_UP, t, t + 20, 300 + dx, 600 + dy);
    }

    private void install(String pkg) throws Exception {
        ShadowPackageManager packages = shadowOf(launcher.getPackageManager());
        ComponentName main = new ComponentName(pkg, pkg + ".Main");
        packages.addActivityIfNotPresent(main);
        IntentFilter filter = new IntentFilter(Intent.ACTION_MAIN);
        filter.addCategory(Intent.CATEGORY_LAUNCHER);
        packages.addIntentFilterForActivity(main, filter);
    }

    private String startedPackage() {
        Intent intent = shadowOf(launcher).getNextStartedActivity();
        return intent == null ? null : intent.getPackage();
    }

    @Test
    public void swipeUpOpensTheSettingsByDefault() {
        swipe(0, -500);
        assertNotNull(launcher.openPage);
    }

    @Test
    public void swipeDownAndDoubleTapStartTheirStoredApps() throws Exception {
        install("com.example.up");
        install("com.example.down");
        install("com.example.twice");
        launcher.prefs.putString(R.string.pref_key__swipe_up_shortcut, "com.example.up");
        launcher.prefs.putString(R.string.pref_key__swipe_down_shortcut, "com.example.down");
        launcher.prefs.putString(R.string.pref_key__double_tap_shortcut, "com.example.twice");
        swipe(0, 500);
        assertEquals("com.example.down", startedPackage());
        long t = SystemClock.uptimeMillis();
        event(MotionEvent.ACTION_DOWN, t, t, 300, 600);
        event(MotionEvent.ACTION_UP, t, t + 50, 300, 600);
        event(MotionEvent.ACTION_DOWN, t + 150, t + 150, 300, 600);
        event(MotionEvent.ACTION_UP, t + 150, t + 200, 300, 600);
        assertEquals("com.example.twice", startedPackage());
        assertNull(launcher.openPage);
    }

    @Test
    public void swipesLeftAndRightMoveTheHomePager() {
        assertEquals(1, launcher.pager.getCurrentItem());
        swipe(-500, 0);
        assertEquals(2, launcher.pager.getCurrentItem());
        swipe(500, 0);
        swipe(500, 0);
        assertEquals(0, launcher.pager.getCurrentItem());
    }

    @Test
    public void longPressOpensTheSettings() {
        long t = SystemClock.uptimeMillis();
        event(MotionEvent.ACTION_DOWN, t, t, 300, 600);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertNotNull(launcher.openPage);
    }

    @Test
    public void aShortDragIsNoSwipe() {
        swipe(-60, 0);
        swipe(0, 60);
        assertEquals(1, launcher.pager.getCurrentItem());
        assertNull(launcher.openPage);
        assertNull(startedPackage());
    }
}
