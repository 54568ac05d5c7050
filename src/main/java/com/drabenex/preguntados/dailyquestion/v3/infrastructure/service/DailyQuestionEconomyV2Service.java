/*
 * Bridges the daily question domain to the Economy API. Rewards are credited and replay prices are
 * debited under fixed currency keys, currencies are looked up by enum name, and changes to the
 * CREDITS currency can be observed. Each call passes the caller's referral string through
 * unchanged, and the class holds no state.
 */
package com.drabenex.preguntados.dailyquestion.v3.infrastructure.service;

import io.reactivex.Observable;

import com.drabenex.preguntados.dailyquestion.v3.core.domain.Currency;
import com.drabenex.preguntados.dailyquestion.v3.core.domain.ReplayPrice;
import com.drabenex.preguntados.dailyquestion.v3.core.domain.Reward;
import com.drabenex.preguntados.dailyquestion.v3.core.domain.service.EconomyV2Service;
import com.drabenex.preguntados.economyv2.Economy;
import com.drabenex.preguntados.economyv2.domain.notifier.event.EconomyEvent;

import kotlin.jvm.internal.Intrinsics;

public final class DailyQuestionEconomyV2Service implements EconomyV2Service {

    @Override
    public final void credit(final Reward reward,
                             final String referral) {
        Intrinsics.checkParameterIsNotNull(reward, "reward");
        Intrinsics.checkParameterIsNotNull(referral, "referral");

        Economy.increaseCurrency(toCurrencyData(reward), referral);
    }

    @Override
    public final void consume(final ReplayPrice replayPrice,
                              final String referral) {
        Intrinsics.checkParameterIsNotNull(replayPrice, "replayPrice");
        Intrinsics.checkParameterIsNotNull(referral, "referral");

        // Replays are charged in CREDITS using the price's amount, whatever else the price holds.
        Economy.decreaseCurrency(toReplayCurrencyData(replayPrice), referral);
    }

    @Override
    public final Economy.CurrencyData find(final Currency currency) {
        Intrinsics.checkParameterIsNotNull(currency, "currency");

        // The lookup key is the Currency constant's name, for example CREDITS for
        // Currency.CREDITS.
        return Economy.findCurrency(new Economy.TypeData(currency.name()));
    }

    @Override
    public final Observable<EconomyEvent> observeCreditsChanges() {
        // Subscribes under the CREDITS enum name, which is the same key used for replay charges
        // and for the default credit case.
        return Economy.observe(Currency.CREDITS.name());
    }

    /**
     * Each reward type is credited to its own currency. RIGHT_ANSWERS is
     * written under the singular key "RIGHT_ANSWER", not the enum name.
     */
    private Economy.CurrencyData toCurrencyData(final Reward reward) {
        // A null type throws NullPointerException from the switch before anything is credited.
        switch(reward.getType()) {
            case COINS:
                return new Economy.CurrencyData("COINS", reward.getAmount());
            case RIGHT_ANSWERS:
                return new Economy.CurrencyData("RIGHT_ANSWER", reward.getAmount());
            case GEMS:
                return new Economy.CurrencyData("GEMS", reward.getAmount());
            case LIVES:
                return new Economy.CurrencyData("LIVES", reward.getAmount());
            // Any reward type not matched above is credited as CREDITS, so a new enum constant
            // would land there without any error.
            default:
                return new Economy.CurrencyData("CREDITS", reward.getAmount());
        }
    }

    private Economy.CurrencyData toReplayCurrencyData(final ReplayPrice price) {
        return new Economy.CurrencyData("CREDITS", price.getAmount());
    }
}
