/*
 * Helpers that stop an Audio or a MediaPlayer and then release it, in that order, so playback ends
 * before its resources are freed.
 */
package com.drabenex.preguntados.dailyquestion.v4.presentation;

import android.media.MediaPlayer;

import com.drabenex.preguntados.sounds.Audio;

import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;

public final class MediaPlayerExtensionsKt {
    public static final void stopAndRelease(@NotNull Audio audio) {
        Intrinsics.checkParameterIsNotNull(audio, "$this$stopAndRelease");
        audio.stop();
        audio.release();
    }

    /**
     * The same for a plain MediaPlayer: stops playback, then frees it.
     */
    public static final void stopAndRelease(@NotNull MediaPlayer player) {
        // MediaPlayer.stop throws IllegalStateException in states that can't stop, such as after
        // release, so call this once per player.
        player.stop();
        player.release();
    }
}
