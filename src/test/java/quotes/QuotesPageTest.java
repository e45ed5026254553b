/*
 * Robolectric tests for the quotes page. The first two tests start the whole Launcher activity,
 * then read its QuotesView panel or its third page. The first test clicks Next, Previous, Share
 * and Copy, and checks the shown quote, the author, the image, the button positions, the sent
 * intent and the clipboard. The second test strips the label and frame backgrounds and records
 * what the page draws. The last test uses QuotePrefs directly, with no activity, to check that the
 * index wraps at both ends.
 */
package quotes;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lw.hitechnewest.launcher.HomePanelTest;
import com.lw.hitechnewest.launcher.Launcher;
import com.lw.hitechnewest.launcher.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.widget.ButtonLabelView;
import app.widget.CornerMarkView;
import app.widget.CurvedLabelView;

import java.util.List;

import util.DataStore;
import util.PrefsStore;
import util.QuotePrefs;

@RunWith(RobolectricTestRunner.class)
public class QuotesPageTest {

    /**
     * Each part holds a RelativeLayout, and the content view is that layout's first child, so a
     * change in this nesting breaks every cast in assertShows.
     */
    private static Object shown(RelativeLayout part) {
        return ((RelativeLayout) part.getChildAt(0)).getChildAt(0);
    }

    private static void assertShows(QuotesView view, String text, String author, int image) {
        assertEquals(text, ((TextView) shown(view.getQuoteDataBV())).getText().toString());
        assertEquals(author, ((TextView) shown(view.getAuthorNameBV())).getText().toString());
        // The image is matched by the resource id its drawable was created from, as the
        // Robolectric shadow reports it.
        assertEquals(image, shadowOf(((ImageView) shown(view.getAuthorImageBV())).getDrawable()).getCreatedFromResId());
    }

    @Test
    public void nextPreviousShareAndCopyFromTheStart() {
        // setup() runs the activity through create, start and resume, so the page builder and its
        // panels exist before they are read.
        Launcher launcher = Robolectric.buildActivity(Launcher.class).setup().get();
        QuotesView view = launcher.pageBuilder.panels.quotesPanel;
        String einstein = "Life is like riding a bicycle. To keep your balance you must keep moving.";
        // A fresh launch shows index 0.
        assertShows(view, einstein, "Albert Einstein", R.drawable.quote_albert_einstein);
        // These positions are recorded before any click, so the test can later show that going
        // forward and back leaves the layout where it started.
        float[] freshLayout = {view.getNextButtonBV().getX(), view.getCopyButtonBV().getY()};

        view.getNextButtonBV().performClick();
        assertShows(view, "All the world's a stage, and all the men and women merely players.", "William Shakespeare", R.drawable.quote_william_shakespeare);
        view.getPreviousButtonBV().performClick();
        assertShows(view, einstein, "Albert Einstein", R.drawable.quote_albert_einstein);
        assertEquals(0, launcher.pageBuilder.quotePrefs.getCurrentIndex());
        // Idling the main looper runs any posted layout work first, and the delta of 0 demands
        // exactly equal positions.
        shadowOf(Looper.getMainLooper()).idle();
        assertArrayEquals(freshLayout, new float[] {view.getNextButtonBV().getX(), view.getCopyButtonBV().getY()}, 0);

        view.getShareButtonBV().performClick();
        // Share starts a chooser that wraps an ACTION_SEND intent, with the text built as the
        // quote, a newline, "- " and the author.
        Intent chooser = shadowOf(launcher).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals(einstein + "\n- Albert Einstein", send.getStringExtra(Intent.EXTRA_TEXT));

        view.getCopyButtonBV().performClick();
        ClipboardManager clipboard = launcher.getSystemService(ClipboardManager.class);
        assertEquals(einstein + "\n- Albert Einstein", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
    }

    /** Takes the background off each label and frame below view; returns the last frame. */
    private static CornerMarkView bare(View view, CornerMarkView frame) {
        if (view instanceof ButtonLabelView || view instanceof CurvedLabelView || view instanceof CornerMarkView) {
            view.setBackground(null);
        }
        // The walk is depth-first in pre-order, so a later CornerMarkView replaces an earlier one,
        // and the result stays null if none is found.
        frame = view instanceof CornerMarkView ? (CornerMarkView) view : frame;
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            frame = bare(((ViewGroup) view).getChildAt(i), frame);
        }
        return frame;
    }

    @Test
    public void labelsAndFramesDrawWithoutABackground() {
        Launcher launcher = Robolectric.buildActivity(Launcher.class).setup().get();
        View page = (View) launcher.pageLayouts.get(2);
        // With the backgrounds gone, the recorded texts and paths can only come from the views'
        // own drawing.
        CornerMarkView frame = bare(page, null);
        HomePanelTest.Recorder drawn = new HomePanelTest.Recorder();
        page.draw(drawn);
        // containsAll ignores both order and any other texts drawn.
        assertTrue(drawn.texts.containsAll(List.of("Today's Quote", "Quotes", "Previous", "Next")));
        assertTrue(drawn.paths.contains(frame.path));
    }

    @Test
    public void previousAtTheFirstWrapsToTheLastAndNextWrapsBack() {
        Context context = RuntimeEnvironment.getApplication();
        // DataStore.quotes must be filled first, because the wrap depends on its size.
        DataStore.loadQuotes(context);
        QuotePrefs prefs = new QuotePrefs(new PrefsStore(context));

        // From index 0, previous goes to the last index and next comes back to 0; with 10 quotes
        // that is 0, then 9, then 0.
        prefs.previous();
        assertEquals(DataStore.quotes.size() - 1, prefs.getCurrentIndex());
        prefs.next();
        assertEquals(0, prefs.getCurrentIndex());
    }
}
