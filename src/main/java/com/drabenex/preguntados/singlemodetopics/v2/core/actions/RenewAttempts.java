/*
 * Renews a category's attempts for a price. Video-reward prices renew directly without a balance
 * check. Other currencies first compare the EconomyService balance with the price and fail with
 * NotEnoughCurrenciesException when it is short.
 */
package com.drabenex.preguntados.singlemodetopics.v2.core.actions;

import com.drabenex.preguntados.singlemodetopics.v1.core.domain.Category;
import com.drabenex.preguntados.singlemodetopics.v1.core.domain.economy.EconomyService;
import com.drabenex.preguntados.singlemodetopics.v2.core.domain.Currency;
import com.drabenex.preguntados.singlemodetopics.v2.core.domain.Price;
import com.drabenex.preguntados.singlemodetopics.v2.core.domain.RenewAttemptsService;

import io.reactivex.Completable;

public final class RenewAttempts {

    private final RenewAttemptsService renewAttemptsService;
    final EconomyService economyService;

    public RenewAttempts(RenewAttemptsService renewAttemptsService, EconomyService economyService) {
        this.renewAttemptsService = renewAttemptsService;
        this.economyService = economyService;
    }

    /**
     * The balance check runs when invoke is called, not on subscription. SpendAfterRenew is
     * attached with doOnComplete, so it runs only if the renewal completes.
     */
    public final Completable invoke(Category category, Price price) {
        if (price.getCurrency() == Currency.VIDEO_REWARD) {
            return renewCategoryAttempts(category);
        }

        if (!hasEnoughCurrency(price)) {
            return Completable.error(new NotEnoughCurrenciesException());
        }

        return renewCategoryAttempts(category).doOnComplete(new SpendAfterRenew(this, price));
    }

    private boolean hasEnoughCurrency(Price price) {
        // An equal balance passes: a balance of 50 against a price of 50 allows the renewal. The
        // balance is looked up by the currency's toString.
        return balanceOf(price.getCurrency()) >= price.getAmount();
    }

    private long balanceOf(Currency currency) {
        return this.economyService.find(currency.toString());
    }

    private Completable renewCategoryAttempts(Category category) {
        return this.renewAttemptsService.renewAttempts(category);
    }
}
