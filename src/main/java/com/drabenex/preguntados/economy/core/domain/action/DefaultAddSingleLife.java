/*
 * Grants one life only when the player has none. It reads the lives count through the facade and
 * drops it unless it is below one, then calls the service and, once that completes, increments the
 * local count.
 */
package com.drabenex.preguntados.economy.core.domain.action;

import com.drabenex.preguntados.economy.core.service.SingleLifeService;

import io.reactivex.Completable;
import io.reactivex.Single;

import java.util.concurrent.Callable;

public final class DefaultAddSingleLife implements AddSingleLife {

    /**
     * Package-visible so that SingleLifeAdder and IncrementLivesAction can reach them through the
     * outer instance.
     */
    final EconomyFacade economy;
    final SingleLifeService singleLifeService;

    public DefaultAddSingleLife(EconomyFacade economy, SingleLifeService singleLifeService) {
        this.economy = economy;
        this.singleLifeService = singleLifeService;
    }

    // Falls back to the global economy when no facade is given
    public DefaultAddSingleLife(SingleLifeService singleLifeService) {
        this(new DefaultEconomyFacade(), singleLifeService);
    }

    @Override
    public Completable invoke() {
        // fromCallable defers the read to each subscription. With 0 lives the chain reaches the
        // service; with 2 it completes without calling it.
        return Single.fromCallable(new Callable<Long>() {
            @Override
            public Long call() {
                return economy.findLives();
            }
        }).filter(NoLivesPredicate.INSTANCE)
                .flatMapCompletable(new SingleLifeAdder(this));
    }
}
