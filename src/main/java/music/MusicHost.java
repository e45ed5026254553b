/*
 * Creates the player view once in the constructor and never replaces it; that single instance is
 * what the builds share.
 */
package music;

import android.content.Context;

import player.MusicPlayerView;

/**
 * Holds the one music player of the launcher. DockLayoutBuilder.createMusicPanel lays out its
 * views on each build, so the player and its song keep playing across builds.
 */
public final class MusicHost {
    public final MusicPlayerView playerView;

    public MusicHost(Context context) {
        this.playerView = new MusicPlayerView(context);
    }
}
