/*
 * Serves fake songs through a ContentProvider registered under the "media" authority. It gives
 * each song's URI a duration in ShadowMediaPlayer and opens the music panel to check
 * MusicPlayerView. Idling the main looper moves time forward, which advances the shadow player's
 * position and the view's periodic updates. The tests cover the song list, play and pause,
 * seeking, next and previous with wrap-around, the equalizer levels, and the empty state.
 */
package player;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.View;
import android.widget.TextView;

import com.lw.hitechnewest.launcher.Launcher;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

@RunWith(RobolectricTestRunner.class)
public class MusicPanelTest {

    /** The media store: answers with the rows a test put in. */
    public static final class SongStore extends ContentProvider {
        /**
         * Static, so it is shared by every provider instance and is cleared before each test.
         * start adds each row as id, title and singer, which has to line up with the projection
         * the player queries.
         */
        static final List<Object[]> ROWS = new ArrayList<>();

        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sort) {
            // The cursor's columns come from the caller's projection. Selection, arguments and
            // sort order are ignored, so every row is returned in insertion order.
            MatrixCursor cursor = new MatrixCursor(projection);
            for (Object[] row : ROWS) {
                cursor.addRow(row);
            }
            return cursor;
        }

        @Override
        public String getType(Uri uri) {
            return null;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }

    @Before
    public void clearStore() {
        SongStore.ROWS.clear();
    }

    /** Songs 1..n, "Singer i", i + 2 minutes long, then the launcher's start. */
    private MusicPlayerView start(String... titles) {
        // The permission is granted first, so the panel is allowed to query the songs.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(MusicPlayerView.PERMISSION);
        for (int i = 1; i <= titles.length; i++) {
            // Songs are numbered from 1, and the id is a long to match the row id used in uri.
            SongStore.ROWS.add(new Object[] {(long) i, titles[i - 1], "Singer " + i});
            // Song i lasts i + 2 minutes, so songs 1, 2 and 3 end at 03:00, 04:00 and 05:00.
            ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(RuntimeEnvironment.getApplication(), uri(i)),
                    new ShadowMediaPlayer.MediaInfo((i + 2) * 60_000, 0));
        }
        // The provider must be registered before the launcher starts, so the panel's query reaches
        // it.
        Robolectric.setupContentProvider(SongStore.class, "media");
        Launcher launcher = Robolectric.buildActivity(Launcher.class).setup().get();
        launcher.pageBuilder.musicIcon.performClick();
        assertEquals(View.VISIBLE, launcher.pageBuilder.musicRootLayout.getVisibility());
        // The panel's view is returned once the music icon has made it visible.
        return launcher.pageBuilder.musicHost.playerView;
    }

    private static Uri uri(long id) {
        // Each song's URI is its id appended to the external audio URI. It is both the data source
        // given a duration above and the source assertPlaying expects.
        return ContentUris.withAppendedId(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, id);
    }

    private static void idle(int seconds) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds));
    }

    /**
     * endTime is the song's length as mm:ss, and the singer is derived from the id.
     */
    private static void assertPlaying(MusicPlayerView view, int id, String title, String endTime) {
        assertEquals(uri(id), shadowOf(view.player).getSourceUri());
        assertTrue(view.player.isPlaying());
        assertEquals(title, view.getSongNameView().getText().toString());
        assertEquals("Singer " + id, view.getSingerNameView().getText().toString());
        assertEquals(endTime, view.getSongEndTimeView().getText().toString());
    }

    @Test
    public void musicPanelListsTheSongsAndEachControlDoesItsPart() {
        MusicPlayerView view = start("Alpha", "Bravo", "Charlie");
        // The first song's title is shown before anything is played.
        assertEquals("Alpha", view.getSongNameView().getText().toString());

        view.getSongsListButtonView().performClick();
        assertEquals(View.VISIBLE, view.getMusicSongListBackView().getVisibility());
        assertEquals(View.GONE, view.getMusicBaseView().getVisibility());
        assertEquals(3, view.songListView.getChildCount());
        // List rows read "title - singer", in the order the provider returned them.
        assertEquals("Charlie - Singer 3", ((TextView) view.songListView.getChildAt(2)).getText().toString());
        // Clicking a row plays that song and closes the list.
        view.songListView.getChildAt(1).performClick();
        assertEquals(View.GONE, view.getMusicSongListBackView().getVisibility());
        assertPlaying(view, 2, "Bravo", "04:00");

        // The levels are cloned, so the later comparison sees the values from before idling rather
        // than the same array.
        float[] bars = view.getEqualizerView().levels.clone();
        idle(5);
        assertEquals("00:05", view.getSongStartTimeView().getText().toString());
        // Seek bar progress is in milliseconds, so 5 s of playback is 5000.
        assertEquals(5000, view.getSeekBarView().getProgress());
        assertFalse(Arrays.equals(bars, view.getEqualizerView().levels));

        // The listener is called directly with fromUser true to seek to 60 s. Idling lets the
        // label update.
        shadowOf(view.getSeekBarView()).getOnSeekBarChangeListener().onProgressChanged(view.getSeekBarView(), 60_000, true);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(60_000, view.player.getCurrentPosition());
        assertEquals("01:00", view.getSongStartTimeView().getText().toString());

        view.getNextButtonView().performClick();
        // Next moves from song 2 to song 3, and previous moves back.
        assertPlaying(view, 3, "Charlie", "05:00");
        view.getPreviousButtonView().performClick();
        assertPlaying(view, 2, "Bravo", "04:00");

        // Back closes the list without playing.
        view.getSongsListButtonView().performClick();
        Launcher.instance.onBackPressed();
        assertEquals(View.VISIBLE, view.getMusicBaseView().getVisibility());
        // The same song keeps playing after the list is closed.
        assertPlaying(view, 2, "Bravo", "04:00");
    }

    @Test
    public void nextAndPreviousWrapPastEitherEnd() {
        MusicPlayerView view = start("Alpha", "Bravo");
        // Previous from the first song wraps to the last, and next from the last wraps to the
        // first.
        view.getPreviousButtonView().performClick();
        assertPlaying(view, 2, "Bravo", "04:00");
        view.getNextButtonView().performClick();
        assertPlaying(view, 1, "Alpha", "03:00");
    }

    @Test
    public void pauseHoldsThePlaceAndResumeGoesOnFromIt() {
        MusicPlayerView view = start("Alpha");
        // With one song, the first click starts it.
        view.getPlayButtonView().performClick();
        assertPlaying(view, 1, "Alpha", "03:00");
        idle(10);

        // The second click pauses. Over the next 10 s the position label stays at 00:10 and the
        // equalizer levels stay unchanged.
        view.getPlayButtonView().performClick();
        assertFalse(view.player.isPlaying());
        assertFalse(view.getEqualizerView().playing);
        float[] bars = view.getEqualizerView().levels.clone();
        idle(10);
        assertEquals("00:10", view.getSongStartTimeView().getText().toString());
        assertArrayEquals(bars, view.getEqualizerView().levels, 0f);

        // The third click resumes from the held place, so 5 more seconds reach 15 000 ms.
        view.getPlayButtonView().performClick();
        assertTrue(view.getEqualizerView().playing);
        idle(5);
        assertEquals(15_000, view.player.getCurrentPosition());
        assertEquals("00:15", view.getSongStartTimeView().getText().toString());
    }

    @Test
    public void withNoSongsTheControlsPlayNothingAndTheListSaysSo() {
        // No rows and no media info are registered, so the panel has no songs.
        MusicPlayerView view = start();
        String none = RuntimeEnvironment.getApplication().getString(com.lw.hitechnewest.launcher.R.string.no_songs);
        assertEquals(none, view.getSongNameView().getText().toString());
        view.getPlayButtonView().performClick();
        view.getNextButtonView().performClick();
        view.getPreviousButtonView().performClick();
        // None of the controls creates a player when there is nothing to play.
        assertNull(view.player);

        view.getSongsListButtonView().performClick();
        // The list shows a single placeholder row carrying the no-songs text.
        assertEquals(1, view.songListView.getChildCount());
        assertEquals(none, ((TextView) view.songListView.getChildAt(0)).getText().toString());
    }
}
