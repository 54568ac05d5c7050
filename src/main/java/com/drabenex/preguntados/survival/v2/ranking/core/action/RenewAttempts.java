/*
 * Buys a new set of attempts with credits. It checks that the stored attempts are used up and that
 * the credits balance covers the renewal price, asks the attempts service to renew, and then
 * discounts the price. The steps are chained with andThen, so a failure at any step stops the
 * later ones, and no credits are taken unless the renewal call completed. The price is read from
 * the attempts repository each time it is needed: once in the check and again when discounting.
 */
package com.drabenex.preguntados.survival.v2.ranking.core.action;

import com.drabenex.preguntados.economyv2.Economy;
import com.drabenex.preguntados.survival.v2.ranking.core.domain.CurrencyType;
import com.drabenex.preguntados.survival.v2.ranking.core.domain.Price;
import com.drabenex.preguntados.survival.v2.ranking.core.domain.attempts.Attempts;
import com.drabenex.preguntados.survival.v2.ranking.core.domain.attempts.AttemptsNotFoundException;
import com.drabenex.preguntados.survival.v2.ranking.core.domain.attempts.CantRenewAttemptsException;
import com.drabenex.preguntados.survival.v2.ranking.core.domain.attempts.NotEnoughCreditsException;
import com.drabenex.preguntados.survival.v2.ranking.core.domain.attempts.Renewal;
import com.drabenex.preguntados.survival.v2.ranking.core.repository.AttemptsRepository;
import com.drabenex.preguntados.survival.v2.ranking.core.service.AttemptsService;
import com.drabenex.preguntados.survival.v2.ranking.core.service.EconomyService;

import io.reactivex.Completable;
import io.reactivex.CompletableEmitter;
import io.reactivex.CompletableOnSubscribe;

import kotlin.Unit;

import java.util.concurrent.Callable;

public final class RenewAttempts {

    private final AttemptsService attemptsService;
    private final AttemptsRepository attemptsRepository;
    private final EconomyService economyService;

    public RenewAttempts(AttemptsService attemptsService, AttemptsRepository attemptsRepository,
                         EconomyService economyService) {
        this.attemptsService = attemptsService;
        this.attemptsRepository = attemptsRepository;
        this.economyService = economyService;
    }

    private final Completable checkEnoughCreditsToPay() {
        Completable create = Completable.create(new CompletableOnSubscribe() {
            @Override
            public final void subscribe(CompletableEmitter completableEmitter) {
                // Equal amounts pass: with a price of 50, a balance of 50 completes, while a
                // balance of 49 emits NotEnoughCreditsException. Exceptions thrown by
                // getRenewalPrice inside this subscribe also end the Completable with an error.
                if (getRenewalPrice().getAmount() <= getCreditsBalance().getAmount()) {
                    completableEmitter.onComplete();
                } else {
                    completableEmitter.onError(new NotEnoughCreditsException());
                }
            }
        });
        return create;
    }

    private final Economy.CurrencyData getCreditsBalance() {
        return economyService.find(CurrencyType.CREDITS);
    }

    private final Completable discountPrice() {
        // fromCallable defers the discount until subscription; because it comes last in invoke, it
        // runs only after the renewal service call completes.
        Completable completable = Completable.fromCallable(new Callable<Unit>() {
            @Override
            public Unit call() {
                discount();
                return Unit.INSTANCE;
            }

            public final void discount() {
                economyService.discount(getRenewalPrice());
            }
        });
        return completable;
    }

    /**
     * Only attempts that exist and have none left can be renewed. Missing attempts throw
     * AttemptsNotFoundException, and attempts with some still available throw
     * CantRenewAttemptsException.
     */
    private final Price getRenewalPrice() {
        Attempts find = attemptsRepository.find();
        if (find != null) {
            if (!find.hasAvailable()) {
                Renewal renewal = find.getRenewal();
                return renewal.getPrice();
            }
            throw new CantRenewAttemptsException();
        }
        throw new AttemptsNotFoundException();
    }

    public final Completable invoke() {
        // Checking credits comes first, so a short balance or a non-renewable state fails before
        // the attempts service is contacted.
        Completable completable = checkEnoughCreditsToPay().andThen(attemptsService.renewAttempts()).andThen(discountPrice());
        return completable;
    }
}
