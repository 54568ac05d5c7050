/*
 * Translates survival-mode rewards, prices and currency lookups into calls on the shared Economy
 * API, using fixed string keys as currency identifiers. Credits, coins, gems, lives and right
 * answers can be credited; only credits can be priced, looked up or observed by type. Right
 * answers also get their own stream, built from a one-time lookup of the current amount followed
 * by filtered economy events.
 */
package com.drabenex.preguntados.survival.v2.infrastructure.service;

import com.drabenex.preguntados.economyv2.Economy;
import com.drabenex.preguntados.economyv2.Economy.CurrencyData;
import com.drabenex.preguntados.economyv2.Economy.TypeData;
import com.drabenex.preguntados.economyv2.domain.notifier.event.EconomyEvent;
import com.drabenex.preguntados.survival.v2.core.domain.Reward;
import com.drabenex.preguntados.survival.v2.core.domain.RewardType;
import com.drabenex.preguntados.survival.v2.core.service.EconomyService;
import com.drabenex.preguntados.survival.v2.ranking.core.domain.CurrencyType;
import com.drabenex.preguntados.survival.v2.ranking.core.domain.Price;

import io.reactivex.Observable;
import io.reactivex.Single;

import kotlin.NoWhenBranchMatchedException;

public final class SurvivalEconomyService implements EconomyService,
        com.drabenex.preguntados.survival.v2.ranking.core.service.EconomyService {

    /**
     * The Companion has no members; this single instance exists only as a holder.
     */
    public static final Companion Companion = new Companion();
    private static final String CREDITS = "CREDITS";
    private static final String GEMS = "GEMS";
    private static final String COINS = "COINS";
    private static final String LIVES = "LIVES";
    private static final String RIGHT_ANSWER = "RIGHT_ANSWER";

    /**
     * Tag passed with accredit and discount so the Economy can tell survival-mode movements apart.
     */
    private static final String REFERRAL = "survival";

    @Override
    public void accredit(Reward reward) {
        CurrencyData data = this.toCurrencyData(reward);
        Economy.increaseCurrency(data, REFERRAL);
    }

    @Override
    public void discount(Price price) {
        CurrencyData data = this.priceToCurrencyData(price);
        Economy.decreaseCurrency(data, REFERRAL);
    }

    @Override
    public void discountOneRightAnswer() {
        // Always removes exactly one right answer, the fixed amount built by
        // rightAnswerCurrencyData.
        Economy.decreaseCurrency(this.rightAnswerCurrencyData(), "");
    }

    @Override
    public CurrencyData find(CurrencyType currencyType) {
        // Only CREDITS is mapped; any other CurrencyType makes toTypeData throw before Economy is
        // called.
        return Economy.findCurrency(this.toTypeData(currencyType));
    }

    @Override
    public Observable<EconomyEvent> observeCreditsChanges() {
        // The enum name "CREDITS" is the same key as the CREDITS constant used in the currency
        // data.
        Observable<EconomyEvent> observable = Economy.observe(CurrencyType.CREDITS.name());
        return observable;
    }

    // Emits the current amount of right answers followed by every later change.
    @Override
    public Observable<Long> rightAnswersAmount() {
        Observable<Long> startWith = this.currentRightAnswerAmount().toObservable().concatWith(this.rightAnswerAmountUpdates());
        return startWith;
    }

    /**
     * Each RewardType maps to one currency key; note that RIGHT_ANSWERS (plural) maps to the
     * singular "RIGHT_ANSWER" key used throughout.
     */
    private final CurrencyData toCurrencyData(Reward reward) {
        RewardType type = reward.getType();
        CurrencyData data;
        switch (type) {
            case COINS:
                data = new CurrencyData(COINS, reward.getAmount());
                break;
            case RIGHT_ANSWERS:
                data = new CurrencyData(RIGHT_ANSWER, reward.getAmount());
                break;
            case CREDITS:
                data = new CurrencyData(CREDITS, reward.getAmount());
                break;
            case GEMS:
                data = new CurrencyData(GEMS, reward.getAmount());
                break;
            case LIVES:
                data = new CurrencyData(LIVES, reward.getAmount());
                break;
            // Reached only by a RewardType with no case above; the reward is then never credited.
            default:
                throw new NoWhenBranchMatchedException();
        }
        return data;
    }

    /**
     * Only credits can be looked up; every other type throws NoWhenBranchMatchedException.
     */
    private final TypeData toTypeData(CurrencyType currencyType) {
        switch (currencyType) {
            case CREDITS:
                return new TypeData(CREDITS);
            default:
                throw new NoWhenBranchMatchedException();
        }
    }

    /**
     * Prices are only supported in credits, e.g. a price of 5 credits becomes
     * CurrencyData("CREDITS", 5).
     */
    private final CurrencyData priceToCurrencyData(Price price) {
        CurrencyType currencyType = price.getCurrencyType();
        switch (currencyType) {
            case CREDITS:
                return new CurrencyData(CREDITS, price.getAmount());
            default:
                throw new NoWhenBranchMatchedException();
        }
    }

    private final CurrencyData rightAnswerCurrencyData() {
        CurrencyData data = new CurrencyData(RIGHT_ANSWER, 1L);
        return data;
    }

    private final Single<Long> currentRightAnswerAmount() {
        // Single.just evaluates its argument immediately, so the balance is read when
        // rightAnswersAmount is called, not when it is subscribed.
        Single<Long> amount = Single.just(Economy.findCurrency(new TypeData(RIGHT_ANSWER))).map(SurvivalEconomyService$CurrencyAmountMapper.INSTANCE);
        return amount;
    }

    private final Observable<Long> rightAnswerAmountUpdates() {
        // observe() without a type streams events for every currency, so the filter is what
        // restricts this to right answers.
        Observable<Long> updates = Economy.observe().filter(SurvivalEconomyService$RightAnswerEventFilter.INSTANCE).map(SurvivalEconomyService$CurrentAmountMapper.INSTANCE);
        return updates;
    }

    public static final class Companion {
        /**
         * Private constructor keeps the static Companion field the only instance.
         */
        private Companion() {
        }

    }
}
