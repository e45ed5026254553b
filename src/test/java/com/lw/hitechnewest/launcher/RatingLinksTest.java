/*
 * Checks the rating prompt and the link rows of the settings page. Each test seeds a start count
 * in the "launcher_prefs" file and then builds the launcher. Whether the launcher's start shows
 * the prompt is seen through the static RatePrompt.shown, which is cleared after every test. As
 * the tests show, buttons 0, 1 and 2 are close, later and rate. The pref_key__state_0 value reads
 * 0 after close or after a failed store start, 1 after later, and 3 after rate.
 */
package com.lw.hitechnewest.launcher;

import static app.settings.SettingsScreenTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import rating.RatePrompt;

@RunWith(RobolectricTestRunner.class)
public class RatingLinksTest {

    /**
     * The same preferences file the launcher reads, opened from the Robolectric application, so
     * values can be seeded before any activity exists. WeatherPanelTest reuses it.
     */
    static SharedPreferences store() {
        return RuntimeEnvironment.getApplication().getSharedPreferences("launcher_prefs", Context.MODE_PRIVATE);
    }

    /** A start once the launcher has been started `before` times. */
    private static Launcher startAfter(int before) {
        // commit writes the value before the activity is built and reads it. apply gives no such
        // ordering.
        store().edit().putInt("pref_key__start_count", before).commit();
        return Robolectric.buildActivity(Launcher.class).setup().get();
    }

    /** Another start of the launcher, as its onCreate ends. */
    private static RatePrompt nextStart() {
        // Each call counts as one more launcher start. With startAfter(2) as the third start, the
        // next four calls are starts 4 to 7. The method returns whatever RatePrompt.shown holds
        // after showIfDue has run.
        new RatePrompt(Launcher.instance).showIfDue();
        return RatePrompt.shown;
    }

    @After
    public void clearPrompt() {
        // shown is static and would otherwise carry one test's prompt into the next.
        RatePrompt.shown = null;
    }

    @Test
    public void rateOpensTheStorePageAndStopsThePrompt() {
        // Two earlier starts make this the third start, when the prompt is first due.
        Launcher launcher = startAfter(2);
        RatePrompt prompt = RatePrompt.shown;
        Dialog dialog = prompt.dialog;
        assertEquals(true, dialog.isShowing());

        prompt.buttons[2].performClick();
        Intent store = shadowOf(launcher).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertEquals("market://details?id=com.lw.hitechnewest.launcher", store.getDataString());
        // The rate state is recorded as 3, and after it no later start shows the prompt again.
        assertEquals(3, store().getInt("pref_key__state_0", 0));
        assertFalse(dialog.isShowing());
        assertNull(nextStart());
    }

    @Test
    public void promptWaitsForTheThirdStartAndCloseAsksAgain() {
        // First start, no prompt. The first nextStart is the second start, still with no prompt,
        // and the second nextStart is the third start, which shows it.
        startAfter(0);
        assertNull(RatePrompt.shown);
        assertNull(nextStart());
        RatePrompt prompt = nextStart();
        assertNotNull(prompt);

        prompt.buttons[0].performClick();
        assertFalse(prompt.dialog.isShowing());
        // Close records nothing (the state reads 0), so the prompt comes back on the very next
        // start.
        assertEquals(0, store().getInt("pref_key__state_0", 0));
        assertNotNull(nextStart());
    }

    @Test
    public void laterAsksAgainOnlyFiveStartsOn() {
        startAfter(2);
        // Later dismisses the prompt at once and records state 1. Starts 4 to 7 then stay silent,
        // and the eighth start, five after the third, shows the prompt again.
        RatePrompt.shown.buttons[1].performClick();
        assertNull(RatePrompt.shown);
        assertEquals(1, store().getInt("pref_key__state_0", 0));
        for (int start = 4; start < 8; start++) {
            assertNull("start " + start, nextStart());
        }
        assertNotNull(nextStart());
    }

    @Test
    public void failedStoreStartLeavesTheStateAndClosesThePopup() {
        Launcher launcher = startAfter(2);
        // With activity checking on, starting the store intent fails because nothing resolves it.
        // The test checks that the failure leaves the state at 0 and still closes the dialog.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        RatePrompt prompt = RatePrompt.shown;
        prompt.buttons[2].performClick();
        assertNull(shadowOf(launcher).getNextStartedActivity());
        assertEquals(0, store().getInt("pref_key__state_0", 0));
        assertFalse(prompt.dialog.isShowing());
    }

    /** A finger's tap at the view's centre, through the launcher's window. */
    private static void tap(View view) {
        // Converts the view's centre to window coordinates. For example, a 100 by 50 view at (40,
        // 200) is tapped at (90, 225). Dispatching through the decor view means the tap reaches
        // whatever view is on top at that point. The final idle runs any click work the tap
        // posted.
        int[] at = new int[2];
        view.getLocationInWindow(at);
        float x = at[0] + view.getWidth() / 2f;
        float y = at[1] + view.getHeight() / 2f;
        View window = Launcher.instance.getWindow().getDecorView();
        long t = SystemClock.uptimeMillis();
        window.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        window.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_UP, x, y, 0));
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void linkRowsOpenTheirLinks() {
        // A first start, so no rating prompt covers the settings page.
        Launcher launcher = startAfter(0);
        launcher.showSettings();
        // Lets the settings page finish building before its rows are searched.
        shadowOf(Looper.getMainLooper()).idle();
        tap(text(launcher.openPage, launcher.getString(R.string.privacy_policy)));
        Intent first = shadowOf(launcher).getNextStartedActivity();
        tap(text(launcher.openPage, launcher.getString(R.string.more_apps)));
        Intent second = shadowOf(launcher).getNextStartedActivity();
        // Each link row opens a view intent. Both data strings come from string resources, not
        // from constants in the test.
        assertEquals(Intent.ACTION_VIEW, first.getAction());
        assertEquals(launcher.getString(R.string.primary_link), first.getDataString());
        assertEquals(launcher.getString(R.string.secondary_link), second.getDataString());
    }
}
