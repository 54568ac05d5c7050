/*
 * Turns a stored VisibilityTrack into a Single<Boolean> telling whether its time limit has
 * expired, for use with flatMapSingle in VisibilityService.canShow.
 */
package com.drabenex.preguntados.minishop.core.service;

import com.drabenex.preguntados.minishop.core.repository.model.VisibilityTrack;

import io.reactivex.Single;
import io.reactivex.functions.Function;

import kotlin.jvm.internal.Intrinsics;

final class TrackVisibilityMapper<T, R> implements Function {
    final VisibilityService service;

    TrackVisibilityMapper(VisibilityService service) {
        this.service = service;
    }

    public final Single<Boolean> apply(final VisibilityTrack track) {
        Intrinsics.checkParameterIsNotNull(track, "track");
        // fromCallable defers the check to subscription, so the clock is compared when the Single
        // runs, not when apply is called.
        return Single.fromCallable(new LimitCheckCallable(this, track));
    }

    @Override
    public Object apply(Object o) {
        return apply((VisibilityTrack) o);
    }
}
