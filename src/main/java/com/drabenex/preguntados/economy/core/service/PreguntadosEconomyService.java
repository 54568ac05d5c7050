/*
 * Contract for reading, changing and watching currency balances by id, with referral-tagged
 * variants and RxJava WalletEvent streams.
 */
package com.drabenex.preguntados.economy.core.service;

import com.drabenex.preguntados.wallet.Wallet;
import com.drabenex.preguntados.wallet.domain.notifier.event.WalletEvent;

import io.reactivex.rxjava3.core.Observable;

public interface PreguntadosEconomyService {

    long find(String currencyId);

    void increase(String currencyId, long incrementAmount);

    void decrease(String currencyId, long incrementAmount);

    /**
     * Unlike its siblings, takes the currency as a Wallet.CurrencyType rather than a string id.
     */
    void increaseWithReferral(Wallet.CurrencyType gems, long amount, String referToName);

    void decreaseWithReferral(String currencyId, long incrementAmount, String referToName);

    void updateCurrency(String currencyId, Long amount);

    Observable<WalletEvent> getObservable();

    Observable<WalletEvent> getObservableFor(String currencyType);
}
