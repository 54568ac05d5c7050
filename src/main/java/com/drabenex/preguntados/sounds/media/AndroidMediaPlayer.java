/*
 * Wraps a platform MediaPlayer for one raw resource behind the app's MediaPlayer interface. The
 * player is created once in the constructor, and every control call goes straight to it. start
 * registers a completion callback before playback so the caller learns when the clip ends. After
 * release the platform player cannot be used again, so release must be the last call.
 */
package com.drabenex.preguntados.sounds.media;

import kotlin.jvm.internal.Intrinsics;
import android.content.Context;

import kotlin.jvm.functions.Function0;
import kotlin.Unit;

public final class AndroidMediaPlayer implements MediaPlayer {
    private final int mediaResId;
    private final android.media.MediaPlayer player;

    public AndroidMediaPlayer(Context context, int mediaResId) {
        Intrinsics.checkParameterIsNotNull(context, "context");
        this.mediaResId = mediaResId;
        // MediaPlayer.create returns a prepared player that can start at once, or null if the
        // resource cannot be played.
        this.player = android.media.MediaPlayer.create(context, getMediaResId());
    }

    @Override
    public boolean getLooping() {
        android.media.MediaPlayer mediaPlayer = this.player;
        // Throws if the player is null, as happens when creation failed.
        Intrinsics.checkExpressionValueIsNotNull(mediaPlayer, "player");
        return mediaPlayer.isLooping();
    }

    @Override
    public int getMediaResId() {
        return this.mediaResId;
    }

    @Override
    public void pause() {
        this.player.pause();
    }

    @Override
    public void release() {
        this.player.release();
    }

    @Override
    public void setLooping(boolean looping) {
        android.media.MediaPlayer mediaPlayer = this.player;
        Intrinsics.checkExpressionValueIsNotNull(mediaPlayer, "player");
        mediaPlayer.setLooping(looping);
    }

    @Override
    public void start(Function0<Unit> onComplete) {
        Intrinsics.checkParameterIsNotNull(onComplete, "onComplete");
        // The listener is set before start so a very short clip cannot finish unnoticed; each
        // start replaces the previous listener.
        this.player.setOnCompletionListener(new CompletionListener(onComplete));
        this.player.start();
    }

    @Override
    public void stop() {
        // After stop, the platform player needs preparing again before it can start.
        this.player.stop();
    }
}
