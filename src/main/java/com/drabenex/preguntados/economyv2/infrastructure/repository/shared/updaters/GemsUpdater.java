/*
 * Persists the gem balance under the key "GEMS" in the same private preferences file that the coin
 * and lives updaters open, but stored as an int rather than a long. get widens the stored int,
 * defaulting to 0, into a Currency of the passed type; update narrows the amount to int before
 * writing it.
 */
package com.drabenex.preguntados.economyv2.infrastructure.repository.shared.updaters;

import android.content.Context;
import android.content.SharedPreferences;

import com.drabenex.preguntados.economyv2.domain.model.Currency;
import com.drabenex.preguntados.economyv2.domain.model.Currency.Type;

import kotlin.jvm.internal.Intrinsics;

public final class GemsUpdater implements Updater {
    private final SharedPreferences preferences;

    public GemsUpdater(Context context) {
        Intrinsics.checkParameterIsNotNull(context, "context");
        SharedPreferences sharedPreferences = context.getSharedPreferences(context.getPackageName() + ".DATASOURCE_VERSION_2", Context.MODE_PRIVATE);
        Intrinsics.checkExpressionValueIsNotNull(sharedPreferences, "context.getSharedPrefere…E_2, Context.MODE_PRIVATE)");
        this.preferences = sharedPreferences;
    }

    @Override
    public Currency get(Type type) {
        Intrinsics.checkParameterIsNotNull(type, "type");
        return new Currency(type, (long) this.preferences.getInt("GEMS", 0));
    }

    @Override
    public void update(Currency currency) {
        Intrinsics.checkParameterIsNotNull(currency, "currency");
        // The cast keeps the low 32 bits, so an amount of 3000000000 would be stored and read back
        // as -1294967296.
        this.preferences.edit().putInt("GEMS", (int) currency.getAmount()).apply();
    }
}
