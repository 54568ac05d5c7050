/*
 * Stops a media player and then frees its resources, so the player must not be used after this
 * call.
 */
package com.drabenex.preguntados.dailyquestion.v2.presentation;

import android.media.MediaPlayer;

import kotlin.jvm.internal.Intrinsics;

public final class MediaPlayerExtensionsKt {
    public static final void stopAndRelease(MediaPlayer mediaPlayer) {
        Intrinsics.checkParameterIsNotNull(mediaPlayer, "receiver$0");
        mediaPlayer.stop();
        mediaPlayer.release();
    }
}
