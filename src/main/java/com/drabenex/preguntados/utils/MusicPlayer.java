/*
 * playMusic always calls stopMusic first, so at most one MediaPlayer from this class is alive at a
 * time. It then reads the MUSIC preference, which counts as on when unset, and creates and starts
 * a new player only when it is on. stopMusic stops and then releases the player. releaseResources
 * releases without stopping and clears the field, so either method can be called repeatedly.
 */
package com.drabenex.preguntados.utils;

import android.content.Context;
import android.media.MediaPlayer;

import androidx.annotation.RawRes;

import com.drabenex.gamescommon.DrabenexGamesPreferences;

/**
 * Plays one background music track at a time, only while the player's music setting is on.
 */
public class MusicPlayer {

    private final Context context;
    private final DrabenexGamesPreferences preferences;
    private MediaPlayer mediaPlayer;

    public MusicPlayer(Context context, DrabenexGamesPreferences preferences) {
        this.context = context;
        this.preferences = preferences;
    }

    public void playMusic(@RawRes int musicResId, boolean loop) {
        // Stopping comes before the preference check, so calling playMusic while music is off
        // still silences the track that was playing.
        stopMusic();
        if (!preferences.getBoolean(DrabenexGamesPreferences.Preference.MUSIC, true)) {
            return;
        }
        mediaPlayer = MediaPlayer.create(context, musicResId);
        // MediaPlayer.create returns null when the resource can't be prepared; the field then
        // stays null and nothing plays.
        if (mediaPlayer != null) {
            mediaPlayer.setLooping(loop);
            mediaPlayer.start();
        }
    }

    public void stopMusic() {
        if (mediaPlayer != null) {
            mediaPlayer.stop();
            releaseResources();
        }
    }

    public void releaseResources() {
        if (mediaPlayer != null) {
            mediaPlayer.release();
            mediaPlayer = null;
        }
    }
}
