/*
 * Shared stateless completion listener that releases whichever MediaPlayer finished, so one
 * instance serves every player.
 */
package com.drabenex.preguntados.ladder.infrastructure;

import android.media.MediaPlayer;

final class ReleaseOnCompletion implements MediaPlayer.OnCompletionListener {
    public static final ReleaseOnCompletion INSTANCE = new ReleaseOnCompletion();

    ReleaseOnCompletion() {
    }

    @Override
    public final void onCompletion(MediaPlayer it) {
        it.release();
    }
}
