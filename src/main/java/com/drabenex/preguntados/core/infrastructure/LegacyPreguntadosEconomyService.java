/*
 * Implements the economy service by passing each call on to the static Economy methods. The
 * constructor initialises Economy with the context and a user id supplier, so creating an instance
 * sets up shared state that every other method relies on. Plain increase, decrease and
 * updateCurrency tag changes with a fixed legacy source, while the referral variants pass on the
 * caller's from value.
 */
package com.drabenex.preguntados.core.infrastructure;

import android.content.Context;

import io.reactivex.Observable;

import com.drabenex.preguntados.core.domain.PreguntadosEconomyService;
import com.drabenex.preguntados.economyv2.Economy;
import com.drabenex.preguntados.economyv2.Economy.CurrencyData;
import com.drabenex.preguntados.economyv2.Economy.TypeData;
import com.drabenex.preguntados.economyv2.domain.notifier.event.EconomyEvent;

@Deprecated
public class LegacyPreguntadosEconomyService implements PreguntadosEconomyService {

    /**
     * Source label for changes that come through the methods without a from argument.
     */
    private static final String LEGACY_SOURCE = "preguntados-legacy";

    public LegacyPreguntadosEconomyService(final Context context, final UserIdProvider userIdProvider) {
        // The bound method reference reads userIdProvider now and throws if it is null; getUserId
        // itself runs only when Economy asks for the id.
        Economy.init(context, userIdProvider::getUserId);
    }

    @Override
    public void increase(final String currencyType, final long quantity) {
        Economy.increaseCurrency(new CurrencyData(currencyType, quantity), LEGACY_SOURCE);
    }

    @Override
    public void increaseWithReferral(final String currencyType, final long quantity, final String from) {
        Economy.increaseCurrency(new CurrencyData(currencyType, quantity), from);
    }


    @Override
    public void decrease(final String currencyType, final long quantity) {
        Economy.decreaseCurrency(new CurrencyData(currencyType, quantity), LEGACY_SOURCE);
    }

    @Override
    public void decreaseWithReferral(final String currencyType, final long quantity, final String from) {
        Economy.decreaseCurrency(new CurrencyData(currencyType, quantity), from);
    }

    @Override
    public Observable<EconomyEvent> getObservableFor(final String currencyType) {
        return Economy.observe(currencyType);
    }

    @Override
    public long find(final String currency) {
        // Wraps the currency name in TypeData and returns only the amount of the record found.
        return Economy.findCurrency(new TypeData(currency)).getAmount();
    }

    @Override
    public void updateCurrency(final String currencyType, final Long value) {
        Economy.updateCurrency(new CurrencyData(currencyType, value), LEGACY_SOURCE);
    }

    /**
     * Supplies the current user id on demand to Economy.
     */
    public interface UserIdProvider{

        long getUserId();
    }
}
