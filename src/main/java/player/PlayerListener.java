/*
 * Every player callback lives in this one class. The code fixed at construction picks what a click
 * does, while run and the seek-bar callbacks ignore the code. run reads view.player without a null
 * check, so it is posted only after playSong has started a player, and playSong removes it before
 * releasing a player.
 */
package player;

import android.view.View;
import android.widget.SeekBar;

/**
 * The music player's listeners. Taps, by code: 0 play or pause, 1 next, 2 previous, 3 the song
 * list, 4 and up the song at code - 4 in the list. As the runnable it shows the position every
 * second while the song plays; as the seek bar's listener it moves the song where the finger puts it.
 */
public final class PlayerListener implements View.OnClickListener, Runnable, SeekBar.OnSeekBarChangeListener {
    public final MusicPlayerView view;
    public final int code;

    public PlayerListener(MusicPlayerView view, int code) {
        this.view = view;
        this.code = code;
    }

    @Override
    public void onClick(View clicked) {
        switch (code) {
            case 0:
                view.playOrPause();
                break;
            case 1:
                view.playSong(view.current + 1);
                break;
            case 2:
                view.playSong(view.current - 1);
                break;
            case 3:
                view.showSongList();
                break;
            default:
                // Taps with code 4 and up come from rows of the song list, so the list is closed
                // before the chosen song plays.
                view.onBackPressed();
                view.playSong(code - 4);
                break;
        }
    }

    @Override
    public void run() {
        // The position is in milliseconds, the same unit as the seek bar's max, which playSong
        // sets to the duration.
        int position = view.player.getCurrentPosition();
        view.seekBarView.setProgress(position);
        view.songStartTimeView.setText(MusicPlayerView.formatTime(position));
        // Once the song is paused or finished, this tick stops the equalizer and posts no further
        // tick. The loop ends when the song ends, and nothing moves on to the next song.
        view.equalizerView.setPlaying(view.player.isPlaying());
        if (view.player.isPlaying()) {
            view.postDelayed(this, 1000);
        }
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // fromUser skips the setProgress calls that run makes each second, which would otherwise
        // seek the player to where it already is.
        if (fromUser && view.player != null) {
            view.player.seekTo(progress);
            view.songStartTimeView.setText(MusicPlayerView.formatTime(progress));
        }
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
    }
}
