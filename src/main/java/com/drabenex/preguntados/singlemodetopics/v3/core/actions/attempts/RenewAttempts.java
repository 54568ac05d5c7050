/*
 * Renews a category's attempts in a channel, charging a price unless the price is a video reward.
 * Video-reward prices go straight to the renewal service. Other prices are checked against the
 * balance of their currency, and then either fail with NotEnoughCurrenciesException or renew and
 * then spend the price through the economy service.
 */
package com.drabenex.preguntados.singlemodetopics.v3.core.actions.attempts;

import com.drabenex.preguntados.singlemodetopics.v3.core.domain.EconomyService;
import com.drabenex.preguntados.singlemodetopics.v3.core.domain.Price;
import com.drabenex.preguntados.singlemodetopics.v3.core.domain.attempts.Currency;
import com.drabenex.preguntados.singlemodetopics.v3.core.domain.attempts.RenewAttemptsService;
import com.drabenex.preguntados.singlemodetopics.v3.core.domain.category.Category;

import io.reactivex.Completable;
import io.reactivex.functions.Action;

import kotlin.jvm.internal.Intrinsics;

public final class RenewAttempts {

    private final RenewAttemptsService renewAttemptsService;
    private final EconomyService economyService;

    public RenewAttempts(RenewAttemptsService renewAttemptsService, EconomyService economyService) {
        Intrinsics.checkParameterIsNotNull(renewAttemptsService, "renewAttemptsService");
        Intrinsics.checkParameterIsNotNull(economyService, "economyService");
        this.renewAttemptsService = renewAttemptsService;
        this.economyService = economyService;
    }

    private final Completable notEnoughCurrencies() {
        return Completable.error(new NotEnoughCurrenciesException());
    }

    /**
     * The balance is looked up by the currency enum constant's name.
     */
    private final long getBalance(Currency currency) {
        return this.economyService.find(currency.name());
    }

    /**
     * Strictly less counts as insufficient: with a balance of 50, an amount of 50 passes and an
     * amount of 51 fails.
     */
    private final boolean hasInsufficientCurrency(Price price) {
        return getBalance(price.getCurrency()) < price.getAmount();
    }

    private final Completable renewAttempts(Category category, String channel) {
        return this.renewAttemptsService.renewAttempts(category, channel);
    }

    // The price is spent only once the renewal has completed
    private final Completable renewAndDiscount(Category category, String channel, final Price price) {
        return renewAttempts(category, channel).doOnComplete(new Action() {
            @Override
            public final void run() {
                RenewAttempts.this.economyService.spend(price);
            }
        });
    }

    /**
     * The balance check runs when invoke is called, not at subscription, so a balance change in
     * between is not seen. The error branch never calls the renewal service.
     */
    public final Completable invoke(Category category, String channel, Price price) {
        Intrinsics.checkParameterIsNotNull(category, "category");
        Intrinsics.checkParameterIsNotNull(price, "price");
        // A video-reward price skips the balance check, and nothing is spent.
        if (price.isVideoReward()) {
            return renewAttempts(category, channel);
        }
        if (hasInsufficientCurrency(price)) {
            Completable notEnoughCurrencies = notEnoughCurrencies();
            Intrinsics.checkExpressionValueIsNotNull(notEnoughCurrencies, "error()");
            return notEnoughCurrencies;
        }
        Completable renewAndDiscount = renewAndDiscount(category, channel, price);
        Intrinsics.checkExpressionValueIsNotNull(renewAndDiscount, "renewAndDiscount(category, channel, price)");
        return renewAndDiscount;
    }
}
