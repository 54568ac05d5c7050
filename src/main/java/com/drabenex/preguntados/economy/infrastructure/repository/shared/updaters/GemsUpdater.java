/*
 * Stores the gem balance as an int under the key GEMS. It uses the same package-named preferences
 * file that the coin and lives updaters open.
 */
package com.drabenex.preguntados.economy.infrastructure.repository.shared.updaters;

import android.content.Context;
import android.content.SharedPreferences;

import com.drabenex.preguntados.economy.domain.model.Currency;

import kotlin.jvm.internal.Intrinsics;

public final class GemsUpdater implements Updater {

    private final SharedPreferences preferences;

    public GemsUpdater(Context context) {
        Intrinsics.checkParameterIsNotNull(context, "context");
        this.preferences = context.getSharedPreferences(context.getPackageName() + ".DATASOURCE_VERSION_2", Context.MODE_PRIVATE);
    }

    @Override
    public Currency get(Currency.Type type) {
        Intrinsics.checkParameterIsNotNull(type, "type");
        // Reads with getInt to match the int that update writes; a missing key gives zero.
        return new Currency(type, this.preferences.getInt("GEMS", 0));
    }

    @Override
    public void update(Currency currency) {
        Intrinsics.checkParameterIsNotNull(currency, "currency");
        // The cast keeps only the low 32 bits, so an amount of 2147483648 is stored as
        // -2147483648.
        this.preferences.edit().putInt("GEMS", (int) currency.getAmount()).apply();
    }
}
