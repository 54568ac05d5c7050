/*
 * Returns the sound player's preload Completable unchanged, so the caller controls when all sounds
 * are loaded; FinishTriviaIntroAction releases them.
 */
package com.drabenex.triviaintro.domain.action;

import com.drabenex.triviaintro.domain.service.SoundPlayer;

import io.reactivex.Completable;

import kotlin.jvm.internal.Intrinsics;

public final class PreloadSoundsAction {
    private final SoundPlayer soundPlayer;

    public PreloadSoundsAction(SoundPlayer soundPlayer) {
        Intrinsics.checkParameterIsNotNull(soundPlayer, "soundPlayer");
        this.soundPlayer = soundPlayer;
    }

    public final Completable execute() {
        return soundPlayer.preloadAllSounds();
    }
}
