/*
 * Maps Credits to a Long balance for the update stream, the same way CreditBalanceMapper does for
 * the one-shot load.
 */
package com.drabenex.preguntados.shop.presentation.common.view.tabs.view.credits;

import com.drabenex.preguntados.economy.core.domain.model.Credits;

import io.reactivex.functions.Function;

final class UpdatesBalanceMapper implements Function<Credits, Long> {

    /**
     * Stateless, so one shared instance serves every subscription.
     */
    public static final UpdatesBalanceMapper INSTANCE = new UpdatesBalanceMapper();

    public final long toBalance(Credits it) {
        return it.getBalance();
    }

    @Override
    public Long apply(Credits credits) {
        return toBalance(credits);
    }
}
