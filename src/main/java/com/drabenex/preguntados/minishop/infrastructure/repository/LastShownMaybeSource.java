/*
 * Emits the value read by the given function as a VisibilityTrack on each subscription, or
 * completes empty when that value is 0.
 */
package com.drabenex.preguntados.minishop.infrastructure.repository;

import com.drabenex.preguntados.minishop.core.repository.model.VisibilityTrack;

import io.reactivex.MaybeEmitter;
import io.reactivex.MaybeOnSubscribe;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

final class LastShownMaybeSource implements MaybeOnSubscribe<VisibilityTrack> {
    final Function0 lastShownReader;

    LastShownMaybeSource(Function0 function0) {
        this.lastShownReader = function0;
    }

    @Override
    public final void subscribe(MaybeEmitter<VisibilityTrack> it) {
        Intrinsics.checkParameterIsNotNull(it, "it");
        // The raw Function0 returns an object that is unboxed through Number; anything else would
        // fail the cast.
        long lastShown = ((Number) this.lastShownReader.invoke()).longValue();
        // 0 means the mini shop was never shown
        if (lastShown == 0) {
            it.onComplete();
        } else {
            // Any nonzero value, a negative one included, is emitted as a track.
            it.onSuccess(new VisibilityTrack(lastShown));
        }
    }
}
