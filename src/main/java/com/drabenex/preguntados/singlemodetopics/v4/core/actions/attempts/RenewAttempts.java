/*
 * Renews the attempts for a category on a channel, paid for by a video reward or by currency. A
 * video reward goes straight to the renewal service. Otherwise the balance for the price's
 * currency is checked first. If it is too low, an error is returned at once. If not, the price is
 * spent only after the renewal completes.
 */
package com.drabenex.preguntados.singlemodetopics.v4.core.actions.attempts;

import com.drabenex.preguntados.singlemodetopics.v4.core.domain.EconomyService;
import com.drabenex.preguntados.singlemodetopics.v4.core.domain.Price;
import com.drabenex.preguntados.singlemodetopics.v4.core.domain.attempts.Currency;
import com.drabenex.preguntados.singlemodetopics.v4.core.domain.attempts.RenewAttemptsService;
import com.drabenex.preguntados.singlemodetopics.v4.core.domain.category.Category;

import io.reactivex.Completable;
import io.reactivex.functions.Action;

import kotlin.jvm.internal.Intrinsics;

public final class RenewAttempts {
    private final EconomyService economyService;
    private final RenewAttemptsService renewAttemptsService;

    public RenewAttempts(RenewAttemptsService renewAttemptsService, EconomyService economyService) {
        Intrinsics.checkParameterIsNotNull(renewAttemptsService, "renewAttemptsService");
        Intrinsics.checkParameterIsNotNull(economyService, "economyService");
        this.renewAttemptsService = renewAttemptsService;
        this.economyService = economyService;
    }

    private final Completable notEnoughCurrencies() {
        Completable completable = Completable.error(new NotEnoughCurrenciesException());
        Intrinsics.checkExpressionValueIsNotNull(completable, "Completable.error(NotEnoughCurrenciesException())");
        return completable;
    }

    private final long getBalance(Currency currency) {
        // The balance is looked up by the currency constant's name string.
        return this.economyService.find(currency.name());
    }

    private final boolean cannotAfford(Price price) {
        // The check is strict: with an amount of 50, a balance of 50 can pay and 49 cannot.
        return getBalance(price.getCurrency()) < price.getAmount();
    }

    private final Completable renewAttempts(Category category, String channel) {
        return this.renewAttemptsService.renewAttempts(category, channel);
    }

    private final Completable renewAndDiscount(Category category, String channel, final Price price) {
        // Spending is attached to completion, so a failed renewal spends nothing.
        return renewAttempts(category, channel).doOnComplete(new Action() {
            @Override
            public final void run() {
                RenewAttempts.this.economyService.spend(price);
            }
        });
    }

    public final Completable invoke(Category category, String channel, Price price) {
        Intrinsics.checkParameterIsNotNull(category, "category");
        Intrinsics.checkParameterIsNotNull(price, "price");
        // Video-reward prices skip both the balance check and the spending.
        if (price.isVideoReward()) {
            return renewAttempts(category, channel);
        }
        // The balance is checked when invoke is called, not when the Completable is subscribed to.
        if (cannotAfford(price)) {
            // The returned Completable fails with NotEnoughCurrenciesException and never calls the
            // renewal service.
            return notEnoughCurrencies();
        }
        Completable completable = renewAndDiscount(category, channel, price);
        Intrinsics.checkExpressionValueIsNotNull(completable, "renewAndDiscount(category, channel, price)");
        return completable;
    }
}
