/*
 * Builds the Retrofit RankingClient for a given context. It resolves the REST URL from
 * RankingConnectionProperties, logs it, and asks PreguntadosRetrofitFactory, set up with its
 * default exception mapper, to create the client against that URL. Factory hands InstanceCache an
 * instance bound to the application context.
 */
package com.drabenex.preguntados.ranking.v2.infrastructure;

import android.content.Context;
import android.util.Log;

import com.drabenex.preguntados.ranking.v2.infrastructure.connection.RankingConnectionProperties;
import com.drabenex.preguntados.ranking.v2.infrastructure.service.RankingClient;
import com.drabenex.preguntados.retrofit.PreguntadosRetrofitFactory;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

final class RankingClientProvider extends Lambda<RankingClient> implements Function0<RankingClient> {
    final Context applicationContext;

    RankingClientProvider(Context applicationContext) {
        super(0);
        this.applicationContext = applicationContext;
    }

    @Override
    public final RankingClient invoke() {
        RankingConnectionProperties properties = RankingConnectionProperties.INSTANCE;
        Context context = this.applicationContext;
        // Throws if the stored context is null, before the URL lookup runs.
        Intrinsics.checkExpressionValueIsNotNull(context, "applicationContext");
        String httpUrl = properties.getRestUrl(context);
        // Logs the URL at debug level under the "Ranking" tag.
        Log.d("Ranking", "Connecting to " + httpUrl);
        Object client = PreguntadosRetrofitFactory.withDefaultExceptionMapper().createClient(this.applicationContext, RankingClient.class, httpUrl);
        // Throws if the factory returned null, before the cast.
        Intrinsics.checkExpressionValueIsNotNull(client, "PreguntadosRetrofitFacto…ent::class.java, httpUrl)");
        return (RankingClient)client;
    }
}
