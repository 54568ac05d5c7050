/*
 * Turns a Currency into a stream of balances by observing the economy module under the currency's
 * key and keeping only each update's amount.
 */
package com.drabenex.preguntados.dashboard.infrastructure;

import com.drabenex.preguntados.dashboard.di.economy.CurrencyUpdate;
import com.drabenex.preguntados.dashboard.di.economy.EconomyModule;
import com.drabenex.preguntados.dashboard.domain.contract.EconomyRepositoryContract;
import com.drabenex.preguntados.dashboard.domain.model.Currency;

import io.reactivex.Observable;

public final class EconomyRepository
implements EconomyRepositoryContract
{
    private final EconomyModule economy;

    @Override
    public Observable<Long> find(Currency currency) {
        // Coin, for example, is observed under "COINS", and each CurrencyUpdate then becomes its
        // amount, so one Long is emitted per update.
        Observable<CurrencyUpdate> observable = this.economy.observe(currency.getType());
        return observable.map(CurrencyUpdate::getAmount);
    }

    public EconomyRepository(EconomyModule economy) {
        this.economy = economy;
    }
}
