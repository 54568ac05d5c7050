/*
 * Moves the credit balance between the Currency model and a CreditsPreferencesExecutor, keyed by
 * credits_balance. get builds the Currency by calling invoke on the requested type with the stored
 * long. update writes only the amount and ignores the currency's type.
 */
package com.drabenex.preguntados.economy.infrastructure.repository.shared.updaters;

import com.drabenex.preguntados.economy.domain.model.Currency;
import com.drabenex.preguntados.economy.infrastructure.repository.shared.CreditsPreferencesExecutor;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class CreditsUpdater implements Updater {

    private final CreditsPreferencesExecutor executor;

    public CreditsUpdater(CreditsPreferencesExecutor executor) {
        Intrinsics.checkParameterIsNotNull(executor, "executor");
        this.executor = executor;
    }

    @Override
    public Currency get(Currency.Type type) {
        Intrinsics.checkParameterIsNotNull(type, "type");
        // What comes back depends entirely on what the type's invoke returns for the stored value.
        return type.invoke(this.executor.get("credits_balance"));
    }

    @Override
    public void update(Currency currency) {
        Intrinsics.checkParameterIsNotNull(currency, "currency");
        this.executor.put("credits_balance", currency.getAmount());
    }

    /**
     * Empty holder with no members, created once in the static initializer and exposed as
     * Companion.
     */
    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }

    static {
        CreditsUpdater.Companion companion = new CreditsUpdater.Companion(null);
        Companion = companion;
    }

    /**
     * Holds the same literal that get and update pass inline.
     */
    private static final String KeyPrefix = "credits_balance";
    public static final CreditsUpdater.Companion Companion;

}
