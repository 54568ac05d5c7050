/*
 * Connects survival rewards and the right-answer counter to the Economy module. Rewards are added
 * as currency, right answers are spent one unit at a time, and the right-answer amount is streamed
 * as the stored value followed by each update.
 */
package com.drabenex.preguntados.survival.v1.infrastructure.service;

import com.drabenex.preguntados.economyv2.Economy;
import com.drabenex.preguntados.survival.v1.core.domain.Reward;
import com.drabenex.preguntados.survival.v1.core.service.EconomyService;

import io.reactivex.Observable;
import io.reactivex.Single;

import kotlin.NoWhenBranchMatchedException;
import kotlin.jvm.internal.DefaultConstructorMarker;

public final class SurvivalEconomyService implements EconomyService {
    public static final SurvivalEconomyService.Companion Companion = new SurvivalEconomyService.Companion(null);

    /**
     * Only COINS rewards map to a currency; any other type throws NoWhenBranchMatchedException, so
     * accredit fails for it.
     */
    private final Economy.CurrencyData toCurrencyData(Reward reward) {
        Economy.CurrencyData currencyData;
        switch (reward.getType()) {
            case COINS:
                currencyData = new Economy.CurrencyData("COINS", reward.getAmount());
                break;
            default:
                throw new NoWhenBranchMatchedException();
        }

        return currencyData;
    }

    private final Economy.CurrencyData rightAnswerCurrencyData() {
        return new Economy.CurrencyData("RIGHT_ANSWER", 1L);
    }

    @Override
    public void accredit(Reward reward) {
        Economy.increaseCurrency(this.toCurrencyData(reward), "survival");
    }

    @Override
    public void discountOneRightAnswer() {
        Economy.decreaseCurrency(this.rightAnswerCurrencyData(), "");
    }

    @Override
    public Observable<Long> rightAnswersAmount() {
        // concatWith subscribes to the updates only after the first Single completes. With 3
        // stored, a subscriber gets 3 and then each later amount.
        return this.findRightAnswersAmount().toObservable().concatWith(this.observeRightAnswerUpdates());
    }

    private final Single<Long> findRightAnswersAmount() {
        // findCurrency runs when this method is called, not on subscription, because Single.just
        // takes a value that is already computed.
        return Single.just(Economy.findCurrency(new Economy.TypeData("RIGHT_ANSWER"))).map(CurrencyAmountMapper.INSTANCE);
    }

    private final Observable<Long> observeRightAnswerUpdates() {
        return Economy.observe().filter(RightAnswerUpdateFilter.INSTANCE).map(RightAnswerAmountMapper.INSTANCE);
    }

    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker constructorMarker) {
            this();
        }
    }
}
