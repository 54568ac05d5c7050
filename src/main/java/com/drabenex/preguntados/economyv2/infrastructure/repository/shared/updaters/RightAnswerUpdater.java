/*
 * Keeps a right-answer balance through an injected RightAnswerPreferencesExecutor under the fixed
 * key "balance". get hands the stored amount to type.invoke to build the returned Currency, and
 * update writes the currency's amount under that same key. It mirrors CreditsUpdater, differing
 * only in executor type and key.
 */
package com.drabenex.preguntados.economyv2.infrastructure.repository.shared.updaters;

import com.drabenex.preguntados.economyv2.domain.model.Currency;
import com.drabenex.preguntados.economyv2.domain.model.Currency.Type;
import com.drabenex.preguntados.economyv2.infrastructure.repository.shared.RightAnswerPreferencesExecutor;

import kotlin.jvm.internal.Intrinsics;

public final class RightAnswerUpdater implements Updater {
    /**
     * The whole key passed to the executor; it is not combined with a user id or a currency type.
     */
    private static final String KeyPrefix = "balance";
    public static final Companion Companion = new Companion();
    private final RightAnswerPreferencesExecutor executor;

    public static final class Companion {
        private Companion() {
        }
    }

    public RightAnswerUpdater(RightAnswerPreferencesExecutor rightAnswerPreferencesExecutor) {
        Intrinsics.checkParameterIsNotNull(rightAnswerPreferencesExecutor, "executor");
        this.executor = rightAnswerPreferencesExecutor;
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
