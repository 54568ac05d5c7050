/*
 * Releases each MediaPlayer as soon as its playback completes, so players that SoundPlayer starts
 * and then forgets still free their native resources; one stateless shared instance serves them
 * all.
 */
package com.drabenex.preguntados.triviathon.utils.sound;

import android.media.MediaPlayer;

final class ReleaseOnCompletionListener implements MediaPlayer.OnCompletionListener {
    public static final ReleaseOnCompletionListener INSTANCE = new ReleaseOnCompletionListener();

    @Override  // android.media.MediaPlayer.OnCompletionListener
    public final void onCompletion(MediaPlayer mediaPlayer) {
        mediaPlayer.release();
    }
}
