/*
 * Looks up the stored currency of one type. invoke rejects a null type, then passes the type to
 * the repository and returns its result unchanged, without sending any event.
 */
package com.drabenex.preguntados.economyv2.domain.actions;

import com.drabenex.preguntados.economyv2.domain.model.Currency;
import com.drabenex.preguntados.economyv2.domain.repository.CurrencyRepository;

import kotlin.jvm.internal.Intrinsics;

public final class FindCurrency {
    private final CurrencyRepository repository;

    public FindCurrency(CurrencyRepository repository) {
        Intrinsics.checkParameterIsNotNull(repository, "repository");
        this.repository = repository;
    }

    public final Currency invoke(Currency.Type currencyType) {
        Intrinsics.checkParameterIsNotNull(currencyType, "currencyType");
        return this.repository.find(currencyType);
    }
}
