/*
 * Builds the activity's background music player from the raw background resource as the
 * initializer of a lazy delegate, so the player is created only on first access.
 */
package com.drabenex.preguntados.trivialive.v2.presentation;

import android.media.MediaPlayer;

import com.drabenex.preguntados.trivialive.R;

import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function0;

final class MediaPlayerFactory extends Lambda implements Function0 {
    final TriviaLiveActivity activity;

    @Override
    public Object invoke() {
        return this.createMediaPlayer();
    }

    public final MediaPlayer createMediaPlayer() {
        MediaPlayer mediaPlayer = MediaPlayer.create(this.activity, R.raw.background);
        // Looping keeps the track going for the whole game, so nothing has to restart it when it
        // reaches the end.
        mediaPlayer.setLooping(true);
        return mediaPlayer;
    }

    MediaPlayerFactory(TriviaLiveActivity activity) {
        super(0);
        this.activity = activity;
    }
}
