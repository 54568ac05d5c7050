/*
 * Lazy initializer for the countdown tick player. The MediaPlayer is created from a raw resource
 * on the first getTickSound call, which comes from either the first countdown tick or onDestroy.
 */
package com.drabenex.preguntados.dailyquestion.v2.presentation.question;

import android.content.Context;
import android.media.MediaPlayer;

import com.drabenex.preguntados.dailyquestion.R;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

final class QuestionActivity$TickSoundFactory extends Lambda implements Function0 {
    final QuestionActivity activity;

    private MediaPlayer createTickSound() {
        // MediaPlayer.create returns null when creation fails, which is why the activity
        // null-checks this player before starting or releasing it.
        return MediaPlayer.create((Context) activity, R.raw.sfx_cuentaregresiva);
    }

    QuestionActivity$TickSoundFactory(QuestionActivity activity) {
        super(0);
        this.activity = activity;
    }

    public java.lang.Object invoke() {
        return createTickSound();
    }
}
