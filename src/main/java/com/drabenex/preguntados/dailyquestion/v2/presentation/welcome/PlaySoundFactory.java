/*
 * Zero-argument Kotlin function that creates the MediaPlayer behind WelcomeActivity's lazy
 * playSound property from a raw sound resource; the activity starts it on play and stops and
 * releases it in onDestroy.
 */
package com.drabenex.preguntados.dailyquestion.v2.presentation.welcome;

import android.content.Context;
import android.media.MediaPlayer;

import com.drabenex.preguntados.dailyquestion.R;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

final class PlaySoundFactory extends Lambda implements Function0 {

    public Object invoke() {
        return this.createPlaySound();
    }

    public final MediaPlayer createPlaySound() {
        return MediaPlayer.create((Context)this.activity, R.raw.sfx_oponentealeatorio);
    }

    PlaySoundFactory(WelcomeActivity activity) {
        super(0);
        this.activity = activity;
    }

    private final WelcomeActivity activity;

}
