/*
 * Maps a Credits value to its balance as a Long, so the presenter's one-shot credits load can go
 * through Single.map.
 */
package com.drabenex.preguntados.shop.presentation.common.view.tabs.view.credits;

import com.drabenex.preguntados.economy.core.domain.model.Credits;

import io.reactivex.functions.Function;

final class CreditBalanceMapper implements Function<Credits, Long> {

    /**
     * A single shared instance is enough because the mapper keeps no state.
     */
    public static final CreditBalanceMapper INSTANCE = new CreditBalanceMapper();

    public final long toBalance(Credits it) {
        return it.getBalance();
    }

    @Override
    public Long apply(Credits credits) {
        return toBalance(credits);
    }
}
