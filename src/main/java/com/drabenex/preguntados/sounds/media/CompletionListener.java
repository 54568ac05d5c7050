/*
 * Adapts a Kotlin no-argument function to the platform completion callback, running it when
 * playback ends and ignoring the finished player.
 */
package com.drabenex.preguntados.sounds.media;

import kotlin.jvm.functions.Function0;

final class CompletionListener implements android.media.MediaPlayer.OnCompletionListener {
    final Function0 onComplete;

    CompletionListener(Function0 onComplete) {
        this.onComplete = onComplete;
    }

    @Override
    public final void onCompletion(android.media.MediaPlayer mediaPlayer) {
        this.onComplete.invoke();
    }
}
