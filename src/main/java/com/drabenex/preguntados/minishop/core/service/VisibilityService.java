/*
 * Decides from the last shown time whether the mini shop may appear again. canShow reads the track
 * from the repository, and a track counts as expired once its date plus the duration from
 * limitSupplier is before now. The limit is asked for on each check, so the supplier may change it
 * over time.
 */
package com.drabenex.preguntados.minishop.core.service;

import com.drabenex.preguntados.minishop.core.repository.VisibilityRepository;
import com.drabenex.preguntados.minishop.core.repository.model.VisibilityTrack;

import io.reactivex.Maybe;
import io.reactivex.Single;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

import org.joda.time.DateTime;
import org.joda.time.Duration;

public final class VisibilityService {
    private final Function0<Duration> limitSupplier;
    private final VisibilityRepository visibilityRepository;

    public VisibilityService(VisibilityRepository visibilityRepository, Function0<Duration> limitSupplier) {
        Intrinsics.checkParameterIsNotNull(visibilityRepository, "visibilityRepository");
        Intrinsics.checkParameterIsNotNull(limitSupplier, "limitSupplier");
        this.visibilityRepository = visibilityRepository;
        this.limitSupplier = limitSupplier;
    }

    final boolean isLimitExpired(long date) {
        // Example: a track at 1,000 ms with a 60,000 ms limit gives 61,000 ms, so the result is
        // true only once the clock passes 61,000 ms.
        DateTime dateLimit = new DateTime(date).plus(limitSupplier.invoke());
        Intrinsics.checkExpressionValueIsNotNull(dateLimit, "DateTime(date).plus(limitSupplier())");
        return dateLimit.isBeforeNow();
    }

    public final Single<Boolean> canShow() {
        Maybe<VisibilityTrack> trackMaybe = visibilityRepository.get();
        // Without a stored track, fall back to a date just past the limit so the mini shop can be shown
        DateTime d = DateTime.now().minus(this.limitSupplier.invoke().plus(1)).toDateTime();
        Intrinsics.checkExpressionValueIsNotNull(d, "now().minus(limitSupplier().plus(1)).toDateTime()");
        // The fallback is fixed when canShow is called, while the check runs at subscription, so a
        // later subscription only lies further past the limit.
        Single<Boolean> canShow = trackMaybe.defaultIfEmpty(new VisibilityTrack(d.getMillis())).flatMapSingle(new TrackVisibilityMapper(this));
        Intrinsics.checkExpressionValueIsNotNull(canShow, "visibilityRepository.get…chedLimit(track.date) } }");
        return canShow;
    }
}
