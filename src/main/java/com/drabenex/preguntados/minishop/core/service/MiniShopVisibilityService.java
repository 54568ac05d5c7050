package com.drabenex.preguntados.minishop.core.service;

import com.drabenex.preguntados.minishop.core.repository.VisibilityRepository;
import com.drabenex.preguntados.minishop.core.repository.model.VisibilityTrack;

import e.b.B;
import e.b.k_2;

import org.joda.time.DateTime;
import org.joda.time.Duration;

public final class MiniShopVisibilityService {

    public MiniShopVisibilityService(final VisibilityRepository visibilityRepository,
                                     final g.e.a.a_2<Duration> limitSupplier) {
        this.repository = visibilityRepository;
        this.limitSupplier = limitSupplier;
    }

    private final VisibilityRepository repository;
    private final g.e.a.a_2<Duration> limitSupplier;

    /**
     * True once date plus the limit lies in the past. With a one-hour limit, a date two hours ago
     * gives a candidate one hour ago, so it is expired. The limit is read again on every call.
     */
    final boolean isLimitExpired(final long date) {
        final DateTime candidate = new DateTime(date).plus(limitSupplier.invoke());

        return candidate.isBeforeNow();
    }

    public final B<Boolean> canShow() {
        final k_2<VisibilityTrack> trackSingle = repository.get();
        // Without a stored track, fall back to a date just past the limit so the shop can be shown
        final long limitedDate = DateTime.now()
                .minus(limitSupplier.invoke().plus(1))
                .toDateTime()
                .getMillis();

        // The fallback date is one millisecond further back than the limit, so its candidate lands
        // just before now and the check yields true.
        final B<Boolean> canShowSingle = trackSingle
                .b(new VisibilityTrack(limitedDate))
                .d(track -> isLimitExpired(track.getDate()));

        return canShowSingle;
    }
}
