/*
 * Lazy initializer behind QuestionActivity's tickSound field. The first getTickSound call creates
 * a MediaPlayer for the countdown sound resource, and every later tick restarts that same player.
 */
package com.drabenex.preguntados.dailyquestion.v3.presentation.question;

import android.content.Context;
import android.media.MediaPlayer;

import com.drabenex.preguntados.dailyquestion.R;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

final class QuestionActivity$TickSoundFactory extends Lambda implements Function0 {
    final QuestionActivity activity;

    @Override
    public Object invoke() {
        return createTickSound();
    }

    public final MediaPlayer createTickSound() {
        // MediaPlayer.create returns null when creation fails, which is why callers null-check the
        // player.
        return MediaPlayer.create((Context) this.activity, R.raw.sfx_cuentaregresiva);
    }

    QuestionActivity$TickSoundFactory(QuestionActivity questionActivity) {
        super(0);
        this.activity = questionActivity;
    }
}
