/*
 * Builds the Retrofit client for private mode REST calls when invoked, reading the REST URL from
 * the captured context and logging it under the "Survival" tag.
 */
package com.drabenex.preguntados.survival.v2.friends.infrastructure;

import android.content.Context;
import android.util.Log;

import com.drabenex.preguntados.retrofit.PreguntadosRetrofitFactory;
import com.drabenex.preguntados.survival.v2.infrastructure.connection.SurvivalConnectionProperties;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

final class PrivateSurvivalClientFactory extends Lambda<PrivateSurvivalClient> implements Function0<PrivateSurvivalClient> {

    /**
     * Kept so invoke can resolve the URL and build the client later, not at construction time.
     */
    final Context context;

    PrivateSurvivalClientFactory(Context context) {
        super(0);
        this.context = context;
    }

    @Override
    public final PrivateSurvivalClient invoke() {
        String url = SurvivalConnectionProperties.INSTANCE.getRestUrl(context);
        Log.d("Survival", "Connecting to " + url + ": mode private");
        // Uses the default exception mapper. createClient returns Object, hence the cast on the
        // next line.
        Object client = PreguntadosRetrofitFactory.withDefaultExceptionMapper().createClient(context, PrivateSurvivalClient.class, url);
        return (PrivateSurvivalClient) client;
    }

}
