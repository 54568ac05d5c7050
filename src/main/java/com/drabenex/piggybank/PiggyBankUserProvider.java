/*
 * Adapts the host's id supplier to UserProvider. getId invokes it on every call and unboxes the
 * returned Number to long.
 */
package com.drabenex.piggybank;

import com.drabenex.piggybank.core.domain.minishop.UserProvider;

import kotlin.jvm.functions.Function0;

public final class PiggyBankUserProvider implements UserProvider {

    final Function0 userProvider;

    PiggyBankUserProvider(final Function0 userProvider) {
        this.userProvider = userProvider;
    }

    @Override
    public long getId() {
        return ((Number) userProvider.invoke())
                .longValue();
    }

}
