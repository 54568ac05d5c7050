/*
 * Connects single-mode economy operations to the Economy library. It reads a currency balance,
 * streams changes to the credits balance, and spends a price. Domain Currency and Price values are
 * converted to the library's data objects by enum constant name.
 */
package com.drabenex.preguntados.singlemode.v3.infrastructure.economy;

import com.drabenex.preguntados.economyv2.Economy;
import com.drabenex.preguntados.economyv2.domain.notifier.event.EconomyEvent;
import com.drabenex.preguntados.singlemode.v3.core.domain.attempts.Currency;
import com.drabenex.preguntados.singlemode.v3.core.domain.attempts.Price;
import com.drabenex.preguntados.singlemode.v3.core.domain.economy.EconomyService;

import io.reactivex.functions.Function;
import io.reactivex.Observable;

public final class SingleModeEconomyService implements EconomyService {
    /**
     * Tag passed as the referral on every currency decrease made through spend.
     */
    private static final String REFERRAL = "single_mode";
    @Deprecated
    public static final Companion Companion = new Companion();

    @Override
    public long find(Currency currency) {
        return Economy.findCurrency(toTypeData(currency)).getAmount();
    }

    private Economy.TypeData toTypeData(Currency currency) {
        return new Economy.TypeData(currency.name());
    }

    @Override
    public Observable<Long> observeCreditsChanges() {
        // Only the CREDITS currency is observed, and each EconomyEvent is mapped to its current
        // amount, so subscribers receive balances.
        return Economy.observe(Currency.CREDITS.name()).map(CurrentAmountMapper.INSTANCE);
    }

    @Override
    public void spend(Price price) {
        Economy.decreaseCurrency(toCurrencyData(price), REFERRAL);
    }

    private Economy.CurrencyData toCurrencyData(Price price) {
        // The currency is matched by its enum constant name, so a price of 50 CREDITS becomes
        // CurrencyData with "CREDITS" and 50.
        return new Economy.CurrencyData(price.getCurrency().name(), price.getAmount());
    }

    static final class CurrentAmountMapper<T, R> implements Function<T, R> {
        public static final CurrentAmountMapper INSTANCE = new CurrentAmountMapper();

        public final long extractCurrentAmount(EconomyEvent it) {
            return it.getCurrentAmount();
        }

        @Override
        public Object apply(Object o) {
            // The input is cast to EconomyEvent, so any other element type throws
            // ClassCastException.
            return extractCurrentAmount((EconomyEvent) o);
        }

        CurrentAmountMapper() {
        }
    }

    private static final class Companion {
        private Companion() {
        }
    }
}
