/*
 * Returns the sound player's release Completable unchanged, so the caller decides when and on
 * which scheduler the sounds are released.
 */
package com.drabenex.triviaintro.domain.action;

import com.drabenex.triviaintro.domain.service.SoundPlayer;

import io.reactivex.Completable;

import kotlin.jvm.internal.Intrinsics;

public final class FinishTriviaIntroAction {
    private final SoundPlayer soundPlayer;

    public FinishTriviaIntroAction(SoundPlayer soundPlayer) {
        Intrinsics.checkParameterIsNotNull(soundPlayer, "soundPlayer");
        this.soundPlayer = soundPlayer;
    }

    public final Completable execute() {
        return soundPlayer.release();
    }
}
