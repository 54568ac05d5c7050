/*
 * Answers whether a tournament is running by comparing the stored expiration date with the clock's
 * current time.
 */
package com.drabenex.preguntados.classic.tournament.core.action;

import com.drabenex.preguntados.classic.tournament.core.domain.Clock;
import com.drabenex.preguntados.classic.tournament.core.domain.ExpirationDateRepository;

import org.joda.time.base.AbstractInstant;

public final class IsTournamentInProgress {

    private final ExpirationDateRepository expirationDateRepository;
    private final Clock clock;

    public IsTournamentInProgress(ExpirationDateRepository expirationDateRepository, Clock clock) {
        this.expirationDateRepository = expirationDateRepository;
        this.clock = clock;
    }

    public final boolean invoke() {
        AbstractInstant expirationDate = this.expirationDateRepository.get();
        // No stored date yields false; otherwise it is true only while the date is strictly after
        // now, so at the exact expiry instant it is already false.
        return expirationDate != null ? expirationDate.isAfter(clock.now()) : false;
    }
}
