/*
 * Robolectric tests that open the pager animation page from settings. They check that a chosen
 * transformer reaches the home pager and survives recreation of the activity. They also check the
 * view properties each transformer id sets at positions -1, 0 and 1. The helpers open the page
 * through its settings row, send synthetic touches and read ViewPager's private transformer by
 * reflection. The main looper is idled after UI actions so posted work finishes before the
 * assertions run.
 */
package app.effects;

import static app.settings.SettingsScreenTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Color;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

import com.lw.hitechnewest.launcher.DockPanelTest;
import com.lw.hitechnewest.launcher.Launcher;
import com.lw.hitechnewest.launcher.R;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.util.ReflectionHelpers;

import util.EffectUtils;

@RunWith(RobolectricTestRunner.class)
public class PagerAnimationTest {

    /** Opens settings and taps its Pager Animation row. */
    private static EffectSettingsPage openEffectPage(Launcher launcher) {
        launcher.showSettings();
        // Idling runs the work the settings screen posts, so the row exists before it is searched
        // for.
        shadowOf(Looper.getMainLooper()).idle();
        text(launcher.openPage, launcher.getString(R.string.pager_animation)).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The opened page becomes the launcher's back handler, which is how the test gets hold of
        // it.
        return (EffectSettingsPage) launcher.backHandler;
    }

    private static void drag(View view, float fromX, float... toX) {
        // Every event shares one down time, as events of a single gesture must, and the moves are
        // stamped 20 ms after it.
        long down = SystemClock.uptimeMillis();
        float y = view.getHeight() / 2f;
        view.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, fromX, y, 0));
        for (float x : toX) {
            // No ACTION_UP is sent, so the pager stays mid-drag and its pages can be read partway
            // turned.
            view.dispatchTouchEvent(MotionEvent.obtain(down, down + 20, MotionEvent.ACTION_MOVE, x, y, 0));
        }
    }

    /** The pager's transformer, which ViewPager keeps to itself. */
    private static ViewPager.PageTransformer transformer(ViewPager pager) {
        // A null here means the pager has no transformer.
        return ReflectionHelpers.getField(pager, "mPageTransformer");
    }

    @Test
    public void chosenEffectAnimatesHomePagerAndIsKeptAfterRestart() {
        ActivityController<Launcher> controller = Robolectric.buildActivity(Launcher.class).setup();
        Launcher launcher = controller.get();
        EffectSettingsPage page = openEffectPage(launcher);

        // Tapping the cube row selects id 8, which shows in the selected colour and is saved at
        // once.
        DockPanelTest.tap((View) page.cubeLabel.getParent());
        assertEquals(Color.parseColor("#" + page.selectedColor), page.cubeLabel.getCurrentTextColor());
        assertEquals(8, launcher.prefs.getInt(R.string.pref_key__pager_animation_number, 9));
        // The preview turns to its next page over the frames, the incoming page part-way turned.
        EffectPager preview = EffectSettingsPage.effectPager;
        View incoming = text(preview, "2");
        boolean turning = false;
        // 200 frames of 16 ms cover about 3.2 s. turning records whether any frame caught the
        // preview between pages with the incoming page rotated between 0 and 90 degrees.
        for (int frame = 0; frame < 200; frame++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
            preview.computeScroll();
            turning |= preview.getScrollX() > 0 && preview.getScrollX() < preview.getWidth()
                    && incoming.getRotationY() > 0f && incoming.getRotationY() < 90f;
        }
        assertTrue(turning);
        // After the frames the preview rests on page 1, scrolled exactly one width.
        assertEquals(1, preview.getCurrentItem());
        assertEquals(preview.getWidth(), preview.getScrollX());

        launcher.onBackPressed(); // applies the choice, the page stays
        assertSame(page, launcher.backHandler);
        launcher.onBackPressed(); // closes it
        assertNull(launcher.openPage);
        shadowOf(Looper.getMainLooper()).idle();

        ViewPager pager = launcher.pager;
        int width = pager.getWidth();
        // Dragging left from 80% to 40% of the width pulls the next page partly into view.
        drag(pager, width * 0.8f, width * 0.7f, width * 0.4f);
        View quotes = (View) launcher.pageLayouts.get(2);
        // position is the page's offset in page widths, as a transformer receives it; e.g. a page
        // 0.3 widths right of the visible area gives 0.3.
        float position = (quotes.getLeft() - pager.getScrollX()) / (float) width;
        assertTrue(position > 0f && position < 1f);
        // The cube turns the incoming page by 90 degrees times its position, around its left edge.
        assertEquals(90f * position, quotes.getRotationY(), 0.01f);
        assertEquals(0f, quotes.getPivotX(), 0.01f);

        // recreate builds a new activity and pager, so the transformer found there must come from
        // the stored id.
        controller.recreate();
        View probe = new View(Launcher.instance);
        transformer(Launcher.instance.pager).transformPage(probe, 0.5f);
        // At position 0.5 the cube gives half of 90 degrees.
        assertEquals(45f, probe.getRotationY(), 0.01f);
    }

    @Test
    public void eachTransitionShowsThePageAtZeroAndMovesItsNeighbours() {
        // alpha, scale, rotation, rotationX, rotationY, translationX in page widths; at -1, then at 1
        float[][][] expected = {
                {{0.5f, 0.75f, 0, 0, 0, 0}, {0.5f, 0.75f, 0, 0, 0, 0}},  // 1 zoom
                {{1, 1, 0, 0, 90, 1}, {1, 1, 0, 0, -90, -1}},              // 2 gate
                {{1, 1, 0, 0, 0, 0}, {0, 0.75f, 0, 0, 0, -1}},             // 3 depth
                {{0, 0, 0, 0, 0, 1}, {0, 0, 0, 0, 0, -1}},                 // 4 pop
                {{0, 1, 0, -180, 0, 1}, {0, 1, 0, 180, 0, -1}},            // 5 vertical flip
                {{0, 1, 0, 0, -180, 1}, {0, 1, 0, 0, 180, -1}},            // 6 horizontal flip
                {{1, 1, -90, 0, 0, 1}, {1, 1, 90, 0, 0, -1}},              // 7 clock
                {{1, 1, 0, 0, -90, 0}, {1, 1, 0, 0, 90, 0}},               // 8 cube
        };
        for (int id = 1; id <= 8; id++) {
            for (int p = -1; p <= 1; p++) {
                View page = new View(RuntimeEnvironment.getApplication());
                // A 100 px wide page turns translation in page widths into pixels, so one page
                // width is 100 px.
                page.layout(0, 0, 100, 200);
                EffectUtils.transitionFor(id).transformPage(page, p);
                // At position 0 every effect must leave the page untouched: full alpha and scale,
                // no rotation and no translation.
                float[] e = p == 0 ? new float[] {1, 1, 0, 0, 0, 0} : expected[id - 1][p < 0 ? 0 : 1];
                String at = "effect " + id + " at " + p;
                assertEquals(at, e[0], page.getAlpha(), 0.001f);
                assertEquals(at, e[1], page.getScaleX(), 0.001f);
                assertEquals(at, e[1], page.getScaleY(), 0.001f);
                assertEquals(at, e[2], page.getRotation(), 0.001f);
                assertEquals(at, e[3], page.getRotationX(), 0.001f);
                assertEquals(at, e[4], page.getRotationY(), 0.001f);
                assertEquals(at, e[5] * 100, page.getTranslationX(), 0.001f);
            }
        }
        assertNull(EffectUtils.transitionFor(9));
    }

    @Test
    public void backWithoutPendingChangeClosesThePageAndKeepsTheTransition() {
        Launcher launcher = Robolectric.buildActivity(Launcher.class).setup().get();
        EffectSettingsPage page = openEffectPage(launcher);
        // With nothing pending, onExit returns false and back closes the page instead.
        assertFalse(page.onExit());
        launcher.onBackPressed();
        assertNull(launcher.openPage);
        assertNull(launcher.backHandler);
        // When no effect is chosen, the home pager has no transformer.
        assertNull(transformer(launcher.pager));
    }

    @Test
    public void exitWithPendingChangeAppliesItOnce() {
        Launcher launcher = Robolectric.buildActivity(Launcher.class).setup().get();
        EffectSettingsPage page = openEffectPage(launcher);
        ((View) page.zoomLabel.getParent()).performClick();
        // The first exit applies the change, returns true and clears pendingChange.
        assertTrue(page.onExit());
        assertFalse(page.pendingChange);
        View probe = new View(launcher);
        transformer(launcher.pager).transformPage(probe, 1f);
        // Zoom at position 1 scales to 0.75, as in the table of the previous test.
        assertEquals(0.75f, probe.getScaleX(), 0.001f);
        // A second exit has nothing left to apply.
        assertFalse(page.onExit());
    }
}
