/*
 * Singleton provider that builds an EconomyModule backed by the shared Economy.INSTANCE. Each
 * provide call returns a new EconomyModuleImpl, but all of them read from the same Economy object.
 */
package com.drabenex.preguntados.dashboard.di.economy;

import com.drabenex.preguntados.economy.Economy;

import io.reactivex.Observable;

public final class EconomyModuleProvider {
    public static final EconomyModuleProvider INSTANCE = new EconomyModuleProvider();

    private EconomyModuleProvider() {
    }

    public final EconomyModule provide() {
        return new EconomyModuleImpl();
    }

    static final class EconomyModuleImpl implements EconomyModule {
        private final Economy economy = Economy.INSTANCE;

        public EconomyModuleImpl() {
        }

        @Override
        public Observable<CurrencyUpdate> observe(String type) {
            // Wraps each value emitted for the type in a CurrencyUpdate.
            return this.economy.observe(type).map(CurrencyUpdate::new);
        }
    }
}
