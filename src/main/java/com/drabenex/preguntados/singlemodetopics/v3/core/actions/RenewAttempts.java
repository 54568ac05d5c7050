/*
 * Renews a category's attempts, paying with a currency unless the price is a video reward. Balance
 * is read from EconomyService by the currency's string form and checked at invoke time, before the
 * renewal service is contacted.
 */
package com.drabenex.preguntados.singlemodetopics.v3.core.actions;

import com.drabenex.preguntados.singlemodetopics.v3.core.domain.category.Category;
import com.drabenex.preguntados.singlemodetopics.v3.core.domain.attempts.Currency;
import com.drabenex.preguntados.singlemodetopics.v3.core.domain.Price;
import com.drabenex.preguntados.singlemodetopics.v3.core.domain.attempts.RenewAttemptsService;
import com.drabenex.preguntados.singlemodetopics.v3.core.domain.EconomyService;

import io.reactivex.Completable;

public final class RenewAttempts {
    final EconomyService economyService;
    private final RenewAttemptsService renewAttemptsService;

    public RenewAttempts(RenewAttemptsService renewAttemptsService, EconomyService economyService) {
        this.renewAttemptsService = renewAttemptsService;
        this.economyService = economyService;
    }

    private boolean hasEnoughCurrency(Price price) {
        // Equal balance is enough: balance 50 and price 50 pass, balance 49 does not.
        return getBalance(price.getCurrency()) >= price.getAmount();
    }

    public final Completable invoke(Category category, Price price) {
        // Video reward prices skip both the balance check and the spend.
        if (price.getCurrency() == Currency.VIDEO_REWARD) {
            return renewAttempts(category);
        }
        if (hasEnoughCurrency(price)) {
            // The price is only spent once the renewal completes
            Completable renewal = renewAttempts(category)
                    .b(() -> economyService.spend(price));
            return renewal;
        } else {
            // This path never calls the renewal service, so an insufficient balance leaves
            // attempts untouched.
            Completable error = Completable.a(new NotEnoughCurrenciesException());
            return error;
        }
    }

    private long getBalance(Currency currency) {
        return economyService.find(currency.toString());
    }

    private Completable renewAttempts(Category category) {
        return renewAttemptsService.renewAttempts(category);
    }
}
