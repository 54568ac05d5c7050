/*
 * Zero-argument function that builds a BoosterClient on demand. It resolves the REST base URL from
 * the context, logs it, and asks the shared Retrofit factory for a client bound to that URL.
 */
package com.drabenex.preguntados.survival.v2.booster.infrastructure;

import android.content.Context;
import android.util.Log;

import com.drabenex.preguntados.retrofit.PreguntadosRetrofitFactory;
import com.drabenex.preguntados.survival.v2.infrastructure.connection.SurvivalConnectionProperties;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

final class BoosterClientProvider extends Lambda<BoosterClient> implements Function0<BoosterClient> {

    final Context context;

    @Override
    public final BoosterClient invoke() {
        String restUrl = SurvivalConnectionProperties.INSTANCE.getRestUrl(context);
        Log.d("Survival - Booster", "Connecting to " + restUrl);
        // The factory is obtained through withDefaultExceptionMapper, and createClient returns
        // Object, so the result is null-checked and cast below.
        Object createClient = PreguntadosRetrofitFactory.withDefaultExceptionMapper().createClient(context, BoosterClient.class, restUrl);
        Intrinsics.checkExpressionValueIsNotNull(createClient, "PreguntadosRetrofitFacto\u2026ent::class.java, httpUrl)");
        return (BoosterClient) createClient;
    }

    BoosterClientProvider(Context context) {
        super(0);
        this.context = context;
    }
}
