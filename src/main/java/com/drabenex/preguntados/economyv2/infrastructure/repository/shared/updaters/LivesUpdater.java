/*
 * Persists a lives count per user in the shared private preferences file, under a key built from
 * the id that userProvider supplies. The key is rebuilt on every get and update, so if the user
 * changes between calls, a different stored count is read or written. get returns 0 for a user
 * with no stored count.
 */
package com.drabenex.preguntados.economyv2.infrastructure.repository.shared.updaters;

import android.content.Context;
import android.content.SharedPreferences;

import com.drabenex.preguntados.economyv2.domain.model.Currency;
import com.drabenex.preguntados.economyv2.domain.model.Currency.Type;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

public final class LivesUpdater implements Updater {
    private final SharedPreferences preferences;
    /**
     * Called on each access rather than once at construction, so it must be able to return an id
     * whenever get or update runs.
     */
    private final Function0<Long> userProvider;

    public LivesUpdater(Context context, Function0<Long> userProvider) {
        Intrinsics.checkParameterIsNotNull(context, "context");
        Intrinsics.checkParameterIsNotNull(userProvider, "userProvider");
        this.userProvider = userProvider;
        SharedPreferences sharedPreferences = context.getSharedPreferences(context.getPackageName() + ".DATASOURCE_VERSION_2", Context.MODE_PRIVATE);
        Intrinsics.checkExpressionValueIsNotNull(sharedPreferences, "context.getSharedPrefere…E_2, Context.MODE_PRIVATE)");
        this.preferences = sharedPreferences;
    }

    // Lives are stored per user, keyed by the current user id.
    private final String preferenceKey() {
        // For user id 42 the key is "42_LIVES".
        return ((Number) this.userProvider.invoke()).longValue() + "_LIVES";
    }

    @Override
    public Currency get(Type type) {
        Intrinsics.checkParameterIsNotNull(type, "type");
        return new Currency(type, this.preferences.getLong(preferenceKey(), 0));
    }

    @Override
    public void update(Currency currency) {
        Intrinsics.checkParameterIsNotNull(currency, "currency");
        this.preferences.edit().putLong(preferenceKey(), currency.getAmount()).apply();
    }
}
