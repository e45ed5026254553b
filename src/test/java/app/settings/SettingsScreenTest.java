/*
 * Drives the launcher's settings screen through Robolectric and checks four things: moving between
 * its rows, picking a language and restarting in it, the wallpaper grid and the font size. Every
 * test builds a new Launcher with start and opens settings with showSettings. It then idles the
 * main looper, so posted work has run before any view is searched. The static helpers text, find,
 * openRow and back walk the view tree depth first from launcher.openPage, the field that holds the
 * open page and is null once the home screen shows.
 */
package app.settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.WallpaperManager;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lw.hitechnewest.launcher.Launcher;
import com.lw.hitechnewest.launcher.R;

import java.util.Locale;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import util.PrefsStore;

@RunWith(RobolectricTestRunner.class)
public class SettingsScreenTest {

    /**
     * setup() takes the activity through create, start and resume and makes it visible, so its
     * views are attached and laid out when it is returned.
     */
    public static Launcher start() {
        return Robolectric.buildActivity(Launcher.class).setup().get();
    }

    /** The first view under root (depth first) whose text is text. */
    public static TextView text(View root, String text) {
        // contentEquals compares the characters of any CharSequence, so view text held as a styled
        // or spannable sequence still matches a plain String.
        if (root instanceof TextView && text.contentEquals(((TextView) root).getText())) {
            return (TextView) root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                TextView found = text(((ViewGroup) root).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        // When nothing matches, the result is null, so a chained call such as performClick throws
        // and fails the test at that step.
        return null;
    }

    /**
     * This is the same depth-first walk as text, but it matches by class, subclasses included, and
     * returns the root itself when the root already has that type.
     */
    static <T extends View> T find(View root, Class<T> type) {
        if (type.isInstance(root)) {
            return type.cast(root);
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                T found = find(((ViewGroup) root).getChildAt(i), type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Opens the settings screen and taps the row labelled row. */
    public static View openRow(Launcher launcher, String row) {
        launcher.showSettings();
        ShadowLooper.idleMainLooper();
        // The row is searched only after the looper idle, so the work that showSettings posts has
        // run.
        text(launcher.openPage, row).performClick();
        // The page is read after the click, so it is the page the row opened rather than the
        // settings screen.
        return launcher.openPage;
    }

    /** Taps the back button, first in the caption bar that shows title. */
    static void back(View page, String title) {
        ((ViewGroup) text(page, title).getParent()).getChildAt(0).performClick();
    }

    static float sp(Launcher launcher, int sp) {
        // Converts to pixels with the current display metrics, so the expected sizes hold at any
        // density or font scale.
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, sp, launcher.getResources().getDisplayMetrics());
    }

    @Test
    public void settingsRowsOpenTheirPagesAndBackReturns() {
        Launcher launcher = start();
        launcher.showSettings();
        ShadowLooper.idleMainLooper();
        for (String row : new String[]{"Privacy Policy", "More Apps"}) {
            // These two rows are only checked to exist; the loop below does not open them.
            assertNotNull(row, text(launcher.openPage, row));
        }
        for (String row : new String[]{"Language", "Wallpaper", "Gestures", "Pager Animation"}) {
            View page = openRow(launcher, row);
            assertNotNull(row, text(page, row));
            // The settings screen's "More Apps" row is missing here, which shows that the opened
            // page replaced the settings screen rather than stacking over it.
            assertNull(row, text(page, "More Apps"));
            back(page, row);
            ShadowLooper.idleMainLooper();
            // Being detached shows that the back button removed the page from the window rather
            // than hiding it.
            assertFalse(row, page.isAttachedToWindow());
            // Language goes back to the settings screen; the other pages to the home screen.
            assertEquals(row, row.equals("Language"), launcher.openPage != null && text(launcher.openPage, "More Apps") != null);
        }
        // The loop ends on Pager Animation, which returns to the home screen, so no page is open
        // at this point.
        assertNull(launcher.openPage);
        launcher.showSettings();
        ShadowLooper.idleMainLooper();
        // The settings screen's own caption bar carries the title "Settings" with its back button
        // first, and that button leads straight home.
        back(launcher.openPage, "Settings");
        assertNull(launcher.openPage);
    }

    @Test
    public void pickedLanguageIsStoredAndTheLauncherRestartsInIt() {
        Launcher launcher = start();
        View page = openRow(launcher, "Language");
        ShadowLooper.idleMainLooper();
        // The label is the text view itself; its parent is the row that takes the click.
        TextView chinese = text(page, "\u7b80\u4f53\u4e2d\u6587 (Chinese simplified)");
        ((View) chinese.getParent()).performClick();
        ShadowLooper.idleMainLooper();

        PrefsStore prefs = launcher.prefs;
        // The code is stored in the resource-qualifier form "zh-rCN", while the restarted launcher
        // reports Locale("zh", "CN").
        assertEquals("zh-rCN", prefs.getString(R.string.pref_key__language_code, ""));
        assertTrue(prefs.getBoolean(R.string.pref_key__is_language_changed, false));
        chinese = text(launcher.openPage, "\u7b80\u4f53\u4e2d\u6587 (Chinese simplified)");
        // Child 1 of each row is its check mark: it is visible on the picked row and invisible on
        // the others.
        assertEquals(View.VISIBLE, ((ViewGroup) chinese.getParent()).getChildAt(1).getVisibility());
        assertEquals(View.INVISIBLE, ((ViewGroup) text(page, "English").getParent()).getChildAt(1).getVisibility());

        // After a pick, going back replaces Launcher.instance with a new activity whose resources
        // carry the stored locale.
        launcher.onBackPressed();
        ShadowLooper.idleMainLooper();
        assertTrue(Launcher.instance != launcher);
        assertEquals(new Locale("zh", "CN"), Launcher.instance.getResources().getConfiguration().getLocales().get(0));
    }

    @Test
    public void backWithoutPickingKeepsTheLauncherAndItsLanguage() {
        Launcher launcher = start();
        Locale before = launcher.getResources().getConfiguration().getLocales().get(0);
        // A flag left from an earlier pick, already applied by that restart.
        launcher.prefs.putBoolean(R.string.pref_key__is_language_changed, true);
        View page = openRow(launcher, "Language");
        ShadowLooper.idleMainLooper();
        View english = (View) text(page, "English").getParent();
        // With no stored language code, the English row shows no check mark.
        assertEquals(View.INVISIBLE, ((ViewGroup) english).getChildAt(1).getVisibility());

        launcher.onBackPressed();
        ShadowLooper.idleMainLooper();
        // The instance is unchanged, which shows that the leftover changed flag alone does not
        // restart the launcher.
        assertSame(launcher, Launcher.instance);
        assertEquals("", launcher.prefs.getString(R.string.pref_key__language_code, ""));
        assertEquals(before, launcher.getResources().getConfiguration().getLocales().get(0));
        // Going back lands on the settings screen, where the Wallpaper row is found again.
        assertNotNull(text(launcher.openPage, "Wallpaper"));
    }

    @Test
    public void wallpaperGridShowsAll152AndATapSetsOne() {
        Launcher launcher = start();
        RecyclerView grid = find(openRow(launcher, "Wallpaper"), RecyclerView.class);
        ShadowLooper.idleMainLooper();
        GridLayoutManager layout = (GridLayoutManager) grid.getLayoutManager();
        // 152 cells in 51 rows of three, the last row holding two.
        assertEquals(152, grid.getAdapter().getItemCount());
        // getSpanGroupIndex gives the row: with three spans, position 151 is in row 151 / 3 = 50,
        // the 51st. getSpanIndex gives 151 % 3 = 1, the second column, so the last row holds
        // positions 150 and 151.
        assertEquals(50, layout.getSpanSizeLookup().getSpanGroupIndex(151, layout.getSpanCount()));
        assertEquals(1, layout.getSpanSizeLookup().getSpanIndex(151, layout.getSpanCount()));

        // The fifth cell: second row, middle column.
        layout.findViewByPosition(4).performClick();
        WallpaperManager manager = WallpaperManager.getInstance(launcher);
        // Position 4 maps to wallpaper_5, one past its index, and the neighbouring wallpaper_4 is
        // checked to be unset.
        assertTrue(manager.hasResourceWallpaper(R.drawable.wallpaper_5));
        assertFalse(manager.hasResourceWallpaper(R.drawable.wallpaper_4));
    }

    @Test
    public void fontSizeIsStoredAndTextSizesFollowIt() {
        Launcher launcher = start();
        launcher.showSettings();
        ShadowLooper.idleMainLooper();
        // The sample is looked up through its string resource, so the expected text follows
        // whatever that resource holds.
        TextView sample = text(launcher.openPage, launcher.getString(R.string.sample_text));
        RadioButton small = (RadioButton) text(launcher.openPage, "Small");
        RadioButton large = (RadioButton) text(launcher.openPage, "Large");
        // A fresh preference store starts on Small, which shows the sample at 22 sp.
        assertTrue(small.isChecked());
        assertEquals(sp(launcher, 22), sample.getTextSize(), 0.01f);

        large.performClick();
        // Large is stored as step 4; the default of 0 passed here would show up if the key were
        // never written.
        assertEquals(4, launcher.prefs.getInt(R.string.pref_key__font_size_step, 0));
        assertFalse(small.isChecked());
        // The click resizes the sample from 22 to 26 sp at once, with no looper idle in between.
        assertEquals(sp(launcher, 26), sample.getTextSize(), 0.01f);

        View gestures = openRow(launcher, "Gestures");
        // Other pages follow the setting too: after the Large pick, the Gestures rows show at 18
        // sp.
        assertEquals(sp(launcher, 18), text(gestures, "Swipe Up").getTextSize(), 0.01f);
        launcher.showSettings();
        ShadowLooper.idleMainLooper();
        // A newly shown settings screen still has Large checked, taken from the stored step.
        assertTrue(((RadioButton) text(launcher.openPage, "Large")).isChecked());
    }
}
