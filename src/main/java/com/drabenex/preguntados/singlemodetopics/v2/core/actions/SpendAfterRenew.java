/*
 * Charges the price through the economy service of the RenewAttempts instance it was built with.
 * Both that instance and the price are fixed at construction. An exception thrown by spend fails
 * the reactive chain.
 */
package com.drabenex.preguntados.singlemodetopics.v2.core.actions;

import com.drabenex.preguntados.singlemodetopics.v2.core.domain.Price;

import io.reactivex.functions.Action;

/**
 * Spends the renewal price once the renewal has completed.
 */
final class SpendAfterRenew implements Action {
    private final RenewAttempts action;
    private final Price price;

    SpendAfterRenew(RenewAttempts action, Price price) {
        this.action = action;
        this.price = price;
    }

    @Override
    public void run() {
        action.economyService.spend(price);
    }
}
