/*
 * Declares a per-currency stream of Long amounts, which EconomyRepository fills from the economy
 * module.
 */
package com.drabenex.preguntados.dashboard.domain.contract;

import com.drabenex.preguntados.dashboard.domain.model.Currency;

import io.reactivex.Observable;

public interface EconomyRepositoryContract {

    Observable<Long> find(Currency currency);

}
