package com.lw.hitechnewest.launcher;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import app.home.DockLayoutBuilder;
import app.widget.NavArrowView;
import com.sothree.slidinguppanel.SlidingUpPanelLayout;
import java.util.Arrays;
import m6.c_2;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import util.EffectUtils;
import util.PrefsStore;

@RunWith(RobolectricTestRunner.class)
public class DockPanelTest {

    /** An installed app with a launcher activity, also answering the given dock action. */
    static void install(String pkg, String action, String scheme) {
        ComponentName main = new ComponentName(pkg, pkg + ".Main");
        org.robolectric.shadows.ShadowPackageManager pm = shadowOf(RuntimeEnvironment.getApplication().getPackageManager());
        pm.addActivityIfNotPresent(main).nonLocalizedLabel = pkg.substring(12);
        IntentFilter launcher = new IntentFilter(Intent.ACTION_MAIN);
        launcher.addCategory(Intent.CATEGORY_LAUNCHER);
        pm.addIntentFilterForActivity(main, launcher);
        if (action != null) {
            IntentFilter dock = new IntentFilter(action);
            dock.addCategory(Intent.CATEGORY_DEFAULT);
            if (scheme != null) {
                dock.addDataScheme(scheme);
            }
            pm.addIntentFilterForActivity(main, dock);
        }
    }

    private static void drag(View view, float fromY, float toY) {
        long t = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 5, fromY, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_MOVE, 5, (fromY + toY) / 2, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_MOVE, 5, toY, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 30, MotionEvent.ACTION_UP, 5, toY, 0));
    }

    private static <T extends View> T find(View root, Class<T> type) {
        if (type.isInstance(root)) return type.cast(root);
        for (int i = 0; root instanceof ViewGroup && i < ((ViewGroup) root).getChildCount(); i++) {
            T found = find(((ViewGroup) root).getChildAt(i), type);
            if (found != null) return found;
        }
        return null;
    }

    private static String shown(DockLayoutBuilder b) {
        View[] panels = {b.upperPanelLayout, b.weatherPanelLayout, b.musicRootLayout};
        StringBuilder s = new StringBuilder();
        for (View p : panels) s.append(p.getVisibility() == View.VISIBLE ? 'x' : '-');
        return s.toString();
    }

    /** The dock row that addDockIcons puts last into the dock seat. */
    private static ViewGroup dockRow() {
        ViewGroup seat = Launcher.instance.pageBuilder.panelContainer;
        return (ViewGroup) seat.getChildAt(seat.getChildCount() - 1);
    }

    @Test
    public void arrowsAndIconsSwitchPanelsAndCloseArrowCollapses() {
        Robolectric.buildActivity(Launcher.class).setup();
        DockLayoutBuilder b = Launcher.instance.pageBuilder;
        assertEquals("x--", shown(b));
        b.rightArrow.performClick();
        assertEquals("-x-", shown(b));
        b.rightArrow.performClick();
        assertEquals("--x", shown(b));
        b.rightArrow.performClick();
        assertEquals("x--", shown(b));
        b.leftArrow.performClick();
        assertEquals("--x", shown(b));
        b.weatherIcon.performClick();
        assertEquals("-x-", shown(b));
        b.musicIcon.performClick();
        assertEquals("--x", shown(b));

        b.slidingPanel.setPanelState(c_2.EXPANDED);
        find(b.panelContainer, NavArrowView.class).performClick();
        assertEquals(c_2.COLLAPSED, b.slidingPanel.getPanelState());
    }

    @Test
    public void slidingUpShowsInstalledAppsAndTapStartsOne() {
        install("com.example.notes", null, null);
        Launcher launcher = Robolectric.buildActivity(Launcher.class).setup().get();
        SlidingUpPanelLayout panel = launcher.slidingPanel;
        assertEquals(0f, launcher.allAppsLayout.getAlpha(), 0f);

        drag(panel, panel.getHeight() - 5, 5);
        assertEquals(c_2.EXPANDED, panel.getPanelState());
        assertEquals(0f, panel.getChildAt(1).getTranslationY(), 0f);
        assertEquals(1f, launcher.allAppsLayout.getAlpha(), 0f);
        View seat = launcher.findViewById(R.id.dockSeat);
        assertEquals(0f, seat.getAlpha(), 0f);
        assertEquals(View.INVISIBLE, seat.getVisibility());

        ViewGroup grid = launcher.appDrawer.grid;
        View notes = null;
        for (int i = 0; i < grid.getChildCount(); i++) {
            if ("notes".equals(((TextView) ((ViewGroup) grid.getChildAt(i)).getChildAt(1)).getText().toString())) {
                notes = grid.getChildAt(i);
            }
        }
        notes.performClick();
        Intent started = shadowOf(launcher).getNextStartedActivity();
        assertEquals(new ComponentName("com.example.notes", "com.example.notes.Main"), started.getComponent());
    }

    @Test
    public void shortDragSettlesBackAndExpandedPanelDragsDown() {
        Launcher launcher = Robolectric.buildActivity(Launcher.class).setup().get();
        SlidingUpPanelLayout panel = launcher.slidingPanel;
        int bottom = panel.getHeight() - 5;
        long t = SystemClock.uptimeMillis();
        panel.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 5, bottom, 0));
        panel.dispatchTouchEvent(MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_MOVE, 5, bottom - 30, 0));
        panel.dispatchTouchEvent(MotionEvent.obtain(t, t + 15, MotionEvent.ACTION_MOVE, 5, bottom - 60, 0));
        assertEquals(c_2.DRAGGING, panel.getPanelState());
        assertEquals(60f / panel.slideRange(), launcher.allAppsLayout.getAlpha(), 0.001f);
        panel.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_UP, 5, bottom - 60, 0));
        assertEquals(c_2.COLLAPSED, panel.getPanelState());
        assertEquals(panel.slideRange(), panel.getChildAt(1).getTranslationY(), 0f);

        panel.setPanelState(c_2.EXPANDED);
        drag(panel, 5, panel.getHeight() - 5);
        assertEquals(c_2.COLLAPSED, panel.getPanelState());
        assertEquals(0f, launcher.allAppsLayout.getAlpha(), 0f);
        assertEquals(View.VISIBLE, launcher.findViewById(R.id.dockSeat).getVisibility());
    }

    @Test
    public void dockAppsShowInTheRowAndTapStartsOne() {
        install("com.example.dialer", Intent.ACTION_DIAL, null);
        install("com.example.sms", Intent.ACTION_SENDTO, "smsto");
        Launcher launcher = Robolectric.buildActivity(Launcher.class).setup().get();
        assertEquals(Arrays.asList("com.example.dialer", "com.example.sms"), launcher.dockAppList);

        ViewGroup row = dockRow();
        assertEquals(2, row.getChildCount());
        ImageView dialer = (ImageView) row.getChildAt(0);
        ImageView sms = (ImageView) row.getChildAt(1);
        assertEquals(0f, dialer.getX(), 0f);
        assertEquals(launcher.screenWidth - launcher.screenWidth / 8, sms.getX(), 0f);
        assertEquals(launcher.screenWidth / 8, sms.getLayoutParams().width);
        assertEquals(new PorterDuffColorFilter(Color.WHITE, PorterDuff.Mode.SRC_IN), sms.getColorFilter());

        sms.performClick();
        assertEquals("com.example.sms", shadowOf(launcher).getNextStartedActivity().getComponent().getPackageName());
    }

    @Test
    public void emptyDockListLeavesTheRowBlank() {
        Launcher launcher = Robolectric.buildActivity(Launcher.class).setup().get();
        assertEquals(0, launcher.dockAppList.size());
        assertEquals(launcher.screenWidth, dockRow().getLayoutParams().width);
        assertEquals(0, dockRow().getChildCount());
    }

    @Test
    public void iconTintFollowsTheStoredWhiteIconSettings() {
        install("com.example.cam", null, null);
        Launcher launcher = Robolectric.buildActivity(Launcher.class).setup().get();
        PrefsStore.instance.putColor(R.string.pref_key__white_icon_color, "ff0000");
        ImageView red = (ImageView) EffectUtils.createItemView(Arrays.asList("com.example.cam"), 0,
                launcher.pageBuilder.createIconConfig(20, 20, 0));
        assertEquals(new PorterDuffColorFilter(Color.RED, PorterDuff.Mode.SRC_IN), red.getColorFilter());

        PrefsStore.instance.putBoolean(R.string.pref_key__is_color_set_on_white_icon, false);
        ImageView plain = (ImageView) EffectUtils.createItemView(Arrays.asList("com.example.cam"), 0,
                launcher.pageBuilder.createIconConfig(20, 20, 0));
        assertNull(plain.getColorFilter());
    }
}
