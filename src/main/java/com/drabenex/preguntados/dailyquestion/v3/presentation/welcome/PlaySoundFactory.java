/*
 * Lazy initializer for the activity's play sound: it creates a media player for a raw sound
 * resource, using the activity as context.
 */
package com.drabenex.preguntados.dailyquestion.v3.presentation.welcome;

import android.media.MediaPlayer;

import com.drabenex.preguntados.dailyquestion.R;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

final class PlaySoundFactory extends Lambda implements Function0 {

    @Override
    public Object invoke() {
        return createPlaySound();
    }

    public final MediaPlayer createPlaySound() {
        // MediaPlayer.create returns null when creation fails, so every caller of the resulting
        // player checks for null first.
        return MediaPlayer.create(activity, R.raw.sfx_oponentealeatorio);
    }

    PlaySoundFactory(WelcomeActivity activity) {
        super(0);
        this.activity = activity;
    }

    final WelcomeActivity activity;
}
