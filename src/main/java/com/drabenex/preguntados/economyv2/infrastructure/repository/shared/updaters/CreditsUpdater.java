/*
 * Keeps the credits balance through an injected CreditsPreferencesExecutor under the fixed key
 * "credits_balance". get passes the stored amount to type.invoke to build the Currency it returns,
 * and update writes the currency's amount back under the same key, so both calls work on one
 * stored value.
 */
package com.drabenex.preguntados.economyv2.infrastructure.repository.shared.updaters;

import com.drabenex.preguntados.economyv2.domain.model.Currency;
import com.drabenex.preguntados.economyv2.domain.model.Currency.Type;
import com.drabenex.preguntados.economyv2.infrastructure.repository.shared.CreditsPreferencesExecutor;

import kotlin.jvm.internal.Intrinsics;

public final class CreditsUpdater implements Updater {
    /**
     * Used as the whole key, not joined to a user id or any other part.
     */
    private static final String KeyPrefix = "credits_balance";
    public static final Companion Companion = new Companion();
    private final CreditsPreferencesExecutor executor;

    public static final class Companion {
        private Companion() {
        }
    }

    public CreditsUpdater(CreditsPreferencesExecutor executor) {
        Intrinsics.checkParameterIsNotNull(executor, "executor");
        this.executor = executor;
    }

    @Override
    public Currency get(Type type) {
        Intrinsics.checkParameterIsNotNull(type, "type");
        return type.invoke(this.executor.get(KeyPrefix));
    }

    @Override
    public void update(Currency currency) {
        Intrinsics.checkParameterIsNotNull(currency, "currency");
        this.executor.put(KeyPrefix, currency.getAmount());
    }
}
