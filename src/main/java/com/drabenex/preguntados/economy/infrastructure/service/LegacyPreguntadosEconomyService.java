/*
 * Implements the economy service by delegating each call to the static Wallet API, converting ids
 * and amounts into Wallet data objects. Plain increase, decrease and update calls are tagged with
 * a fixed referral name, while the referral variants pass the caller's name instead. Observables
 * come straight from Wallet, either unfiltered or narrowed to one currency type.
 */
package com.drabenex.preguntados.economy.infrastructure.service;

import com.drabenex.preguntados.economy.core.service.PreguntadosEconomyService;
import com.drabenex.preguntados.wallet.Wallet;
import com.drabenex.preguntados.wallet.domain.notifier.event.WalletEvent;

import io.reactivex.rxjava3.core.Observable;

@Deprecated
public class LegacyPreguntadosEconomyService implements PreguntadosEconomyService {

    private static final String REFER = "preguntados-legacy";

    @Override
    public long find(String currencyId) {
        return Wallet.findCurrency(new Wallet.TypeData(currencyId)).getAmount();
    }

    @Override
    public void increase(String currencyId, long incrementAmount) {
        Wallet.increaseCurrency(new Wallet.CurrencyData(currencyId, incrementAmount), REFER);
    }

    @Override
    public void decrease(String currencyId, long incrementAmount) {
        Wallet.decreaseCurrency(new Wallet.CurrencyData(currencyId, incrementAmount), REFER);
    }

    @Override
    public void increaseWithReferral(Wallet.CurrencyType gems, long amount, String referToName) {
        // Wraps the name in IncreaseReferralData with a fixed "roulette_premium" tag and a true
        // flag, and uses CurrencyInfo for the enum-typed currency.
        Wallet.increaseCurrency(new Wallet.CurrencyInfo(gems, amount), new Wallet.IncreaseReferralData(referToName, "roulette_premium", true));
    }

    @Override
    public void decreaseWithReferral(String currencyId, long incrementAmount, String referToName) {
        // Unlike decrease, the caller's name replaces REFER.
        Wallet.decreaseCurrency(new Wallet.CurrencyData(currencyId, incrementAmount), referToName);
    }

    @Override
    public void updateCurrency(String currencyId, Long amount) {
        Wallet.updateCurrency(new Wallet.CurrencyData(currencyId, amount), REFER);
    }

    @Override
    public Observable<WalletEvent> getObservable() {
        return Wallet.observe();
    }

    @Override
    public Observable<WalletEvent> getObservableFor(String currencyType) {
        return Wallet.observe(currencyType);
    }

}
