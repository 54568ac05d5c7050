/*
 * Persists the coin balance as a long under the key "COINS" in the app's private preferences file,
 * named after the package plus ".DATASOURCE_VERSION_2". get wraps the stored value in a Currency
 * of whichever type is passed, reading 0 when nothing is stored yet; update writes the currency's
 * amount under the same key.
 */
package com.drabenex.preguntados.economyv2.infrastructure.repository.shared.updaters;

import android.content.Context;
import android.content.SharedPreferences;

import com.drabenex.preguntados.economyv2.domain.model.Currency;
import com.drabenex.preguntados.economyv2.domain.model.Currency.Type;

import kotlin.jvm.internal.Intrinsics;

public final class CoinsUpdater implements Updater {
    private final SharedPreferences preferences;

    public CoinsUpdater(Context context) {
        Intrinsics.checkParameterIsNotNull(context, "context");
        SharedPreferences sharedPreferences = context.getSharedPreferences(context.getPackageName() + ".DATASOURCE_VERSION_2", Context.MODE_PRIVATE);
        Intrinsics.checkExpressionValueIsNotNull(sharedPreferences, "context.getSharedPrefere…E_2, Context.MODE_PRIVATE)");
        this.preferences = sharedPreferences;
    }

    @Override
    public Currency get(Type type) {
        Intrinsics.checkParameterIsNotNull(type, "type");
        return new Currency(type, this.preferences.getLong("COINS", 0));
    }

    @Override
    public void update(Currency currency) {
        Intrinsics.checkParameterIsNotNull(currency, "currency");
        // apply updates the in-memory preferences at once and writes to disk in the background, so
        // a following get already sees the new amount.
        this.preferences.edit().putLong("COINS", currency.getAmount()).apply();
    }
}
