/*
 * Renews the current player's attempts as one Completable: the renewal request runs first, then
 * the configuration is refreshed, and the price's credits are consumed only after both succeed.
 * The player id comes from the session as a string and is parsed to a long while invoke builds the
 * chain. If the renewal or the refresh fails, the chain ends in error and consumeCredits is not
 * reached.
 */
package com.drabenex.preguntados.elrerio.lobby.core.actions;

import com.drabenex.preguntados.elrerio.common.core.domain.configuration.RenewalPrice;
import com.drabenex.preguntados.elrerio.common.core.session.SessionInfoProvider;
import com.drabenex.preguntados.elrerio.common.infrastructure.configuration.ConfigurationService;
import com.drabenex.preguntados.elrerio.lobby.core.domain.RenewAttemptsService;
import com.drabenex.preguntados.elrerio.match.core.domain.EconomyService;

import io.reactivex.Completable;
import io.reactivex.CompletableSource;
import io.reactivex.functions.Action;

import java.util.concurrent.Callable;

public final class RenewAttempts {
    private final ConfigurationService configurationService;
    private final EconomyService economyService;
    private final RenewAttemptsService renewAttemptsService;
    private final SessionInfoProvider sessionInfoProvider;

    public RenewAttempts(RenewAttemptsService renewAttemptsService, SessionInfoProvider sessionInfoProvider, ConfigurationService configurationService, EconomyService economyService) {
        this.renewAttemptsService = renewAttemptsService;
        this.sessionInfoProvider = sessionInfoProvider;
        this.configurationService = configurationService;
        this.economyService = economyService;
    }

    /**
     * Long.parseLong runs at once, before anyone subscribes, so a non-numeric or null player id
     * throws NumberFormatException from invoke itself rather than through the Completable.
     */
    public final Completable invoke(final RenewalPrice renewalPrice) {
        // Renew the attempts, then refresh the configuration and charge the renewal price
        Completable renewal = this.renewAttemptsService.renew(Long.parseLong(this.sessionInfoProvider.getPlayerId())).andThen(Completable.defer(new Callable<CompletableSource>() {
            // Wrapped in Action Callable, so refresh() is only called when this call runs, not while
            // invoke builds the chain.
            @Override
            public final Completable call() {
                // fromPublisher ignores any emitted items and completes when the refresh stream
                // completes, so only the refresh's success or failure reaches the chain.
                return Completable.fromPublisher(RenewAttempts.this.configurationService.refresh().toFlowable());
            }
        })).doOnComplete(new Action() {
            @Override
            public final void run() {
                RenewAttempts.this.economyService.consumeCredits(renewalPrice.getAmount());
            }
        });
        return renewal;
    }
}
