/*
 * Connects the daily-question domain to the static Economy API. Rewards and replay prices become
 * Economy.CurrencyData keyed by currency-name strings. Credits are added through increaseCurrency
 * and replay prices are taken through decreaseCurrency, each tagged with the caller's referral
 * string. Lookups and the credits change stream use the enum's name as the Economy key.
 */
package com.drabenex.preguntados.dailyquestion.v4.infrastructure.service;

import com.drabenex.preguntados.dailyquestion.v4.core.domain.Currency;
import com.drabenex.preguntados.dailyquestion.v4.core.domain.ReplayPrice;
import com.drabenex.preguntados.dailyquestion.v4.core.domain.Reward;
import com.drabenex.preguntados.dailyquestion.v4.core.domain.RewardType;
import com.drabenex.preguntados.dailyquestion.v4.core.domain.service.EconomyService;
import com.drabenex.preguntados.economy.Economy;
import com.drabenex.preguntados.economy.domain.notifier.event.EconomyEvent;

import io.reactivex.Observable;

import kotlin.NoWhenBranchMatchedException;
import kotlin.jvm.internal.Intrinsics;

public final class DailyQuestionEconomyService implements EconomyService {
    /**
     * A replay price is always charged in credits, whatever else the price holds besides its
     * amount.
     */
    private Economy.CurrencyData replayPriceToCurrency(ReplayPrice replayPrice) {
        return new Economy.CurrencyData("CREDITS", replayPrice.getAmount());
    }

    private Economy.CurrencyData rewardToCurrency(Reward reward) {
        Economy.CurrencyData currencyData;
        RewardType type = reward.getType();
        // Switching on a null type throws a NullPointerException before any case is reached.
        switch (type) {
            case COINS:
                currencyData = new Economy.CurrencyData("COINS", reward.getAmount());
                break;
            case RIGHT_ANSWERS:
                // RIGHT_ANSWERS maps to the singular key "RIGHT_ANSWER", so the domain name and
                // the Economy key differ here.
                currencyData = new Economy.CurrencyData("RIGHT_ANSWER", reward.getAmount());
                break;
            case GEMS:
                currencyData = new Economy.CurrencyData("GEMS", reward.getAmount());
                break;
            case LIVES:
                currencyData = new Economy.CurrencyData("LIVES", reward.getAmount());
                break;
            case CREDITS:
                currencyData = new Economy.CurrencyData("CREDITS", reward.getAmount());
                break;
            default:
                // Reached only by an enum constant none of the cases handles, so adding a
                // RewardType without a case fails at runtime.
                throw new NoWhenBranchMatchedException();
        }
        return currencyData;
    }

    @Override
    public Economy.CurrencyData find(Currency currency) {
        Intrinsics.checkParameterIsNotNull(currency, "currency");
        // The Currency constant's name is used directly as the Economy type key, so the enum names
        // must match Economy's keys.
        return Economy.findCurrency(new Economy.TypeData(currency.name()));
    }

    @Override
    public Observable<EconomyEvent> observeCreditsChanges() {
        // Only events for the CREDITS key are observed; changes to other currencies are not
        // delivered.
        Observable<EconomyEvent> creditEvents = Economy.observe(Currency.CREDITS.name());
        Intrinsics.checkExpressionValueIsNotNull(creditEvents, "Economy.observe(Currency.CREDITS.name)");
        return creditEvents;
    }

    @Override
    public void credit(Reward reward, String referral) {
        Intrinsics.checkParameterIsNotNull(reward, "reward");
        Intrinsics.checkParameterIsNotNull(referral, "referral");
        // The referral string is passed through unchanged, so the caller decides how the credit is
        // labelled.
        Economy.increaseCurrency(rewardToCurrency(reward), referral);
    }

    @Override
    public void consume(ReplayPrice replayPrice, String referral) {
        Intrinsics.checkParameterIsNotNull(replayPrice, "replayPrice");
        Intrinsics.checkParameterIsNotNull(referral, "referral");
        Economy.decreaseCurrency(replayPriceToCurrency(replayPrice), referral);
    }
}
