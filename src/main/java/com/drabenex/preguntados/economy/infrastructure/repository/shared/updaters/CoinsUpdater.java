/*
 * Stores the coin balance as a long under the key COINS in a private SharedPreferences file named
 * after the app package plus .DATASOURCE_VERSION_2. The type passed to get is only copied into the
 * returned Currency.
 */
package com.drabenex.preguntados.economy.infrastructure.repository.shared.updaters;

import android.content.Context;
import android.content.SharedPreferences;

import com.drabenex.preguntados.economy.domain.model.Currency;

import kotlin.jvm.internal.Intrinsics;

public final class CoinsUpdater implements Updater {

    private final SharedPreferences preferences;

    public CoinsUpdater(Context context) {
        Intrinsics.checkParameterIsNotNull(context, "context");
        this.preferences = context.getSharedPreferences(context.getPackageName() + ".DATASOURCE_VERSION_2", Context.MODE_PRIVATE);
    }

    @Override
    public Currency get(Currency.Type type) {
        Intrinsics.checkParameterIsNotNull(type, "type");
        // A missing key yields a balance of zero.
        return new Currency(type, this.preferences.getLong("COINS", 0));
    }

    @Override
    public void update(Currency currency) {
        Intrinsics.checkParameterIsNotNull(currency, "currency");
        // apply changes the in-memory preferences at once but writes to disk asynchronously.
        this.preferences.edit().putLong("COINS", currency.getAmount()).apply();
    }
}
