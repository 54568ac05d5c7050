/*
 * Moves the right-answer balance between the Currency model and a RightAnswerPreferencesExecutor,
 * keyed by balance. get builds the Currency by calling invoke on the requested type with the
 * stored long. update writes only the amount and ignores the currency's type.
 */
package com.drabenex.preguntados.economy.infrastructure.repository.shared.updaters;

import com.drabenex.preguntados.economy.domain.model.Currency;
import com.drabenex.preguntados.economy.infrastructure.repository.shared.RightAnswerPreferencesExecutor;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class RightAnswerUpdater implements Updater {

    private final RightAnswerPreferencesExecutor executor;

    public RightAnswerUpdater(RightAnswerPreferencesExecutor executor) {
        Intrinsics.checkParameterIsNotNull(executor, "executor");
        this.executor = executor;
    }

    @Override
    public Currency get(Currency.Type type) {
        Intrinsics.checkParameterIsNotNull(type, "type");
        // What comes back depends entirely on what the type's invoke returns for the stored value.
        return type.invoke(this.executor.get("balance"));
    }

    @Override
    public void update(Currency currency) {
        Intrinsics.checkParameterIsNotNull(currency, "currency");
        this.executor.put("balance", currency.getAmount());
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
        RightAnswerUpdater.Companion companion = new RightAnswerUpdater.Companion(null);
        Companion = companion;
    }

    /**
     * Holds the same literal that get and update pass inline.
     */
    private static final String KeyPrefix = "balance";
    public static final RightAnswerUpdater.Companion Companion;

}
