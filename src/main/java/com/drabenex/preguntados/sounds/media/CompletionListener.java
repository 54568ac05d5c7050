package com.drabenex.preguntados.sounds.media;

import m.f0.c.a;

/**
 * Adapts the platform completion callback to the given function. It runs each time playback
 * completes.
 */
final class CompletionListener implements android.media.MediaPlayer.OnCompletionListener {
    final a onComplete;

    CompletionListener(a onComplete) {
        this.onComplete = onComplete;
    }

    @Override
    public final void onCompletion(android.media.MediaPlayer mediaPlayer) {
        this.onComplete.invoke();
    }
}
