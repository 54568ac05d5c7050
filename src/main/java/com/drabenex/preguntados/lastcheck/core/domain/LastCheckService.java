/*
 * Decides whether a tag's interval since its last recorded check has passed, and records new
 * checks. Each instance is bound to one tag. hasExpired reads the stored time from the repository
 * and compares it with the clock. updateToNow writes the clock's current time under the same tag,
 * so calling it after acting on an expired result restarts the interval.
 */
package com.drabenex.preguntados.lastcheck.core.domain;

import com.drabenex.preguntados.lastcheck.core.LastCheck;

import kotlin.jvm.internal.Intrinsics;

import org.joda.time.DateTime;
import org.joda.time.Period;

public final class LastCheckService implements LastCheck {
    private final LastCheckRepository lastCheckRepository;
    private final Clock clock;
    private final String tag;

    public LastCheckService(LastCheckRepository lastCheckRepository, Clock clock, String tag) {
        Intrinsics.checkParameterIsNotNull(lastCheckRepository, "lastCheckRepository");
        Intrinsics.checkParameterIsNotNull(clock, "clock");
        Intrinsics.checkParameterIsNotNull(tag, "tag");
        this.lastCheckRepository = lastCheckRepository;
        this.clock = clock;
        this.tag = tag;
    }

    /**
     * The comparison is strict. With a check at 10:00 and a one-hour period, exactly 11:00 is not
     * yet elapsed, but 11:00:01 is.
     */
    private final boolean hasElapsed(DateTime dateTime, Period period) {
        return this.clock.now().isAfter(dateTime.plus(period));
    }

    @Override // com.drabenex.preguntados.lastcheck.core.LastCheck
    public boolean hasExpired(Period period) {
        Intrinsics.checkParameterIsNotNull(period, "period");
        DateTime dateTime = this.lastCheckRepository.findBy(this.tag);
        // Never checked before counts as expired
        return dateTime != null ? hasElapsed(dateTime, period) : true;
    }

    @Override // com.drabenex.preguntados.lastcheck.core.LastCheck
    public void updateToNow() {
        this.lastCheckRepository.putCheck(this.tag, this.clock.now());
    }
}
