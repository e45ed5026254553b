/*
 * Drives the notes page through the launcher's own KeyboardView rather than the system keyboard.
 * type focuses an input, finds the visible KeyboardView among the content root's direct children,
 * and taps keys by their primary code. texts flattens every TextView string in a subtree, depth
 * first. The tests cover saving, listing, keeping notes across a second activity, empty input, and
 * the corner marks redrawn at a new size.
 */
package notes;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.graphics.RectF;
import android.inputmethodservice.Keyboard;
import android.inputmethodservice.KeyboardView;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import app.widget.CornerMarkView;

import com.lw.hitechnewest.launcher.HomePanelTest;
import com.lw.hitechnewest.launcher.Launcher;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class NotesPageTest {

    @Test
    public void notesTypedWithTheKeyboardAreListedAndKeptAfterRestart() {
        Launcher launcher = Robolectric.buildActivity(Launcher.class).setup().get();
        NotesView notes = launcher.pageBuilder.panels.notesPanel;
        // With no notes saved yet, the start button is shown.
        assertEquals(View.VISIBLE, notes.getAddNoteStartButtonBV().getVisibility());

        notes.getAddNoteStartButtonBV().performClick();
        assertEquals(View.VISIBLE, notes.getAddNotesDialogBV().getVisibility());
        // "milkk" followed by one delete key leaves "milk".
        type(launcher, launcher.pageBuilder.titleEditText, "milkk", Keyboard.KEYCODE_DELETE);
        type(launcher, launcher.pageBuilder.descriptionEditText, "two l");
        notes.getSaveNoteButtonBV().performClick();
        assertEquals(View.GONE, notes.getAddNotesDialogBV().getVisibility());
        // Saving hides the in-app keyboard along with the dialog.
        assertNull(shownKeyboard(launcher));

        // The second note starts from the heading button rather than the start button.
        notes.getAddNoteHeadingButtonBV().performClick();
        type(launcher, launcher.pageBuilder.titleEditText, "call");
        type(launcher, launcher.pageBuilder.descriptionEditText, "bob");
        notes.getSaveNoteButtonBV().performClick();
        assertEquals(View.VISIBLE, notes.getShowNotesBV().getVisibility());
        // The heading comes first, then each note's title and description in the order they were
        // saved.
        assertEquals(List.of("Notes", "milk", "two l", "call", "bob"), texts(notes.getShowNotesBV(), new ArrayList<>()));

        // A second activity reads the saved notes back, proving they were stored and not just held
        // in the first activity's views.
        Launcher restarted = Robolectric.buildActivity(Launcher.class).setup().get();
        NotesView kept = restarted.pageBuilder.panels.notesPanel;
        assertEquals(View.VISIBLE, kept.getShowNotesBV().getVisibility());
        // Once notes exist, the start button stays hidden.
        assertEquals(View.GONE, kept.getAddNoteStartButtonBV().getVisibility());
        assertEquals(List.of("Notes", "milk", "two l", "call", "bob"), texts(kept.getShowNotesBV(), new ArrayList<>()));
    }

    @Test
    public void noteWithAnEmptyDescriptionIsKept() {
        Launcher launcher = Robolectric.buildActivity(Launcher.class).setup().get();
        NotesView notes = launcher.pageBuilder.panels.notesPanel;
        notes.getAddNoteStartButtonBV().performClick();
        // Sets the title directly, bypassing the keyboard; the description is left untouched.
        launcher.pageBuilder.titleEditText.setText("title only");
        notes.getSaveNoteButtonBV().performClick();
        assertEquals(View.VISIBLE, notes.getShowNotesBV().getVisibility());
        // An empty description still yields a TextView, so it is listed as an empty string.
        assertEquals(List.of("Notes", "title only", ""), texts(notes.getShowNotesBV(), new ArrayList<>()));
    }

    @Test
    public void saveWithEmptyTitleAndDescriptionKeepsNothingAndShowsTheStartButton() {
        Launcher launcher = Robolectric.buildActivity(Launcher.class).setup().get();
        NotesView notes = launcher.pageBuilder.panels.notesPanel;
        notes.getAddNoteStartButtonBV().performClick();
        notes.getSaveNoteButtonBV().performClick();
        assertEquals(View.GONE, notes.getAddNotesDialogBV().getVisibility());
        assertEquals(View.VISIBLE, notes.getAddNoteStartButtonBV().getVisibility());
        // util.DataStore.notes is static, so this also shows the empty save stored nothing.
        assertEquals(0, util.DataStore.notes.size());
    }

    @Test
    public void deleteOnAnEmptyInputLeavesItEmpty() {
        Launcher launcher = Robolectric.buildActivity(Launcher.class).setup().get();
        launcher.pageBuilder.panels.notesPanel.getAddNoteStartButtonBV().performClick();
        // A delete on an empty input must not throw or change the text.
        type(launcher, launcher.pageBuilder.titleEditText, "", Keyboard.KEYCODE_DELETE);
        assertEquals("", launcher.pageBuilder.titleEditText.getText().toString());
    }

    @Test
    public void pageCornersFollowTheSizeTheyAreDrawnAt() {
        Launcher launcher = Robolectric.buildActivity(Launcher.class).setup().get();
        // The corner marks are the first child of page 0.
        CornerMarkView corners = (CornerMarkView) ((ViewGroup) launcher.pageLayouts.get(0)).getChildAt(0);
        // Drawn at 600 by 1200 and then at 300 by 600. The path's bounds must fit the smaller
        // size, which fails if the path kept its shape from the first draw.
        corners.layout(0, 0, 600, 1200);
        corners.draw(new HomePanelTest.Recorder());
        corners.layout(0, 0, 300, 600);
        corners.draw(new HomePanelTest.Recorder());
        RectF bounds = new RectF();
        corners.path.computeBounds(bounds, true);
        assertTrue(bounds.toString(), bounds.right <= 300 && bounds.bottom <= 600);
    }

    /** Focuses the input and taps the keys of the letters, then the extra key codes, on the keyboard shown. */
    private static void type(Launcher launcher, EditText input, String letters, int... codes) {
        // Focusing the input is what shows the keyboard, so shownKeyboard is called after it. A
        // keyboard must then be visible.
        input.requestFocus();
        KeyboardView keyboard = shownKeyboard(launcher);
        for (char letter : letters.toCharArray()) {
            // Each char widens to its character code. 'm' becomes 109, and the space in "two l"
            // needs a key whose code is 32.
            tap(keyboard, letter);
        }
        for (int code : codes) {
            tap(keyboard, code);
        }
    }

    private static void tap(KeyboardView keyboard, int code) {
        for (Keyboard.Key key : keyboard.getKeyboard().getKeys()) {
            // Only a key's first code is compared, and the first matching key is used.
            if (key.codes[0] == code) {
                long time = SystemClock.uptimeMillis();
                // Key coordinates are relative to the keyboard, so events go straight to its
                // onTouchEvent at the key's centre.
                float x = key.x + key.width / 2f;
                float y = key.y + key.height / 2f;
                keyboard.onTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_DOWN, x, y, 0));
                keyboard.onTouchEvent(MotionEvent.obtain(time, time + 50, MotionEvent.ACTION_UP, x, y, 0));
                return;
            }
        }
        // Fails the test when the layout has no key for that code.
        throw new AssertionError("no key " + code);
    }

    private static KeyboardView shownKeyboard(Launcher launcher) {
        // Only the direct children of the content root are searched, not nested views.
        ViewGroup content = launcher.findViewById(android.R.id.content);
        for (int i = 0; i < content.getChildCount(); i++) {
            View child = content.getChildAt(i);
            // A hidden KeyboardView is skipped, so null means no keyboard is showing.
            if (child instanceof KeyboardView && child.getVisibility() == View.VISIBLE) {
                return (KeyboardView) child;
            }
        }
        return null;
    }

    /**
     * Appends to and returns the same list, visiting children in index order. Any TextView
     * subclass, EditText included, counts.
     */
    private static List<String> texts(View view, List<String> found) {
        if (view instanceof TextView) {
            found.add(((TextView) view).getText().toString());
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                texts(((ViewGroup) view).getChildAt(i), found);
            }
        }
        return found;
    }
}
