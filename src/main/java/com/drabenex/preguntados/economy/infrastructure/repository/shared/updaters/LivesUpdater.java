/*
 * Stores lives per user in the package-named preferences file, under a key made of the id from
 * userProvider followed by _LIVES. The provider is called afresh on every get and update, so a
 * change of user switches to that user's count.
 */
package com.drabenex.preguntados.economy.infrastructure.repository.shared.updaters;

import android.content.Context;
import android.content.SharedPreferences;

import com.drabenex.preguntados.economy.domain.model.Currency;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

public final class LivesUpdater implements Updater {

    private final SharedPreferences preferences;

    private final Function0<Long> userProvider;

    public LivesUpdater(Context context, Function0<Long> userProvider) {
        Intrinsics.checkParameterIsNotNull(context, "context");
        Intrinsics.checkParameterIsNotNull(userProvider, "userProvider");
        this.userProvider = userProvider;
        this.preferences = context.getSharedPreferences(context.getPackageName() + ".DATASOURCE_VERSION_2", Context.MODE_PRIVATE);
    }

    private final String buildLivesKey() {
        // For user id 42 the key is 42_LIVES. longValue unboxes the id, so a null from the
        // provider throws NullPointerException.
        return this.userProvider.invoke().longValue() + "_LIVES";
    }

    @Override
    public Currency get(Currency.Type type) {
        Intrinsics.checkParameterIsNotNull(type, "type");
        // An absent key for the current user yields zero lives.
        return new Currency(type, this.preferences.getLong(buildLivesKey(), 0L));
    }

    @Override
    public void update(Currency currency) {
        Intrinsics.checkParameterIsNotNull(currency, "currency");
        this.preferences.edit().putLong(buildLivesKey(), currency.getAmount()).apply();
    }
}
