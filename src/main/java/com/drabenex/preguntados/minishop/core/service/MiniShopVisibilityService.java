/*
 * Decides whether the mini shop may be shown by comparing the last stored visibility date against
 * a configurable duration. canShow reads the optional track from the repository, substitutes a
 * default track when none is stored, and maps its date through isLimitExpired into a Single of
 * Boolean.
 */
package com.drabenex.preguntados.minishop.core.service;

import com.drabenex.preguntados.minishop.core.repository.VisibilityRepository;
import com.drabenex.preguntados.minishop.core.repository.model.VisibilityTrack;

import io.reactivex.Single;
import io.reactivex.Maybe;

import org.joda.time.DateTime;
import org.joda.time.Duration;

public final class MiniShopVisibilityService {

    public MiniShopVisibilityService(final VisibilityRepository visibilityRepository,
                                     final kotlin.jvm.functions.Function0<Duration> limitSupplier) {
        this.repository = visibilityRepository;
        this.limitSupplier = limitSupplier;
    }

    private final VisibilityRepository repository;
    private final kotlin.jvm.functions.Function0<Duration> limitSupplier;

    /**
     * True when date plus the current limit lies strictly in the past; e.g. with a 24 h limit, a
     * track at 10:00 yields false until just after 10:00 the next day.
     */
    final boolean isLimitExpired(final long date) {
        final DateTime candidate = new DateTime(date).plus(limitSupplier.invoke());

        return candidate.isBeforeNow();
    }

    public final Single<Boolean> canShow() {
        final Maybe<VisibilityTrack> trackSingle = repository.get();
        // Without a stored track, fall back to a date just past the limit so the shop can be shown
        final long limitedDate = DateTime.now()
                .minus(limitSupplier.invoke().plus(1))
                .toDateTime()
                .getMillis();

        final Single<Boolean> canShowSingle = trackSingle
                .toSingle(new VisibilityTrack(limitedDate))
                .map(track -> isLimitExpired(track.getDate()));

        return canShowSingle;
    }
}
