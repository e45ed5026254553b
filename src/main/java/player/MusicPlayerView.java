/*
 * Loads the songs the media store marks as music, sorted by title, and plays one at a time through
 * a single MediaPlayer that each new song replaces. current indexes songs and wraps past both
 * ends. A PlayerListener posted on this view refreshes the seek bar, the elapsed time and the
 * equalizer once a second while a song plays. While the song-list overlay is open, this view is
 * the launcher's backHandler, so back closes the list first.
 */
package player;

import android.Manifest;
import android.content.ContentUris;
import android.content.Context;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Color;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Build;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.SeekBar;
import android.widget.TextView;

import com.lw.hitechnewest.launcher.Launcher;
import com.lw.hitechnewest.launcher.R;

import helpers.BackHandler;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Locale;

/**
 * The music player: the device's songs from the media store, played with MediaPlayer. The base
 * view holds the controls, which DockLayoutBuilder.createMusicPanel sizes, places and fills with
 * icons; the song-list view covers them while the list shows.
 */
public final class MusicPlayerView extends RelativeLayout implements BackHandler {
    /**
     * From Android 13 (TIRAMISU) on, reading audio needs READ_MEDIA_AUDIO; on older versions it
     * needs READ_EXTERNAL_STORAGE.
     */
    public static final String PERMISSION = Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU
            ? Manifest.permission.READ_MEDIA_AUDIO : Manifest.permission.READ_EXTERNAL_STORAGE;

    /**
     * uri is a content URI built from the store row's _ID; title and artist are kept exactly as
     * the store returns them.
     */
    public static final class Song {
        public final Uri uri;
        public final String title;
        public final String artist;

        Song(Uri uri, String title, String artist) {
            this.uri = uri;
            this.title = title;
            this.artist = artist;
        }
    }

    /**
     * Songs are kept in the store's title order; current and the list-row codes both index into
     * this list.
     */
    public final ArrayList<Song> songs = new ArrayList<>();
    public final RelativeLayout musicBaseView;
    public final RelativeLayout musicSongListBackView;
    public final LinearLayout songListView;
    public final RelativeLayout albumButtonView;
    public final TextView songNameView;
    public final TextView singerNameView;
    public final RelativeLayout songsListButtonView;
    public final RelativeLayout previousButtonView;
    public final RelativeLayout playButtonView;
    public final RelativeLayout nextButtonView;
    public final SeekBar seekBarView;
    public final TextView songStartTimeView;
    public final TextView songEndTimeView;
    public final EqualizerView equalizerView;
    /**
     * Null until the first song is played, and again after a song fails to prepare.
     */
    public MediaPlayer player;
    /**
     * Starts at 0, so the first tap on play plays the first song.
     */
    public int current;

    /**
     * A code-0 PlayerListener used as a Runnable; the play button and seek bar get separate code-0
     * instances, so removeCallbacks touches only this one.
     */
    public final Runnable progressUpdater = new PlayerListener(this, 0);

    public MusicPlayerView(Context context) {
        super(context);
        musicBaseView = new RelativeLayout(context);
        addView(musicBaseView);
        albumButtonView = addBox(context);
        songNameView = addText(context);
        singerNameView = addText(context);
        // A thirty-sixth of the width (30 px on 1080): a line of the theme font, 1.7 sizes from top to
        // bottom, fits the 54 px name boxes, and the no-songs message their width.
        songNameView.setTextSize(TypedValue.COMPLEX_UNIT_PX, Launcher.instance.screenWidth / 36f);
        singerNameView.setTextSize(TypedValue.COMPLEX_UNIT_PX, Launcher.instance.screenWidth / 36f);
        songsListButtonView = addBox(context);
        previousButtonView = addBox(context);
        playButtonView = addBox(context);
        nextButtonView = addBox(context);
        seekBarView = new SeekBar(context);
        musicBaseView.addView(seekBarView);
        songStartTimeView = addText(context);
        songEndTimeView = addText(context);
        equalizerView = new EqualizerView(context, Launcher.instance.getThemeColor());
        musicBaseView.addView(equalizerView);

        musicSongListBackView = new RelativeLayout(context);
        // Mostly opaque black (alpha 230 of 255) behind the song list.
        musicSongListBackView.setBackgroundColor(0xE6000000);
        musicSongListBackView.setVisibility(View.GONE);
        ScrollView scrollView = new ScrollView(context);
        songListView = new LinearLayout(context);
        songListView.setOrientation(LinearLayout.VERTICAL);
        scrollView.addView(songListView);
        musicSongListBackView.addView(scrollView);
        addView(musicSongListBackView);

        playButtonView.setOnClickListener(new PlayerListener(this, 0));
        nextButtonView.setOnClickListener(new PlayerListener(this, 1));
        previousButtonView.setOnClickListener(new PlayerListener(this, 2));
        songsListButtonView.setOnClickListener(new PlayerListener(this, 3));
        seekBarView.setOnSeekBarChangeListener(new PlayerListener(this, 0));

        // Without the permission, songs stays empty here and the name view shows no_songs.
        loadSongs();
        if (songs.isEmpty()) {
            songNameView.setText(R.string.no_songs);
        } else {
            showNames(songs.get(0));
        }
    }

    public RelativeLayout addBox(Context context) {
        RelativeLayout box = new RelativeLayout(context);
        musicBaseView.addView(box);
        return box;
    }

    public TextView addText(Context context) {
        TextView text = new TextView(context);
        text.setSingleLine(true);
        text.setEllipsize(TextUtils.TruncateAt.END);
        musicBaseView.addView(text);
        return text;
    }

    /** Reads the songs (IS_MUSIC) from the media store, by title; none without the permission. */
    public void loadSongs() {
        songs.clear();
        // The permission is checked on every load, but only showSongList asks for it.
        if (getContext().checkSelfPermission(PERMISSION) != PackageManager.PERMISSION_GRANTED) {
            return;
        }
        Uri store = MediaStore.Audio.Media.EXTERNAL_CONTENT_URI;
        Cursor cursor = getContext().getContentResolver().query(store,
                new String[] {MediaStore.Audio.Media._ID, MediaStore.Audio.Media.TITLE, MediaStore.Audio.Media.ARTIST},
                MediaStore.Audio.Media.IS_MUSIC + " != 0", null, MediaStore.Audio.Media.TITLE);
        // The resolver gives null when no media store answers.
        if (cursor == null) {
            return;
        }
        while (cursor.moveToNext()) {
            // Columns 0, 1 and 2 follow the projection order: _ID, TITLE, ARTIST.
            songs.add(new Song(ContentUris.withAppendedId(store, cursor.getLong(0)), cursor.getString(1), cursor.getString(2)));
        }
        cursor.close();
    }

    /** Starts the song at index, wrapping past either end of the list; nothing without songs. */
    public void playSong(int index) {
        if (songs.isEmpty()) {
            return;
        }
        // With 5 songs, index -1 gives (−1 + 5) % 5 = 4 and index 5 gives 10 % 5 = 0, so next and
        // previous wrap around.
        current = (index + songs.size()) % songs.size();
        Song song = songs.get(current);
        showNames(song);
        // The old progress loop is stopped before the player it reads is released.
        removeCallbacks(progressUpdater);
        if (player != null) {
            player.release();
        }
        player = new MediaPlayer();
        try {
            player.setDataSource(getContext(), song.uri);
            // prepare returns only once the source is ready to play.
            player.prepare();
        } catch (IOException e) {
            player.release();
            player = null;
            // No progress loop runs after a failure, so the equalizer is stopped here.
            equalizerView.setPlaying(false);
            return;
        }
        player.start();
        // The seek bar counts milliseconds, so its progress goes straight to seekTo.
        seekBarView.setMax(player.getDuration());
        songEndTimeView.setText(formatTime(player.getDuration()));
        // Starts the once-a-second progress loop right away.
        showProgress();
    }

    /** Pauses the playing song or resumes it; the first press plays the current song. */
    public void playOrPause() {
        // This branch runs both before any song has played and after a failed prepare.
        if (player == null) {
            playSong(current);
            return;
        }
        if (player.isPlaying()) {
            player.pause();
        } else {
            player.start();
        }
        // Restarting the loop after a pause shows the position once and then stops, because run
        // reposts only while playing; after a resume it keeps ticking.
        showProgress();
    }

    public void showProgress() {
        removeCallbacks(progressUpdater);
        // Removing the queued update first keeps exactly one updater loop running.
        progressUpdater.run();
    }

    public void showNames(Song song) {
        songNameView.setText(song.title);
        singerNameView.setText(song.artist);
    }

    /** Shows the list over the controls; a tap on a song plays it, back closes the list. */
    public void showSongList() {
        if (getContext().checkSelfPermission(PERMISSION) != PackageManager.PERMISSION_GRANTED) {
            // The request is answered later, so the list below may still be empty; the next open
            // reloads it, because songs is empty.
            Launcher.instance.requestPermissions(new String[] {PERMISSION}, 0);
        }
        // Loaded again if empty: the permission may have come since the start.
        if (songs.isEmpty()) {
            loadSongs();
        }
        songListView.removeAllViews();
        for (int i = 0; i < songs.size(); i++) {
            // Row i gets code 4 + i, and PlayerListener maps that back to songs.get(i).
            addRow(songs.get(i).title + " - " + songs.get(i).artist).setOnClickListener(new PlayerListener(this, 4 + i));
        }
        if (songs.isEmpty()) {
            // The placeholder row has no listener, so tapping it does nothing.
            addRow(getContext().getString(R.string.no_songs));
        }
        musicBaseView.setVisibility(View.GONE);
        musicSongListBackView.setVisibility(View.VISIBLE);
        // Back presses now reach onBackPressed, which closes the list.
        Launcher.instance.backHandler = this;
    }

    public TextView addRow(String text) {
        TextView row = new TextView(getContext());
        int padding = Launcher.instance.unit;
        row.setPadding(padding, padding, padding, padding);
        row.setText(text);
        row.setTextColor(Color.WHITE);
        row.setTypeface(Launcher.instance.getThemeTypeface());
        songListView.addView(row);
        return row;
    }

    /** Closes the song list if it shows. */
    @Override
    public boolean onBackPressed() {
        if (musicSongListBackView.getVisibility() != View.VISIBLE) {
            return false;
        }
        musicSongListBackView.setVisibility(View.GONE);
        musicBaseView.setVisibility(View.VISIBLE);
        // backHandler is cleared only if it is still this view, so a handler installed since then
        // is kept.
        if (Launcher.instance.backHandler == this) {
            Launcher.instance.backHandler = null;
        }
        return true;
    }

    @Override
    public boolean onExit() {
        return false;
    }

    /** Milliseconds as mm:ss. */
    public static String formatTime(int millis) {
        // 185000 ms gives minutes 3 and seconds 5, shown as "03:05". Minutes are not capped at 60,
        // and Locale.US keeps the digits ASCII.
        return String.format(Locale.US, "%02d:%02d", millis / 60000, millis / 1000 % 60);
    }

    public RelativeLayout getMusicBaseView() {
        return musicBaseView;
    }

    public RelativeLayout getMusicSongListBackView() {
        return musicSongListBackView;
    }

    public RelativeLayout getAlbumButtonView() {
        return albumButtonView;
    }

    public TextView getSongNameView() {
        return songNameView;
    }

    public TextView getSingerNameView() {
        return singerNameView;
    }

    public RelativeLayout getSongsListButtonView() {
        return songsListButtonView;
    }

    public RelativeLayout getPreviousButtonView() {
        return previousButtonView;
    }

    public RelativeLayout getPlayButtonView() {
        return playButtonView;
    }

    public RelativeLayout getNextButtonView() {
        return nextButtonView;
    }

    public SeekBar getSeekBarView() {
        return seekBarView;
    }

    public TextView getSongStartTimeView() {
        return songStartTimeView;
    }

    public TextView getSongEndTimeView() {
        return songEndTimeView;
    }

    public EqualizerView getEqualizerView() {
        return equalizerView;
    }
}
