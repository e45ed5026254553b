/*
 * Exercises the launcher's dock area: switching panels with arrows and icons, the sliding all-apps
 * drawer, the row of dock apps and icon tinting. install registers fake apps in Robolectric's
 * package manager before the activity is built, and the launcher's dockAppList and drawer grid
 * already hold them right after setup. The touch helpers send raw MotionEvents through the window
 * or a view, so taps pass through the same hit testing and click handling as a finger. Positions
 * and widths depend on the screen fixed by the class's qualifiers.
 */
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
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import app.home.DockLayoutBuilder;
import app.widget.NavArrowView;
import com.sothree.slidinguppanel.SlidingUpPanelLayout.PanelState;
import java.time.Duration;
import java.util.Arrays;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import util.EffectUtils;
import util.PrefsStore;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h780dp-xxhdpi")
public class DockPanelTest {

    /** An installed app with a launcher activity, also answering the given dock action. */
    static void install(String pkg, String action, String scheme) {
        // The activity is named pkg + ".Main", the component the tests later expect to be started.
        ComponentName main = new ComponentName(pkg, pkg + ".Main");
        org.robolectric.shadows.ShadowPackageManager pm = shadowOf(RuntimeEnvironment.getApplication().getPackageManager());
        // The label is the package name after its first 12 characters:
        // "com.example.notes".substring(12) gives "notes", the text the drawer test looks for.
        // Package names must therefore be longer than 12 characters.
        pm.addActivityIfNotPresent(main).nonLocalizedLabel = pkg.substring(12);
        IntentFilter launcher = new IntentFilter(Intent.ACTION_MAIN);
        launcher.addCategory(Intent.CATEGORY_LAUNCHER);
        // ACTION_MAIN with CATEGORY_LAUNCHER is what marks an activity as launchable.
        pm.addIntentFilterForActivity(main, launcher);
        if (action != null) {
            IntentFilter dock = new IntentFilter(action);
            // Implicit activity intents only resolve to filters that carry CATEGORY_DEFAULT.
            dock.addCategory(Intent.CATEGORY_DEFAULT);
            if (scheme != null) {
                // With a data scheme such as "smsto", the filter matches intents whose URI has
                // that scheme.
                dock.addDataScheme(scheme);
            }
            pm.addIntentFilterForActivity(main, dock);
        }
    }

    /**
     * Sends a down, two moves and an up, 10 ms apart, all at x = 5. The first move is halfway, so
     * a drag from 1000 to 5 passes through 502.5.
     */
    private static void drag(View view, float fromY, float toY) {
        long t = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 5, fromY, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_MOVE, 5, (fromY + toY) / 2, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_MOVE, 5, toY, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 30, MotionEvent.ACTION_UP, 5, toY, 0));
    }

    /** A finger's tap through the window at the view's centre (which a turn leaves in place). */
    public static void tap(View view) {
        int[] parent = new int[2];
        ((View) view.getParent()).getLocationInWindow(parent);
        // The parent's window location, plus getX and getY (which include translation), plus half
        // the view's size gives its centre in window coordinates. For example, a parent at (0,
        // 1500) and a 90 by 90 view at x 45, y 10 is tapped at (90, 1555).
        tap(view.getRootView(), parent[0] + view.getX() + view.getWidth() / 2f, parent[1] + view.getY() + view.getHeight() / 2f);
    }

    static void tap(View window, float x, float y) {
        long t = SystemClock.uptimeMillis();
        window.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        // The up follows the down after only 20 ms, well short of a long press.
        window.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_UP, x, y, 0));
        // Idling runs the click and anything it posts before the caller asserts.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static String shown(DockLayoutBuilder b) {
        // The string has one character per panel in this order, x for visible and - otherwise, so
        // "-x-" means only the weather panel shows.
        View[] panels = {b.upperPanelLayout, b.weatherPanelLayout, b.musicRootLayout};
        StringBuilder s = new StringBuilder();
        for (View p : panels) s.append(p.getVisibility() == View.VISIBLE ? 'x' : '-');
        return s.toString();
    }

    /** The dock row that addDockIcons puts last into the dock seat. */
    private static ViewGroup dockRow() {
        ViewGroup seat = Launcher.instance.pageBuilder.panelContainer;
        // The dock row is taken to be the last child added to panelContainer.
        return (ViewGroup) seat.getChildAt(seat.getChildCount() - 1);
    }

    @Test
    public void arrowsAndIconsSwitchPanels() {
        DockLayoutBuilder b = Robolectric.buildActivity(Launcher.class).setup().get().pageBuilder;
        // The upper panel shows first. The right arrow steps to weather and then music, the left
        // arrow steps back, and the music and weather icons jump straight to their panels.
        assertEquals("x--", shown(b));
        tap(b.rightArrow);
        assertEquals("-x-", shown(b));
        tap(b.rightArrow);
        assertEquals("--x", shown(b));
        tap(b.leftArrow);
        assertEquals("-x-", shown(b));
        tap(b.musicIcon);
        assertEquals("--x", shown(b));
        tap(b.weatherIcon);
        assertEquals("-x-", shown(b));
    }

    @Test
    public void slidingUpShowsInstalledAppsAndTapStartsOneAndCloseArrowCollapses() {
        install("com.example.notes", null, null);
        Launcher launcher = Robolectric.buildActivity(Launcher.class).setup().get();
        ViewGroup grid = launcher.appDrawer.grid;
        View notes = null;
        for (int i = 0; i < grid.getChildCount(); i++) {
            if ("notes".equals(((TextView) ((ViewGroup) grid.getChildAt(i)).getChildAt(1)).getText().toString())) {
                notes = grid.getChildAt(i);
            }
        }
        View window = launcher.getWindow().getDecorView();
        // A tap near the bottom of the window, in the notes column, starts nothing while the
        // drawer is collapsed.
        tap(window, notes.getX() + notes.getWidth() / 2f, window.getHeight() - 5);
        assertNull(shadowOf(launcher).getNextStartedActivity());

        // Dragging from 5 px above the bottom to 5 px below the top expands the panel.
        drag(window, window.getHeight() - 5, 5);
        assertEquals(PanelState.EXPANDED, launcher.slidingPanel.getPanelState());
        assertEquals(1f, launcher.allAppsLayout.getAlpha(), 0f);
        assertEquals(Color.BLACK, ((ColorDrawable) launcher.allAppsLayout.getBackground()).getColor());
        // Once the drawer is open, the same cell starts the component that install registered.
        tap(notes);
        Intent started = shadowOf(launcher).getNextStartedActivity();
        assertEquals(new ComponentName("com.example.notes", "com.example.notes.Main"), started.getComponent());

        // The close arrow is the first NavArrowView in the dock seat, found with HomePanelTest's
        // finder.
        tap(HomePanelTest.find(launcher.pageBuilder.panelContainer, NavArrowView.class));
        // The panel slides down frame by frame: a frame once its slide has had its time moves it
        // to the bottom, the next one lets it settle there.
        for (int frame = 0; frame < 2; frame++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            launcher.slidingPanel.computeScroll();
        }
        // A last idle runs whatever the settled slide posts before the state is read.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(PanelState.COLLAPSED, launcher.slidingPanel.getPanelState());
    }

    @Test
    public void dockAppsShowInTheRowAndTapStartsOne() {
        install("com.example.dialer", Intent.ACTION_DIAL, null);
        install("com.example.sms", Intent.ACTION_SENDTO, "smsto");
        Launcher launcher = Robolectric.buildActivity(Launcher.class).setup().get();
        // The apps that answer ACTION_DIAL and ACTION_SENDTO end up in dockAppList in this order.
        assertEquals(Arrays.asList("com.example.dialer", "com.example.sms"), launcher.dockAppList);

        ViewGroup row = dockRow();
        assertEquals(2, row.getChildCount());
        ImageView dialer = (ImageView) row.getChildAt(0);
        ImageView sms = (ImageView) row.getChildAt(1);
        assertEquals(0f, dialer.getX(), 0f);
        // The two icons sit at the row's ends, the first at x 0 and the last flush right, each
        // screenWidth / 8 wide. With a screenWidth of 1080, sms is 135 wide at x 945.
        assertEquals(launcher.screenWidth - launcher.screenWidth / 8, sms.getX(), 0f);
        assertEquals(launcher.screenWidth / 8, sms.getLayoutParams().width);
        // Dock icons get a white SRC_IN filter, which keeps each icon's shape and replaces its
        // colours with white.
        assertEquals(new PorterDuffColorFilter(Color.WHITE, PorterDuff.Mode.SRC_IN), sms.getColorFilter());

        tap(sms);
        assertEquals("com.example.sms", shadowOf(launcher).getNextStartedActivity().getComponent().getPackageName());
    }

    @Test
    public void emptyDockListLeavesTheRowBlank() {
        Launcher launcher = Robolectric.buildActivity(Launcher.class).setup().get();
        // No installed app answers a dock action, so the list is empty.
        assertEquals(0, launcher.dockAppList.size());
        // The empty row still spans the full screen width but holds no icons.
        assertEquals(launcher.screenWidth, dockRow().getLayoutParams().width);
        assertEquals(0, dockRow().getChildCount());
    }

    @Test
    public void iconTintFollowsTheStoredWhiteIconSettings() {
        install("com.example.cam", null, null);
        Launcher launcher = Robolectric.buildActivity(Launcher.class).setup().get();
        PrefsStore.instance.putColor(R.string.pref_key__white_icon_color, "ff0000");
        // createItemView builds the icon for index 0 of the list, here its only package, and with
        // the stored colour it comes out tinted pure red.
        ImageView red = (ImageView) EffectUtils.createItemView(Arrays.asList("com.example.cam"), 0,
                launcher.pageBuilder.createIconConfig(20, 20, 0));
        assertEquals(new PorterDuffColorFilter(Color.RED, PorterDuff.Mode.SRC_IN), red.getColorFilter());

        PrefsStore.instance.putBoolean(R.string.pref_key__is_color_set_on_white_icon, false);
        ImageView plain = (ImageView) EffectUtils.createItemView(Arrays.asList("com.example.cam"), 0,
                launcher.pageBuilder.createIconConfig(20, 20, 0));
        // With the flag off, a new icon gets no colour filter at all, even though red was stored
        // just before.
        assertNull(plain.getColorFilter());
    }
}
