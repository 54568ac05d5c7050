/*
 * Claims the booster cached for the current game and charges the player for it. invoke chains four
 * steps: read the cached booster, check the wallet balance against its price, ask the booster
 * service to claim it for the game id, then deduct the price through the economy service. Each
 * step is a deferred Rx source, so nothing runs until the returned Completable is subscribed. An
 * error at any step stops all the steps after it.
 */
package com.drabenex.preguntados.survival.v2.booster.core.action;

import com.drabenex.preguntados.survival.v2.booster.core.domain.Booster;
import com.drabenex.preguntados.survival.v2.booster.core.repository.CurrentBoosterRepository;
import com.drabenex.preguntados.survival.v2.booster.core.repository.GameIdRepository;
import com.drabenex.preguntados.survival.v2.booster.core.service.BoosterService;
import com.drabenex.preguntados.survival.v2.ranking.core.domain.CurrencyType;
import com.drabenex.preguntados.survival.v2.ranking.core.domain.Price;
import com.drabenex.preguntados.survival.v2.ranking.core.service.EconomyService;

import io.reactivex.Completable;
import io.reactivex.CompletableSource;
import io.reactivex.Single;
import io.reactivex.functions.Action;
import io.reactivex.functions.Function;

import kotlin.Unit;

import java.util.concurrent.Callable;

public final class ClaimBooster {
    private final BoosterService boosterService;
    private final GameIdRepository gameIdRepository;
    private final CurrentBoosterRepository currentBoosterRepository;
    private final EconomyService economyService;

    public final Completable invoke() {
        return this.findCurrentBooster().flatMapCompletable(new Function<Booster, CompletableSource>() {
            @Override
            public final Completable apply(Booster booster) {
                // andThen keeps the order strict, so the price is discounted only after the claim
                // completes and a failed claim or failed credit check charges nothing.
                return ClaimBooster.this.checkEnoughCredits(booster).andThen(ClaimBooster.this.claimBoosterForGame()).andThen(ClaimBooster.this.discountBoosterPrice(booster));
            }
        });
    }

    private final Completable discountBoosterPrice(final Booster booster) {
        return Completable.fromCallable(new Callable<Unit>() {
            @Override
            public Unit call() {
                ClaimBooster.this.economyService.discount(booster.getPrice());
                return Unit.INSTANCE;
            }
        });
    }

    private final long getBalance(CurrencyType currencyType) {
        return this.economyService.find(currencyType).getAmount();
    }

    private final Completable checkEnoughCredits(final Booster booster) {
        return Completable.fromAction(new Action() {
            @Override
            public final void run() {
                Price price = booster.getPrice();
                // The strict comparison lets a balance equal to the price pass: with a balance of
                // 60 and a price of 60 the claim goes ahead, while 59 ends the chain with
                // NotEnoughCreditsException.
                if (getBalance(price.getCurrencyType()) < price.getAmount()) {
                    throw new NotEnoughCreditsException();
                }
            }
        });
    }

    private final Single<Booster> findCurrentBooster() {
        return Single.fromCallable(new Callable<Booster>() {
            @Override
            public final Booster call() {
                // The booster is expected to have been stored earlier by FindAvailableBooster, and
                // an empty repository ends the chain with ClaimBoosterException.
                Booster b = currentBoosterRepository.find();
                if (b == null) {
                    throw new ClaimBoosterException();
                } else {
                    return b;
                }
            }
        });
    }

    private final Completable claimBoosterForGame() {
        // The game id is looked up at subscription time, after the credit check has passed, and is
        // handed to the booster service's claim.
        return this.gameIdRepository.find().flatMapCompletable(new Function<Long, CompletableSource>() {
            @Override
            public final Completable apply(Long it) {
                return ClaimBooster.this.boosterService.claim(it);
            }
        });
    }

    public ClaimBooster(BoosterService boosterService, GameIdRepository gameIdRepository, CurrentBoosterRepository currentBoosterRepository, EconomyService economyService) {
        this.boosterService = boosterService;
        this.gameIdRepository = gameIdRepository;
        this.currentBoosterRepository = currentBoosterRepository;
        this.economyService = economyService;
    }
}
