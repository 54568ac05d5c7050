/*
 * Plays short raw sound resources with a fresh MediaPlayer per call; playClose is the only public
 * method and plays the click sound, and each player is released by ReleaseOnCompletion after it
 * finishes.
 */
package com.drabenex.preguntados.ladder.infrastructure;

import android.content.Context;
import android.media.MediaPlayer;

import androidx.annotation.RawRes;

import com.drabenex.preguntados.ladder.R;

public final class AudioPlayer {

    @Deprecated
    public static final AudioPlayerCompanion Companion = new AudioPlayerCompanion();

    private static final int CLICK_SOUND = R.raw.sfx_click_2;
    private final Context context;

    public AudioPlayer(Context context) {
        this.context = context;
    }

    private static final class AudioPlayerCompanion {
        private AudioPlayerCompanion() {
        }
    }

    private final void playSound(@RawRes int rawResId) {
        // Creating a new player per call lets overlapping clicks play at the same time.
        MediaPlayer mediaPlayer = MediaPlayer.create(context, rawResId);
        // The player frees itself once playback ends
        mediaPlayer.setOnCompletionListener(ReleaseOnCompletion.INSTANCE);
        mediaPlayer.start();
    }

    public final void playClose() {
        playSound(CLICK_SOUND);
    }
}
