/*
 * Stops a MediaPlayer and then releases it, after which it cannot be used again.
 */
package com.drabenex.preguntados.dailyquestion.v3.presentation;

import android.media.MediaPlayer;

public final class MediaPlayerExtensionsKt {
    public static final void stopAndRelease(MediaPlayer mediaPlayer) {
        mediaPlayer.stop();
        mediaPlayer.release();
    }
}
